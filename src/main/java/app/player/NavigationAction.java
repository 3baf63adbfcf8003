/*
 * Zero-argument action that performs one navigation step, chosen by an integer kind fixed at
 * construction. Most kinds simply pop the navigator's back stack. Others navigate to named routes
 * such as account switching, favorites, movie or series categories, settings or user detail. Kind
 * 16 and every unlisted kind also pass an options lambda. Every kind makes exactly one navigator
 * call and returns Unit.
 */
package app.player;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Object> {
    public final int kind;
    public final NavController navigator;

    /**
     * The constructor takes the navigator first and then the kind, the reverse of the field order.
     */
    public NavigationAction(NavController navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 to 15, 17, 18 and 27 all pop the back stack and behave identically.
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
                // Kind 16 opens the login route with options built by dispatcher variant 14.
                this.navigator.navigate("login", (kotlin.jvm.functions.Function1) new ActionDispatcher3(14));
                break;
            case 17:
                this.navigator.popBackStack();
                break;
            case 18:
                this.navigator.popBackStack();
                break;
            case 19:
                // Null options and extras leave navigate at its defaults.
                this.navigator.navigate("switchAccount", null, null);
                break;
            case 20:
                this.navigator.navigate("favorites", null, null);
                break;
            case 21:
                this.navigator.navigate("movie_categories", null, null);
                break;
            case 22:
                this.navigator.navigate("series_categories", null, null);
                break;
            // Kinds 23, 24 and 26 all open the same settings route.
            case 23:
                this.navigator.navigate("settings", null, null);
                break;
            case 24:
                this.navigator.navigate("settings", null, null);
                break;
            case 25:
                this.navigator.navigate("userDetail", null, null);
                break;
            case 26:
                this.navigator.navigate("settings", null, null);
                break;
            case 27:
                this.navigator.popBackStack();
                break;
            // Any kind outside 0 to 27, including negative values, opens the dashboard with
            // options from dispatcher variant 4.
            default:
                this.navigator.navigate("dashboard", (kotlin.jvm.functions.Function1) new ActionDispatcher3(4));
                break;
        }
        // The result is always Unit, even though the declared return type is Object.
        return Unit.INSTANCE;
    }
}
