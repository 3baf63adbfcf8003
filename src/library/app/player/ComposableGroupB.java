/*
 * Holds two static b1.e_2 instances, each pairing an integer key with a ComposableBlocks lambda.
 */
package app.player;

public abstract class ComposableGroupB {
    public static final b1.e_2 styleA = new b1.e_2(1775909801, ComposableBlocks.LAMBDA_1775909801, false);

    public static final b1.e_2 styleB = new b1.e_2(520954953, ComposableBlocks.LAMBDA_520954953, false);
}
