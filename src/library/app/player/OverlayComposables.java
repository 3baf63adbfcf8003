/*
 * Holds two b1.e_2 values built once at class load from fixed keys, SettingsScreenLambda entries
 * and false.
 */
package app.player;

public abstract class OverlayComposables {
   static {
      overlayPrimary = new b1.e_2(222773449, SettingsScreenLambda.LIVE_CATEGORIES_LABEL, false);
      overlaySecondary = new b1.e_2(1463957865, SettingsScreenLambda.BACK_NAVIGATION_7, false);
   }

   public static final b1.e_2 overlayPrimary;
   public static final b1.e_2 overlaySecondary;
}
