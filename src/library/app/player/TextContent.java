/*
 * Renders the stored text in one of two ways chosen by kind. Both share the skip rule: when the
 * flag's low two bits are 2 and z() is true, the body is replaced by a call to Q().
 */
package app.player;

public final class TextContent implements m8.e_2 {
    public final int kind;
    public final String text;

    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 uses n5.s0_2.b, and every other kind uses q0.x3_2.b.
        switch (this.kind) {
            case 0:
                return invoke$lambda$1((t0.l_2) p0, ((Number) p1).intValue());
            default:
                return invoke$lambda$3((t0.l_2) p0, ((Number) p1).intValue());
        }
    }

    public final a8.f0_2 invoke$lambda$1(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            // Reads a value from the composer through j(q0.x.a), casts it to q0.w_2 and takes its
            // long field f. That field is passed as the third argument, where kind 1 passes 0L.
            long current$iv = ((q0.w_2) ((t0.p_2) composer).j(q0.x.a)).f;
            n5.s0_2.b(text, null, current$iv, 0L, null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 65530);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }

    public final a8.f0_2 invoke$lambda$3(t0.l_2 composer, int i) {
        if ((i & 3) != 2 || !((t0.p_2) composer).z()) {
            q0.x3_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            ((t0.p_2) composer).Q();
        }
        return a8.f0_2.a;
    }
}
