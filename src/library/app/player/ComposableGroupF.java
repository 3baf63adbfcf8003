/*
 * Holds six static b1.e_2 instances, each built from an integer key, a lambda and false. styleC
 * and styleD take their lambdas from ScreenLambdas; the other four take theirs from
 * ComposableBlocks.
 */
package app.player;

public abstract class ComposableGroupF {
    public static final b1.e_2 styleA = new b1.e_2(-1189045187, ComposableBlocks.LAMBDA_N1189045187, false);

    public static final b1.e_2 styleB = new b1.e_2(1883237597, ComposableBlocks.LAMBDA_1883237597, false);

    public static final b1.e_2 styleC = new b1.e_2(-247207360, ScreenLambdas.LAMBDA_N247207360, false);

    public static final b1.e_2 styleD = new b1.e_2(1179188478, ScreenLambdas.LAMBDA_1179188478, false);

    public static final b1.e_2 styleE = new b1.e_2(1347907417, ComposableBlocks.LAMBDA_1347907417, false);

    public static final b1.e_2 styleF = new b1.e_2(2061105336, ComposableBlocks.LAMBDA_2061105336, false);
}
