package app.player;

import app.nav.NavController;
import common.Unit;
import functions.ClickCallback;
import material.NavBuilderLambda;

/**
 * Kind picks the action: most kinds pop the back stack, and the rest navigate to a fixed route.
 */
public final class NavigationAction implements ClickCallback {
    public final int kind;
    public final NavController navigator;

    public NavigationAction(NavController navController, int i) {
        this.kind = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 15, 17, 18 and 27 pop; 16 goes to login; 19 to 26 navigate by route; every
        // other value, including negatives, goes to dashboard.
        switch (this.kind) {
            case 0:
                this.navigator.popBackStack();
                break;
            case 1:
                this.navigator.popBackStack();
                break;
            case 2:
                this.navigator.popBackStack();
                break;
            case 3:
                this.navigator.popBackStack();
                break;
            case 4:
                this.navigator.popBackStack();
                break;
            case 5:
                this.navigator.popBackStack();
                break;
            case 6:
                this.navigator.popBackStack();
                break;
            case 7:
                this.navigator.popBackStack();
                break;
            case 8:
                this.navigator.popBackStack();
                break;
            case 9:
                this.navigator.popBackStack();
                break;
            case 10:
                this.navigator.popBackStack();
                break;
            case 11:
                this.navigator.popBackStack();
                break;
            case 12:
                this.navigator.popBackStack();
                break;
            case 13:
                this.navigator.popBackStack();
                break;
            case 14:
                this.navigator.popBackStack();
                break;
            case 15:
                this.navigator.popBackStack();
                break;
            case 16:
                // Only the login route passes a builder, ActionDispatcher3 with kind 14.
                this.navigator.navigate("login", new ActionDispatcher3(14));
                break;
            case 17:
                this.navigator.popBackStack();
                break;
            case 18:
                this.navigator.popBackStack();
                break;
            case 19:
                // The null plus mask 6 leave the later navigate parameters at their defaults.
                NavController.navigate$default(this.navigator, "switchAccount", null, 6);
                break;
            case 20:
                NavController.navigate$default(this.navigator, "favorites", null, 6);
                break;
            case 21:
                NavController.navigate$default(this.navigator, "movie_categories", null, 6);
                break;
            case 22:
                NavController.navigate$default(this.navigator, "series_categories", null, 6);
                break;
            case 23:
                // Kinds 23, 24 and 26 all open settings.
                NavController.navigate$default(this.navigator, "settings", null, 6);
                break;
            case 24:
                NavController.navigate$default(this.navigator, "settings", null, 6);
                break;
            case 25:
                NavController.navigate$default(this.navigator, "userDetail", null, 6);
                break;
            case 26:
                NavController.navigate$default(this.navigator, "settings", null, 6);
                break;
            case 27:
                this.navigator.popBackStack();
                break;
            default:
                // Reached by every kind above 27 and by any negative kind.
                this.navigator.navigate("dashboard", new NavBuilderLambda(16));
                break;
        }
        return Unit.INSTANCE;
    }
}
