/*
 * Holds three shared static b1.e_2 instances, each built from an integer key, a ComposableBlocks
 * lambda and false.
 */
package app.player;

public abstract class ComposableGroupA {
    public static final b1.e_2 styleA = new b1.e_2(-779122486, ComposableBlocks.LAMBDA_N779122486, false);

    public static final b1.e_2 styleB = new b1.e_2(369294378, ComposableBlocks.LAMBDA_369294378, false);

    public static final b1.e_2 styleC = new b1.e_2(1955137572, ComposableBlocks.LAMBDA_1955137572, false);
}
