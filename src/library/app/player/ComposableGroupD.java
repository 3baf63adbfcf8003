/*
 * Holds three shared static b1.e_2 instances, each built from an integer key, a ComposableBlocks
 * lambda and false.
 */
package app.player;

public abstract class ComposableGroupD {
    public static final b1.e_2 styleA = new b1.e_2(1116906167, ComposableBlocks.LAMBDA_1116906167, false);

    public static final b1.e_2 styleB = new b1.e_2(-231521449, ComposableBlocks.LAMBDA_N231521449, false);

    public static final b1.e_2 styleC = new b1.e_2(414292351, ComposableBlocks.LAMBDA_414292351, false);
}
