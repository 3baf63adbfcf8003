/*
 * Holds three shared static b1.e_2 values, each built once at class load from a numeric key, a
 * value from SettingsScreenLambda or ScreenLambdas, and false.
 */
package app.player;

public abstract class ComposableSingletons2 {
    public static final b1.e_2 lambda$1387550880 = new b1.e_2(405044506, SettingsScreenLambda.APP_VERSION_LABEL, false);
    public static final b1.e_2 lambda$_1124994338 = new b1.e_2(-1100163654, SettingsScreenLambda.BACK_NAVIGATION_1, false);
    public static final b1.e_2 lambda$_763683518 = new b1.e_2(-289235285, ScreenLambdas.first, false);
}
