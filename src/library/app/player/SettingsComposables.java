package app.player;

import lambdas.ComposableLambda;

/**
 * Single shared composable lambda, created once when the class loads.
 */
public abstract class SettingsComposables {
    public static final ComposableLambda content;

    static {
        SettingsScreenLambda settingsScreenLambda = SettingsScreenLambda.BACK_NAVIGATION_12;
        content = new ComposableLambda(-913579109, settingsScreenLambda, false);
    }
}
