/*
 * Acts as two different four-argument callbacks, chosen by mode. In mode 0 it reads the channel at
 * the given index and shows a ChannelCard whose click action is built from the repository, the
 * channel and the navigation object, reusing a stored action unless an input changed. In any other
 * mode it matches the given entry against a list held in state, searching from the end, and passes
 * the match with its scope to a.a_2.f.
 */
package app.player

import components.ChannelCardKt
import model.ChannelItem
import repository.ChannelRepository

class ChannelItemsRenderer(
    @JvmField val channels: Any?,
    @JvmField val playChannel: Any?,
    @JvmField val navController: Any?,
    @JvmField val mode: Int,
) : kotlin.jvm.internal.s_2(4), m8.g_2 {

    override fun b(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = p1 as c0.d_2
                val index = (p2 as Number).toInt()
                val composer = p3 as t0.l_2
                val flags = (p4 as Number).toInt()
                val nav = navController as a5.o0
                val repo = playChannel as ChannelRepository
                var dirty: Int
                // When bits 1–2 of flags (mask 6) are unset, dirty takes 4 or 2 from the scope
                // check; for example, flags 0 with a true check gives 4.
                if ((flags and 6) == 0) {
                    dirty = (if ((composer as t0.p_2).f(scope)) 4 else 2) or flags
                } else {
                    dirty = flags
                }
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if ((composer as t0.p_2).d(index)) 32 else 16
                }
                // Only a dirty value whose 0x93 bits equal 0x92 counts as unchanged, so dirty 0x92
                // gives false and 0x12 gives true.
                val changed = (dirty and 0x93) != 146
                val p = composer as t0.p_2
                if (p.N(dirty and 1, changed)) {
                    val channel = (channels as List<*>)[index] as ChannelItem
                    p.V(-1033417378)
                    p.V(1629232901)
                    val inputsChanged = p.h(repo) or p.f(channel) or p.h(nav)
                    val cached = p.K()
                    // A new NavigationAction3 is built and stored when any input reports a change
                    // or the stored value equals t0.k.a; otherwise the stored action is reused.
                    val onClick = if (inputsChanged || cached == t0.k.a) {
                        val action = NavigationAction3(repo, channel, nav)
                        p.g0(action)
                        action
                    } else cached
                    p.p(false)
                    ChannelCardKt.ChannelCard(channel, onClick as m8.a_2, p, 0)
                    p.p(false)
                } else {
                    p.Q()
                }
                a8.f0_2.a
            }
            else -> {
                val animatedScope = p1 as s.h_2
                var entry = p2 as a5.l_2?
                val composer = p3 as t0.l_2
                (p4 as Number).toInt()
                // When the flag is true the search is skipped and the passed entry is used as is.
                if (!((playChannel as t0.z0_2).value as Boolean)) {
                    val entries = (navController as t0.n2_2).value as List<*>
                    // Walks backward, so the last element equal to entry wins; with no match entry
                    // becomes null and nothing is shown.
                    val iterator = entries.listIterator(entries.size)
                    while (true) {
                        var candidate: Any?
                        if (iterator.hasPrevious()) {
                            candidate = iterator.previous()
                            if (!kotlin.jvm.internal.r_2.a(entry, candidate as a5.l_2)) {
                                continue
                            }
                        } else {
                            candidate = null
                        }
                        entry = candidate as a5.l_2?
                        break
                    }
                }
                if (entry != null) {
                    a.a_2.f(
                        entry,
                        channels as c1.b_2,
                        b1.f_2.e(-1263531443, b5.l_2(entry, animatedScope), composer),
                        composer,
                        384,
                    )
                }
                a8.f0_2.a
            }
        }
    }
}
