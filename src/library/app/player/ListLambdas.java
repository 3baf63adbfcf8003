/*
 * Holds one shared static b1.e_2 built at class load from SettingsScreenLambda.BACK_NAVIGATION_5.
 */
package app.player;

public abstract class ListLambdas {
    public static final b1.e_2 lambda$_1917686315 = new b1.e_2(-1473096889, SettingsScreenLambda.BACK_NAVIGATION_5, false);
}
