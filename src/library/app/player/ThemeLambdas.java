package app.player;

/**
 * Both holders are created once when the class loads and reused afterwards.
 */
public abstract class ThemeLambdas {
    public static final b1.e_2 lambda$940100811 = new b1.e_2(-476968727, SettingsScreenLambda.AUTO_START_SETTINGS_LABEL, false);
    public static final b1.e_2 lambda$_1641948193 = new b1.e_2(1344254345, SettingsScreenLambda.BACK_NAVIGATION_2, false);
}
