/*
 * Owns one NavState, and captureState sets that state's result to the shared default result value.
 */
package app.nav;

public final class NavStateHolder {
    public final NavState state = new NavState();

    public final void captureState() {
        state.result = NavResults.DEFAULT;
    }
}
