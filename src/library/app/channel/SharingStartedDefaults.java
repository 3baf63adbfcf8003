/*
 * Two preset start modes: kind 0 is the eager mode and kind 1 the lazy mode.
 */
package app.channel;

public final class SharingStartedDefaults {

    public static final SharingStartedMode EAGERLY = new SharingStartedMode(0);

    public static final SharingStartedMode LAZILY = new SharingStartedMode(1);
}
