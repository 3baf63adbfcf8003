/*
 * Creates three b1.e_2 constants when the class loads. Each is built from its own integer key, a
 * SettingsScreenLambda label or back-navigation entry, and false.
 */
package app.player;

public abstract class ToolbarComposables {
   static {
      toolbarPrimary = new b1.e_2(-923815172, SettingsScreenLambda.LIVE_CHANNELS_LABEL, false);
      toolbarSecondary = new b1.e_2(-172329380, SettingsScreenLambda.BACK_NAVIGATION_8, false);
      toolbarTertiary = new b1.e_2(-516979183, SettingsScreenLambda.SEARCH_CHANNELS_RESULTS_LABEL, false);
   }

   public static final b1.e_2 toolbarPrimary;
   public static final b1.e_2 toolbarSecondary;
   public static final b1.e_2 toolbarTertiary;
}
