/*
 * Renders fixed pieces of several screens as composable lambdas: literal text labels, two labels
 * drawn through LabeledTextField, and back-arrow icons that differ in tint, modifier and trailing
 * constants. Thirty shared constants cover variants 0 to 29, and an instance holds no state beyond
 * its variant, so one object can be passed into any composition. invoke casts the composer, then
 * each branch calls skipIfUnchanged before emitting a single call. When that helper returns true,
 * the composer has already skipped the group and the branch emits nothing. Every branch, skipped
 * or not, returns Unit.INSTANCE.
 */
package app.player;

import app.ui.button.LabeledTextField;
import colors.Color2;
import core.Unit;
import functions.ComposableFunction2;
import graphics.IconPainter;
import icons.Icons;
import material.ColorScheme;
import material.IconKt;
import material.LocalColorScheme;
import material.Text;
import modifier.Modifier2;
import runtime.Composer;
import runtime.ComposerImpl;

// Each instance renders one fixed label, text field label or back icon, chosen by its variant.
public final class SettingsScreenLambda implements ComposableFunction2 {
    /**
     * Shared instances that hold nothing but their variant, so the same instance can be reused in
     * every composition.
     */
    public static final SettingsScreenLambda APP_VERSION_LABEL = new SettingsScreenLambda(0);
    /**
     * Variant 1 draws the untinted back icon. Variants 7, 15, 17, 20, 21, 23 and 27 and the
     * default branch make the identical call, so all of these constants render alike.
     */
    public static final SettingsScreenLambda BACK_NAVIGATION_1 = new SettingsScreenLambda(1);
    public static final SettingsScreenLambda AUTO_START_SETTINGS_LABEL = new SettingsScreenLambda(2);
    /**
     * Variant 3 tints the back icon with the theme's content color, as variant 5 does, so it reads
     * LocalColorScheme each time it composes.
     */
    public static final SettingsScreenLambda BACK_NAVIGATION_2 = new SettingsScreenLambda(3);
    /**
     * Variant 4 makes the same theme-colored Text call as variant 2, and only the string differs.
     */
    public static final SettingsScreenLambda CLEAR_CACHE_LABEL = new SettingsScreenLambda(4);
    public static final SettingsScreenLambda BACK_NAVIGATION_3 = new SettingsScreenLambda(5);
    public static final SettingsScreenLambda CONTACT_SUPPORT_LABEL = new SettingsScreenLambda(6);
    public static final SettingsScreenLambda BACK_NAVIGATION_4 = new SettingsScreenLambda(7);
    /**
     * Variant 8 passes Color2.unspecified with 3120 and 4, which is exactly the call variant 10
     * makes.
     */
    public static final SettingsScreenLambda BACK_NAVIGATION_5 = new SettingsScreenLambda(8);
    public static final SettingsScreenLambda FAVORITE_LIVE_CHANNELS_LABEL = new SettingsScreenLambda(9);
    public static final SettingsScreenLambda BACK_NAVIGATION_6 = new SettingsScreenLambda(10);
    public static final SettingsScreenLambda SEARCH_CHANNELS_LABEL = new SettingsScreenLambda(11);
    /**
     * Variants 12 and 13 are the only ones routed through LabeledTextField rather than Text or
     * IconKt.
     */
    public static final SettingsScreenLambda M3U_NAME_LABEL = new SettingsScreenLambda(12);
    public static final SettingsScreenLambda M3U_URL_LABEL = new SettingsScreenLambda(13);
    public static final SettingsScreenLambda LIVE_CATEGORIES_LABEL = new SettingsScreenLambda(14);
    public static final SettingsScreenLambda BACK_NAVIGATION_7 = new SettingsScreenLambda(15);
    public static final SettingsScreenLambda LIVE_CHANNELS_LABEL = new SettingsScreenLambda(16);
    public static final SettingsScreenLambda BACK_NAVIGATION_8 = new SettingsScreenLambda(17);
    public static final SettingsScreenLambda SEARCH_CHANNELS_RESULTS_LABEL = new SettingsScreenLambda(18);
    public static final SettingsScreenLambda MOVIE_CATEGORIES_LABEL = new SettingsScreenLambda(19);
    public static final SettingsScreenLambda BACK_NAVIGATION_9 = new SettingsScreenLambda(20);
    public static final SettingsScreenLambda BACK_NAVIGATION_10 = new SettingsScreenLambda(21);
    public static final SettingsScreenLambda MOVIES_LABEL = new SettingsScreenLambda(22);
    public static final SettingsScreenLambda BACK_NAVIGATION_11 = new SettingsScreenLambda(23);
    public static final SettingsScreenLambda SEARCH_MOVIES_LABEL = new SettingsScreenLambda(24);
    public static final SettingsScreenLambda BACK_NAVIGATION_12 = new SettingsScreenLambda(25);
    public static final SettingsScreenLambda SERIES_CATEGORIES_LABEL = new SettingsScreenLambda(26);
    public static final SettingsScreenLambda BACK_NAVIGATION_13 = new SettingsScreenLambda(27);
    /**
     * Variant 28 emits the word Back as a Text label, not the arrow icon that the other back
     * constants draw.
     */
    public static final SettingsScreenLambda BACK_LABEL = new SettingsScreenLambda(28);
    public static final SettingsScreenLambda BACK_NAVIGATION_14 = new SettingsScreenLambda(29);
    /**
     * Selects the branch in invoke. Variant 29 and any value not listed fall to the default back
     * icon.
     */
    public final int variant;

    /**
     * Nothing checks the value, so callers may build further instances. The class does not
     * override equals, so a new instance never compares equal to the shared constant with the same
     * variant.
     */
    public SettingsScreenLambda(int variant) {
        this.variant = variant;
    }

    // Skips the group when nothing changed and the composer allows skipping.
    private static boolean skipIfUnchanged(Composer composer, Object changed) {
        // impl is assigned only after the bit test passes, so the composer is cast to ComposerImpl
        // only in that case. For changed 6, 6 & 3 is 2 and getSkipping decides. For changed 7, 7 &
        // 3 is 3 and false is returned without touching the composer.
        ComposerImpl impl;
        // Only the low two bits are tested. When they equal 2 and the composer allows skipping,
        // the group end is reached here and the caller must emit nothing.
        if ((((Number) changed).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
            return true;
        }
        // On false the composer is left as it was and the caller emits its content. A null or
        // non-Number changed throws here, before any branch emits.
        return false;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The cast runs before the switch, so a non-Composer argument throws for every variant.
        Composer composer = (Composer) composerArg;
        switch (variant) {
            // Untinted labels pass 0L as the third argument and end with 262142. The branches that
            // supply the theme color there end with 262138, a difference of 4.
            case 0:
                if (!skipIfUnchanged(composer, changed)) {
                    // The label is a literal string, not a resource lookup.
                    Text.show("App Version", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                }
                return Unit.INSTANCE;
            case 1:
                if (!skipIfUnchanged(composer, changed)) {
                    // Icons.arrowBack() is called on each composition of this branch. Nothing in
                    // this class keeps the painter between runs.
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 2:
                if (!skipIfUnchanged(composer, changed)) {
                    // The color comes from the current color scheme at composition time, so this
                    // label follows the theme. Branches that pass 0L never read the scheme.
                    Text.show("Auto Start Settings", null,
                            ((ColorScheme) ((ComposerImpl) composer).consume(LocalColorScheme.key)).contentColor, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                }
                return Unit.INSTANCE;
            case 3:
                if (!skipIfUnchanged(composer, changed)) {
                    IconPainter icon = Icons.arrowBack();
                    // Same icon as the plain back branches, but tinted with the scheme's content
                    // color, which changes the trailing constant from 12 to 4.
                    IconKt.show(icon, "Back", null,
                            ((ColorScheme) ((ComposerImpl) composer).consume(LocalColorScheme.key)).contentColor,
                            composer, 48, 4);
                }
                return Unit.INSTANCE;
            case 4:
                if (!skipIfUnchanged(composer, changed)) {
                    // The consume call sits inside the skip check, so the color scheme is read
                    // only when this branch actually emits.
                    Text.show("Clear Cache", null,
                            ((ColorScheme) ((ComposerImpl) composer).consume(LocalColorScheme.key)).contentColor, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                }
                return Unit.INSTANCE;
            case 5:
                if (!skipIfUnchanged(composer, changed)) {
                    IconPainter icon = Icons.arrowBack();
                    // This is an identical copy of the variant 3 call, so a tint change made to
                    // one of them does not reach the other.
                    IconKt.show(icon, "Back", null,
                            ((ColorScheme) ((ComposerImpl) composer).consume(LocalColorScheme.key)).contentColor,
                            composer, 48, 4);
                }
                return Unit.INSTANCE;
            case 6:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Contact Support", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142);
                }
                return Unit.INSTANCE;
            case 7:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 8:
                if (!skipIfUnchanged(composer, changed)) {
                    // Passes Color2.unspecified instead of 0L, with trailing constants that differ
                    // from the plain back branches.
                    IconKt.show(Icons.arrowBack(), "Back", null, Color2.unspecified, composer, 3120, 4);
                }
                return Unit.INSTANCE;
            case 9:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Favorite Live Channels", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 10:
                if (!skipIfUnchanged(composer, changed)) {
                    // The 3120 here differs from the 48 that the untinted back branches pass, so
                    // keep the two forms apart when editing.
                    IconKt.show(Icons.arrowBack(), "Back", null, Color2.unspecified, composer, 3120, 4);
                }
                return Unit.INSTANCE;
            case 11:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Search channels", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142);
                }
                return Unit.INSTANCE;
            case 12:
                if (!skipIfUnchanged(composer, changed)) {
                    // These two variants label text fields rather than standalone text. They go
                    // through LabeledTextField, which takes a shorter argument list than Text.
                    LabeledTextField.show("M3U Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, null, null,
                            composer, 6, 65534);
                }
                return Unit.INSTANCE;
            case 13:
                if (!skipIfUnchanged(composer, changed)) {
                    // Apart from its text, this call matches variant 12. Keep 65534 at the end
                    // here, because the Text branches use 262142 with a differently ordered
                    // argument list.
                    LabeledTextField.show("M3U URL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, null, null,
                            composer, 6, 65534);
                }
                return Unit.INSTANCE;
            case 14:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Live Categories", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142);
                }
                return Unit.INSTANCE;
            case 15:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 16:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Live Channels", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                }
                return Unit.INSTANCE;
            case 17:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 18:
                if (!skipIfUnchanged(composer, changed)) {
                    // Same text as variant 11. The two are separate instances, so either can
                    // change without affecting the other.
                    Text.show("Search channels", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142);
                }
                return Unit.INSTANCE;
            case 19:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Movie Categories", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142);
                }
                return Unit.INSTANCE;
            case 20:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 21:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 22:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Movies", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                }
                return Unit.INSTANCE;
            case 23:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 24:
                if (!skipIfUnchanged(composer, changed)) {
                    // The label ends in three literal periods, not a single ellipsis character.
                    Text.show("Search movies...", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142);
                }
                return Unit.INSTANCE;
            case 25:
                if (!skipIfUnchanged(composer, changed)) {
                    IconPainter icon = Icons.arrowBack();
                    // Unspecified is passed as the color, as in variants 8 and 10, rather than the
                    // 0L of the plain back branches.
                    long color = Color2.unspecified;
                    // The only back icon with a modifier, built from the companion with 50. It is
                    // also the only one that passes 0 as the last argument.
                    IconKt.show(icon, "Back", androidx.compose.foundation.layout.c_2.e(Modifier2.companion, 50), color,
                            composer, 3504, 0);
                }
                return Unit.INSTANCE;
            case 26:
                if (!skipIfUnchanged(composer, changed)) {
                    Text.show("Series Categories", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 27:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 28:
                if (!skipIfUnchanged(composer, changed)) {
                    // The word Back is drawn with the same Text defaults as the other untinted
                    // labels, ending in 262142.
                    Text.show("Back", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            // Variant 29 and any value not listed above end up here.
            default:
                if (!skipIfUnchanged(composer, changed)) {
                    IconKt.show(Icons.arrowBack(), "Back", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
        }
    }
}
