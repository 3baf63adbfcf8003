/*
 * Plain mutable record holding pending and saved flags with an untyped result and payload.
 */
package app.nav;

public final class NavState {
    public boolean isPending;
    public boolean isSaved;
    public Object result;
    public Object payload;
}
