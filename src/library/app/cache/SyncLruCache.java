/*
 * Serializes acquire and release on one shared lock so that a pool holding at most 12 released
 * instances can be used from several threads.
 */
package app.cache;

import androidx.core.util.Pools;

public final class SyncLruCache extends Pools.SimplePool {

    public final Object lock = new Object();

    public SyncLruCache() {
        super(12);
    }

    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(Object key) {
        synchronized (lock) {
            return super.release(key);
        }
    }
}
