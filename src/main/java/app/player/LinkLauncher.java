/*
 * Builds a route string from the captured item, by kind, and navigates there. Kind 0 appends a
 * movie category id to "movies/", kind 1 appends a category id to "series/", and any other kind
 * uses a SettingItem's own route as it stands.
 */
package app.player;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.Category;
import models.MovieCategoryModel;

// Navigates to the route that belongs to the given item.
public final class LinkLauncher implements Function0 {
    public final int kind;
    public final NavController navController;
    public final Object item;

    public LinkLauncher(NavController navController, Object item, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // A category id of 12 yields "movies/12"; the id is inserted without any encoding.
                String route = "movies/" + ((MovieCategoryModel) item).getCategoryId();
                navController.navigate(route, null, null);
                return Unit.INSTANCE;
            }
            case 1 -> {
                String route = "series/" + ((Category) item).getCategoryId();
                navController.navigate(route, null, null);
                return Unit.INSTANCE;
            }
            default -> {
                String route = ((SettingItem) item).route;
                // Every kind calls navigate with both trailing arguments null.
                navController.navigate(route, null, null);
                return Unit.INSTANCE;
            }
        }
    }
}
