/*
 * Loading this class runs a static initializer that creates one ThreadLocal.
 */
package app.nav;

public final class ThreadState {
    static {
        new ThreadLocal();
    }
}
