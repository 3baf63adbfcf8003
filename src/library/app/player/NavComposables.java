package app.player;

import lambdas.ComposableLambda;

/**
 * Shared composable lambdas built once at class load; the fields are never reassigned.
 */
public abstract class NavComposables {
    public static final ComposableLambda firstContent;
    public static final ComposableLambda secondContent;

    static {
        SettingsScreenLambda settingsScreenLambda = SettingsScreenLambda.BACK_NAVIGATION_10;
        firstContent = new ComposableLambda(-2034762810, settingsScreenLambda, false);
        ScreenLambdas screenLambdas = ScreenLambdas.WatchNowButton;
        secondContent = new ComposableLambda(-349711445, screenLambdas, false);
    }
}
