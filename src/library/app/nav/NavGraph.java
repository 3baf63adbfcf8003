/*
 * Destination type for graphs, equal only to other graphs whose base destination fields also
 * compare equal.
 */
package app.nav;

public final class NavGraph extends NavDestination {
    public NavGraph(Navigator navigator) {
        super(navigator);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof NavGraph) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from the parent hash, which matches equals adding no fields of its
        // own.
        return super.hashCode() * 961;
    }
}
