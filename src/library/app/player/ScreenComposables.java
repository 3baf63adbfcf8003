/*
 * Two shared composable lambdas created when the class loads, a top bar content and a bottom bar
 * content; ScaffoldContent uses the top bar content as its leading slot for kind 0.
 */
package app.player;

import lambdas.ComposableLambda;

public abstract class ScreenComposables {
    public static final ComposableLambda topBarContent;
    public static final ComposableLambda bottomBarContent;

    static {
        topBarContent = new ComposableLambda(289266769, SettingsScreenLambda.MOVIE_CATEGORIES_LABEL, false);
        bottomBarContent = new ComposableLambda(-933417743, SettingsScreenLambda.BACK_NAVIGATION_9, false);
    }
}
