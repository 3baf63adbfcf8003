/*
 * Holds three shared composable lambdas, built once when the class loads, each wrapping a
 * settings-screen content body under its own fixed integer key.
 */
package app.player;

import lambdas.ComposableLambda;

public abstract class MenuComposables {
    public static final ComposableLambda firstContent;
    public static final ComposableLambda secondContent;
    public static final ComposableLambda thirdContent;

    static {
        // The keys are constants, so every composition gets the same lambda objects.
        firstContent = new ComposableLambda(-1411837146, SettingsScreenLambda.MOVIES_LABEL, false);
        secondContent = new ComposableLambda(-346956154, SettingsScreenLambda.BACK_NAVIGATION_11, false);
        thirdContent = new ComposableLambda(1107206400, SettingsScreenLambda.SEARCH_MOVIES_LABEL, false);
    }
}
