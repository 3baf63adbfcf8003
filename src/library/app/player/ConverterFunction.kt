/*
 * Turns values into other values with one invoke whose branch is picked by kind, fixed at
 * construction, so each instance always takes the same branch. Most branches cast second to a
 * model object and return its fields as a list. Nested values in those lists are first passed to
 * p2.c0_2.a together with a companion object and the scope taken from first. Branch 5 instead
 * copies entries from a hash map's internal arrays into a map and returns it, or null when that
 * map ends up empty.
 */
package app.player

import app.ui.screens.ScreenHelpers

/**
 * One two-argument function whose behaviour is chosen by kind; each case casts its arguments to
 * the type it expects, so a wrong argument throws ClassCastException.
 */
class ConverterFunction(
    val kind: Int,
    marker: Byte,
) : (Any?, Any?) -> Any? {

    // O construtor de um argumento ignora o valor recebido e sempre seleciona o caso 1
    constructor(ignored: Int) : this(1, 0)

    /**
     * No kind is rejected: 0 to 28 match explicitly and any other value, negatives included, falls
     * to the final branch, so a wrong argument shows up only as a cast failure inside a branch.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            0 -> {
                // Only second is read here; first is ignored.
                val l = second as models.LiveModel
                l.streamUrl
            }
            1 -> {
                // The result is always Unit; second is never read.
                val c = first as t0.l_2
                ScreenHelpers.ScreenContent(c, t0.w_2.C(1))
                Unit
            }
            2 -> {
                val n = second as e8.g_2
                if (n is v8.k1_2) {
                    // A first that is null or not an Int counts as 1, so first=3 gives 4,
                    // first="x" gives 2, and only first=0 returns n itself.
                    val f = first as? Int
                        ?: 1
                    
                    if (f == 0) n else f + 1
                } else {
                    first
                }
            }
            3 -> {
                val fi = first as v8.k1_2?
                val n = second as e8.g_2
                // Returns first when it is non-null, otherwise second when it is a v8.k1_2,
                // otherwise null; second must still be an e8.g_2 or the cast throws.
                fi ?: (n as? v8.k1_2)
            }
            4 -> first
            5 -> {
                val holder = second as c1.c_2
                val savedStates = holder.d
                val registries = holder.e
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // With fewer than two metadata words, lastIndex is negative, the scan is skipped,
                // and savedStates is returned unchanged (or null if empty).
                val lastIndex = metadata.size - 2
                // Percorre os bytes de controle do mapa de registros; um byte < 0x80 marca uma entrada ocupada
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // The mask test skips a word only when each of its eight bytes has bit 7
                        // set and bit 0 clear.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // The shifted expression is 1 only when group >= lastIndex, so earlier
                            // words scan 8 slots and the word at lastIndex scans 7; for
                            // lastIndex=2, groups 0 and 1 scan 8 and group 2 scans 7.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xffL) < 128L) {
                                    // Each metadata word covers eight slots, so group 1, slot 3
                                    // reads keys[11] and values[11].
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val saved = (values[index] as c1.f_2).c()
                                    // An empty c() result removes the key from savedStates rather
                                    // than storing an empty entry.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, saved)
                                    }
                                }
                                // Shifting moves the next slot's byte into the low 8 bits for the
                                // check above.
                                word = word shr 8
                            }
                            // Only the last scanned word has count 7, so this break and the one
                            // below end the loop at the same group.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // savedStates is updated in place; a non-empty result is that same map object.
                if (savedStates.isNotEmpty()) savedStates else null
            }
            6 -> second
            7 -> {
                val scope = first as c1.a_2
                val f = second as p2.g_2
                // The second list entry is the result of p2.c0_2.a for f.d, with p2.c0_2.a as
                // companion and the scope from first.
                listOf(f.e, p2.c0_2.a(f.d, p2.c0_2.a, scope))
            }
            8 -> (second as a3.l_2).a
            9 -> {
                val c = second as a3.p_2
                listOf(c.a, c.b)
            }
            10 -> {
                val scope = first as c1.a_2
                val c = second as a3.q_2
                // Both fields are wrapped in b3.o_2 before encoding; other branches likewise pair
                // b3.o_2 values with p2.c0_2.q.
                val a = b3.o_2(c.a_3)
                val b = b3.o_2(c.b)
                listOf(
                    p2.c0_2.a(a, p2.c0_2.q, scope),
                	p2.c0_2.a(b, p2.c0_2.q, scope)
                )
            }
            11 -> (second as t2.k).d
            12 -> {
                val scope = first as c1.a_2
                val c = second as p2.l_2
                listOf(c.a, p2.c0_2.a(c.b, p2.c0_2.i, scope))
            }
            13 -> (second as a3.a_2).a
            14 -> {
                val scope = first as c1.a_2
                // Each element must be a p2.e_2 or the cast throws at that element; an empty list
                // yields an empty list.
                val a = second as List<*>
                a.map { b ->
                    p2.c0_2.a(
                    	b as p2.e_2,
                        p2.c0_2.b,
                        scope
                    )
                }
            }
            15 -> {
                val i = second as p2.m0_2
                // Splits one Long into its high and low 32 bits, so 0x0000000500000003 becomes [5,
                // 3].
                listOf(
                    (i.a shr 32).toInt(),
                    (i.a and 0xffffffffL).toInt()
                )
            }
            16 -> {
                val scope = first as c1.a_2
                val p = second as m1.k0_2
                listOf(
                    p2.c0_2.a(m1.r_2(p.a), p2.c0_2.p, scope),
                    p2.c0_2.a(l1.b_2(p.b), p2.c0_2.r, scope),
                    p.c
                )
            }
            17 -> {
                // Valor não especificado é salvo como false
                val n = second as b3.o_2?
                if (n != null && b3.o_2.a(n.a_3, b3.o_2.c)) {
                    false
                } else {
                    listOf(
                        b3.o_2.c(n!!.a_3),
                        b3.p_2(b3.o_2.b(n.a_3))
                    )
                }
            }
            18 -> {
                // Valor não especificado é salvo como false
                val i = second as l1.b_2?
                if (i != null && l1.b_2.b(i.a, 9205357640488583168L)) {
                    false
                } else {
                    // The two floats are rebuilt from the raw bits of the high and low halves of
                    // i.a, as in branch 15 but read as Float.
                    listOf(
                        Float.fromBits((i!!.a shr 32).toInt()),
                        Float.fromBits((i.a and 0xffffffffL).toInt())
                    )
                }
            }
            19 -> {
                val scope = first as c1.a_2
                val p = second as w2.b_2
                // Each element of p.d must be a w2.a_2; each is encoded with p2.c0_2.t.
                p.d.map { i ->
                    p2.c0_2.a(
                    	i as w2.a_2,
                        p2.c0_2.t,
                        scope
                    )
                }
            }
            20 -> (second as w2.a_2).a.toLanguageTag()
            21 -> {
                val p = second as a3.i_2
                listOf(
                    a3.f_2(p.a),
                	a3.h_2(p.b),
                   	a3.g_2()
                )
            }
            22 -> {
                val scope = first as c1.a_2
                val e = second as p2.e_2
                val a = e.a
                // The tag is picked from the runtime class of e.a; any class not listed throws
                // UnsupportedOperationException.
                val type = when (a) {
                    is p2.u_2 -> p2.i_2.Paragraph
                    is p2.f0_2 -> p2.i_2.Span
                    is p2.p0_2 -> p2.i_2.VerbatimTts
                    is p2.o0 -> p2.i_2.Url
                    is p2.l_2 -> p2.i_2.Link
                    is p2.k -> p2.i_2.Clickable
                    is p2.h0_2 -> p2.i_2.String
                    else -> throw UnsupportedOperationException()
                }
                // The tag then decides which companion p2.c0_2.a receives, except String, which
                // stores the raw text without encoding.
                val value = when (type) {
                    p2.i_2.Paragraph -> p2.c0_2.a(a as p2.u_2, p2.c0_2.g, scope)
                    p2.i_2.Span -> p2.c0_2.a(a as p2.f0_2, p2.c0_2.h, scope)
                    p2.i_2.VerbatimTts -> p2.c0_2.a(a as p2.p0_2, p2.c0_2.c, scope)
                    p2.i_2.Url -> p2.c0_2.a(a as p2.o0, p2.c0_2.d, scope)
                    p2.i_2.Link -> p2.c0_2.a(a as p2.l_2, p2.c0_2.e, scope)
                    p2.i_2.Clickable -> p2.c0_2.a(a as p2.k, p2.c0_2.f, scope)
                    p2.i_2.String -> (a as p2.h0_2).a
                }
                // The type tag comes first, then the encoded value, then the three remaining
                // fields in order.
                listOf(
                    type,
                    value,
                    e.b,
                    e.c,
                    e.d
                )
            }
            23 -> {
                val scope = first as c1.a_2
                val c = second as p2.k
                listOf(c.a, p2.c0_2.a(c.b, p2.c0_2.i, scope))
            }
            24 -> (second as p2.p0_2).a
            25 -> (second as p2.o0).a
            26 -> {
                val scope = first as c1.a_2
                val u = second as p2.u_2
                // The list has nine entries in a fixed order, mixing encoded values with plain
                // wrappers from a3.
                listOf(
                    a3.k(u.a),
                	a3.m_2(u.b),
                	p2.c0_2.a(b3.o_2(u.c), p2.c0_2.q, scope),
                	p2.c0_2.a(u.d, p2.c0_2.l, scope),
                	p2.c0_2.a(u.e, p2.e0_2.a, scope),
                	p2.c0_2.a(u.f, p2.c0_2.u, scope),
                	p2.c0_2.a(a3.e_2(u.g), p2.e0_2.b, scope),
                    a3.d_2(u.h),
                    p2.c0_2.a(u.i, p2.e0_2.c, scope)
                )
            }
            27 -> {
                val scope = first as c1.a_2
                val f0 = second as p2.f0_2
                val a = m1.r_2(f0.a.b())
                val b = b3.o_2(f0.b)
                // The list has fourteen entries in a fixed order; the raw f0 fields sit between
                // encoded ones.
                listOf(
                    p2.c0_2.a(a, p2.c0_2.p, scope),
                    p2.c0_2.a(b, p2.c0_2.q, scope),
                    p2.c0_2.a(f0.c, p2.c0_2.m, scope),
                    f0.d,
                    f0.e,
                    -1,
                    f0.g,
                    p2.c0_2.a(b3.o_2(f0.h), p2.c0_2.q, scope),
                    p2.c0_2.a(f0.i, p2.c0_2.n, scope),
                    p2.c0_2.a(f0.j, p2.c0_2.k, scope),
                    p2.c0_2.a(f0.k, p2.c0_2.s, scope),
                    p2.c0_2.a(m1.r_2(f0.l), p2.c0_2.p, scope),
                    p2.c0_2.a(f0.m, p2.c0_2.j, scope),
                    p2.c0_2.a(f0.n, p2.c0_2.o, scope)
                )
            }
            28 -> {
                val scope = first as c1.a_2
                val l0 = second as p2.l0_2
                // All four fields use the same companion, p2.c0_2.h.
                listOf(
                    p2.c0_2.a(l0.a, p2.c0_2.h, scope),
                    p2.c0_2.a(l0.b, p2.c0_2.h, scope),
                    p2.c0_2.a(l0.c, p2.c0_2.h, scope),
                    p2.c0_2.a(l0.d, p2.c0_2.h, scope)
                )
            }
            else -> {
                // Covers every kind outside 0 to 28, negatives included.
                val w = second as p2.w_2
                // Returns w.a plus the current result of p2.j(), so that value is read again on
                // each call.
                listOf(w.a, p2.j())
            }
        }

}
