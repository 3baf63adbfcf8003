// Library-only branch of app.player.BackHandlerAction (else: saveable holder re-registration).
            else -> {
                // Updates a saveable holder and re-registers it when its registry or key changed
                val holder = owner as c1.a_2
                val saver = flag as c1.j
                val registry = secondFlag as c1.f_2
                val key = playerView as String
                val inputs = player as Array<Any?>
                var changed = false
                // The registry is compared by identity and the key by equality. A change in either
                // forces re-registration.
                if (holder.e !== registry) {
                    holder.e = registry
                    changed = true
                }
                if (holder.f != key) {
                    holder.f = key
                    changed = true
                }
                holder.d = saver
                holder.g = visible
                holder.h = inputs
                val entry = holder.i
                // The existing entry is torn down and re-registered only on such a change.
                // Otherwise the new values apply in place.
                if (entry != null && changed) {
                    (entry as a5.e0_2).Z()
                    holder.i = null
                    holder.b()
                }
            }
