/*
 * Holds two static b1.e_2 instances, each pairing an integer key with a ComposableBlocks lambda.
 */
package app.player;

public abstract class ComposableGroupE {
    public static final b1.e_2 styleA = new b1.e_2(993905937, ComposableBlocks.LAMBDA_993905937, false);

    public static final b1.e_2 styleB = new b1.e_2(-354521679, ComposableBlocks.LAMBDA_N354521679, false);
}
