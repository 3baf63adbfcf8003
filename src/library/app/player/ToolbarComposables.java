package app.player;

/**
 * Built once when the class loads, so every caller shares these three holders and their fixed
 * integer keys.
 */
public abstract class ToolbarComposables {
   static {
      toolbarPrimary = new b1.e_2(-923815172, SettingsScreenLambda.liveChannelsLabel, false);
      toolbarSecondary = new b1.e_2(-172329380, SettingsScreenLambda.backNavigation8, false);
      toolbarTertiary = new b1.e_2(-516979183, SettingsScreenLambda.searchChannelsResultsLabel, false);
   }

   public static final b1.e_2 toolbarPrimary;
   public static final b1.e_2 toolbarSecondary;
   public static final b1.e_2 toolbarTertiary;
}
