/*
 * Holds two shared static b1.e_2 values built at class load from
 * SettingsScreenLambda.CLEAR_CACHE_LABEL and BACK_NAVIGATION_3.
 */
package app.player;

public abstract class PreviewLambdas {
    public static final b1.e_2 lambda$1445413593 = new b1.e_2(-296366935, SettingsScreenLambda.CLEAR_CACHE_LABEL, false);
    public static final b1.e_2 lambda$_1070330385 = new b1.e_2(-2002557623, SettingsScreenLambda.BACK_NAVIGATION_3, false);
}
