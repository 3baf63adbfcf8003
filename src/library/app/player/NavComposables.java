/*
 * Two shared composable lambdas created once when the class loads: one wraps a back-navigation
 * body and the other wraps the watch-now button.
 */
package app.player;

import lambdas.ComposableLambda;

public abstract class NavComposables {
    public static final ComposableLambda firstContent;
    public static final ComposableLambda secondContent;

    static {
        firstContent = new ComposableLambda(-2034762810, SettingsScreenLambda.BACK_NAVIGATION_10, false);
        secondContent = new ComposableLambda(-349711445, ScreenLambdas.WatchNowButton, false);
    }
}
