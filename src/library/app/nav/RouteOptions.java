/*
 * Mutable option set for a route: pop-up target, inclusive and save-state flags, and animations.
 */
package app.nav;

public final class RouteOptions {
    public String route;
    public boolean inclusive;
    public boolean saveState;
    public int enterAnim;
    public int exitAnim;
    public int popUpToId;
}
