/*
 * Holds four b1.e_2 values created once in the static initializer. Each one is built from a fixed
 * integer key, a label or login-button lambda from SettingsScreenLambda or ScreenLambdas, and
 * false.
 */
package app.player;

public abstract class ControlComposables {
   static {
      controlPrimary = new b1.e_2(1033115787, SettingsScreenLambda.M3U_NAME_LABEL, false);
      controlSecondary = new b1.e_2(-1394436300, SettingsScreenLambda.M3U_URL_LABEL, false);
      controlTertiary = new b1.e_2(183342417, ScreenLambdas.LoginButton, false);
      controlQuaternary = new b1.e_2(-669532897, ScreenLambdas.LoginButtonAlt, false);
   }

   public static final b1.e_2 controlPrimary;
   public static final b1.e_2 controlSecondary;
   public static final b1.e_2 controlTertiary;
   public static final b1.e_2 controlQuaternary;
}
