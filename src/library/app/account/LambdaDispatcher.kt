// Library-only branches of app.account.LambdaDispatcher (kinds 1-5 and else of its when).
package app.account

import android.os.Build
import d1.r_2
import f2.h2_2
import i4.a0_2
import i4.b0_2
import kotlin.jvm.internal.d0_2
import models.FavoriteItem
import models.LiveModel
import y.d_2
import y.e_2
import y.h_2
import y.i_2
import y.j
import y.l_2
import y.m_2
import y.n_2
import app.channel.g_2

        /**
         * Each branch casts target, and value where it is used, to the type that kind expects; a
         * kind paired with a target of another type throws ClassCastException.
         */
        when (kind) {
            1 -> {
                (target as h2_2)
                    .d
                    .h((value as Number).toFloat())
            }
            2 -> {
                (target as x8.o_2).g.a(value)
            }
            3 -> {
                val mgr = target as a0_2
                // a0_2.c is called with true only when j_2.m() does not return a b0_2; otherwise
                // the branch does nothing.
                if (mgr.j_2.m() !is b0_2) {
                    a0_2.c(mgr, true)
                }
            }
            4 -> {
                val handwriting = target as k0.k
                // startStylusHandwriting exists only from API level 34, so older devices skip the
                // call without any fallback.
                if (Build.VERSION.SDK_INT >= 34) {
                    handwriting.a().startStylusHandwriting(handwriting.b)
                }
            }
            5 -> {
                val event = value as j
                val list = target as r_2<Any?>
                // h_2, d_2 and m_2 events are added as themselves, while i_2, e_2, n_2 and l_2
                // remove the object in their a field; any other subtype of j leaves the list
                // unchanged.
                when (event) {
                    is h_2 -> list.add(event)
                    is i_2 -> list.remove(event.a)
                    is d_2 -> list.add(event)
                    is e_2 -> list.remove(event.a)
                    is m_2 -> list.add(event)
                    is n_2 -> list.remove(event.a)
                    is l_2 -> list.remove(event.a)
                }
            }
            else -> {
                (target as d0_2<Any?>).d = value
                // value is stored in d before the throw, so the holder keeps it even though this
                // branch never returns normally.
                throw z8.a_2(this)
            }
        }
