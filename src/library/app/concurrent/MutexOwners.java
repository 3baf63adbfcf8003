/*
 * Keeps a single shared t_2 instance, built once from the text NO_OWNER and 0.
 */
package app.concurrent;

import a9.t_2;

public abstract class MutexOwners {
    public static final t_2 NO_OWNER = new t_2(
            "NO_OWNER",
            0);
}
