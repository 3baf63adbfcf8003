package app.player;

import b1.e_2;

public abstract class ComposableSingletons {

    /**
     * Both holders are built once when the class initializes and are shared by every caller.
     */
    public static final e_2 firstLambda;
    public static final e_2 secondLambda;

    static {
        SettingsScreenLambda seriesCategoriesLabel = SettingsScreenLambda.SERIES_CATEGORIES_LABEL;
        // The third argument is false for both holders.
        firstLambda = new e_2(-641114455, seriesCategoriesLabel, false);
        SettingsScreenLambda backNavigation = SettingsScreenLambda.BACK_NAVIGATION_13;
        secondLambda = new e_2(1180108617, backNavigation, false);
    }
}
