package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.Category;
import models.MovieCategoryModel;

// Navigates to the route that belongs to the given item.
public final class LinkLauncher implements Function0 {
    public final int kind;
    public final a5.o0 dataStore;
    public final Object item;

    /**
     * Kind 0 expects a MovieCategoryModel item, 1 a Category, and any other value a SettingItem.
     */
    public LinkLauncher(a5.o0 dataStore, Object item, int kind) {
        this.kind = kind;
        this.dataStore = dataStore;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // The id is appended without encoding, so categoryId 12 gives "movies/12".
                String route = "movies/" + ((MovieCategoryModel) item).categoryId;
                a5.o0 store = dataStore;
                a5.o0.o(store, route, null, 6);
                return Unit.INSTANCE;
            }
            case 1 -> {
                String route = "series/" + ((Category) item).categoryId;
                a5.o0 store = dataStore;
                a5.o0.o(store, route, null, 6);
                return Unit.INSTANCE;
            }
            default -> {
                String route = ((SettingItem) item).route;
                a5.o0 store = dataStore;
                a5.o0.o(store, route, null, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
