/*
 * Immutable pair that binds a route name to a callback value.
 */
package app.nav;

public final class RouteEntry {
    public final String name;
    public final CallbackLambda value;

    public RouteEntry(String name, CallbackLambda value) {
        this.name = name;
        this.value = value;
    }
}
