/*
 * Single shared composable lambda, built once when the class loads, wrapping a back-navigation
 * settings body.
 */
package app.player;

import lambdas.ComposableLambda;

public abstract class SettingsComposables {
    public static final ComposableLambda content;

    static {
        content = new ComposableLambda(-913579109, SettingsScreenLambda.BACK_NAVIGATION_12, false);
    }
}
