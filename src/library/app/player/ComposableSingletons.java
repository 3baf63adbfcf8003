/*
 * Builds two static e_2 instances at class load, each pairing a fixed integer key with a
 * SettingsScreenLambda constant.
 */
package app.player;

import b1.e_2;

public abstract class ComposableSingletons {

    public static final e_2 firstLambda;
    public static final e_2 secondLambda;

    static {
        firstLambda = new e_2(-641114455, SettingsScreenLambda.SERIES_CATEGORIES_LABEL, false);
        secondLambda = new e_2(1180108617, SettingsScreenLambda.BACK_NAVIGATION_13, false);
    }
}
