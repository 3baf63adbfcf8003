/*
 * Holds a Tracker, an insertion-ordered map of entries, a set of names and a volatile closed flag.
 * closeOrThrow ignores null, passes anything else to HashingUtils.close and wraps any Exception
 * from it in a RuntimeException.
 */
package app.coroutine;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.util.HashingUtils;

public final class StateHolder {
    public final Tracker tracker = new Tracker();
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet names = new LinkedHashSet<>();
    public volatile boolean closed;

    public static void closeOrThrow(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                HashingUtils.close(closeable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
