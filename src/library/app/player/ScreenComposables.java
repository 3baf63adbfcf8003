package app.player;

import lambdas.ComposableLambda;

/**
 * Shared composable lambdas built once at class load; the fields are never reassigned.
 */
public abstract class ScreenComposables {
    public static final ComposableLambda topBarContent;
    public static final ComposableLambda bottomBarContent;

    static {
        SettingsScreenLambda settingsScreenLambda = SettingsScreenLambda.MOVIE_CATEGORIES_LABEL;
        topBarContent = new ComposableLambda(289266769, settingsScreenLambda, false);
        SettingsScreenLambda settingsScreenLambda2 = SettingsScreenLambda.BACK_NAVIGATION_9;
        bottomBarContent = new ComposableLambda(-933417743, settingsScreenLambda2, false);
    }
}
