/*
 * Holds two static b1.e_2 instances, each pairing an integer key with a ComposableBlocks lambda.
 */
package app.player;

public abstract class ComposableGroupC {
    public static final b1.e_2 styleA = new b1.e_2(1367285865, ComposableBlocks.LAMBDA_1367285865, false);

    public static final b1.e_2 styleB = new b1.e_2(-1686497015, ComposableBlocks.LAMBDA_N1686497015, false);
}
