/*
 * Holds three shared static b1.e_2 values built at class load, each from a numeric key, a value
 * from SettingsScreenLambda or ScreenLambdas, and false.
 */
package app.player;

public abstract class SettingsLambdas {
    public static final b1.e_2 lambda$_1271268363 = new b1.e_2(-1675832599, SettingsScreenLambda.CONTACT_SUPPORT_LABEL, false);
    public static final b1.e_2 lambda$_2106204673 = new b1.e_2(-434648183, SettingsScreenLambda.BACK_NAVIGATION_4, false);
    public static final b1.e_2 lambda$1005150634 = new b1.e_2(1616516474, ScreenLambdas.second, false);
}
