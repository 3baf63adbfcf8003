/*
 * Holds two static b1.e_2 instances whose lambdas come from ScreenComposable.
 */
package app.player;

public abstract class ComposableStyles {
    public static final b1.e_2 styleA = new b1.e_2(719012886, ScreenComposable.LAMBDA_719012886, false);

    public static final b1.e_2 styleB = new b1.e_2(974191798, ScreenComposable.LAMBDA_974191798, false);
}
