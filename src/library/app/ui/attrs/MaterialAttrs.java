/*
 * Holds one shared array of twelve attribute resource ids, listed in ascending numeric order.
 */
package app.ui.attrs;

public abstract class MaterialAttrs {

    // Styleable attribute resource ids.
    public static final int[] ids = {
            16842948, 16842987, 16842993, 2130969033,
            2130969034, 2130969035, 2130969036, 2130969037,
            2130969190, 2130969489, 2130969561, 2130969567
    };
}
