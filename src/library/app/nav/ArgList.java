/*
 * Mutable holder pairing an optional label with an untyped, growable list of entries.
 */
package app.nav;

import java.util.ArrayList;

public final class ArgList {
    public String label;
    public final ArrayList entries = new ArrayList();
}
