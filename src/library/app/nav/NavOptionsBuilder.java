/*
 * Builds navigation options and records a pop-up target route, plus inclusive and save-state flags
 * that a caller-supplied block fills in.
 */
package app.nav;

import functions.ComposableFunction1;
import text.StringChecks;

public final class NavOptionsBuilder {
    public final RouteOptions options;
    public String popUpToRoute;
    public boolean popUpToInclusive;
    public boolean popUpToSaveState;
    public int popUpToId;
    public boolean restoreState;
    public boolean launchSingleTop;

    public NavOptionsBuilder() {
        RouteOptions options = new RouteOptions();
        options.popUpToId = -1;
        options.enterAnim = -1;
        options.exitAnim = -1;
        this.options = options;
        // -1 means no pop-up destination id is set, and a route-based popUpTo resets the id to -1
        // again.
        popUpToId = -1;
    }

    public final void popUpTo(String route, ComposableFunction1 block) {
        // A blank route is rejected before any field is changed.
        if (StringChecks.isBlank(route)) {
            throw new IllegalArgumentException("Cannot pop up to an empty route");
        }
        popUpToRoute = route;
        popUpToId = -1;
        popUpToInclusive = false;
        PopUpToOptions popUpTo = new PopUpToOptions();
        // The block configures a fresh options object whose flags are then copied back, so flags
        // from an earlier popUpTo call do not carry over.
        block.invoke(popUpTo);
        popUpToInclusive = popUpTo.inclusive;
        popUpToSaveState = popUpTo.saveState;
    }
}
