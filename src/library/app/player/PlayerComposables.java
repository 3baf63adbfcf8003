/*
 * Holds three b1.e_2 values built once at class load. Each pairs a fixed integer key with a
 * SettingsScreenLambda entry and false.
 */
package app.player;

public abstract class PlayerComposables {
   static {
      primaryContent = new b1.e_2(1494357691, SettingsScreenLambda.FAVORITE_LIVE_CHANNELS_LABEL, false);
      secondaryContent = new b1.e_2(-1926408357, SettingsScreenLambda.BACK_NAVIGATION_6, false);
      tertiaryContent = new b1.e_2(-1782261206, SettingsScreenLambda.SEARCH_CHANNELS_LABEL, false);
   }

   public static final b1.e_2 primaryContent;
   public static final b1.e_2 secondaryContent;
   public static final b1.e_2 tertiaryContent;
}
