// Library-only branches of app.player.ViewLambda (no app code builds these kinds).


            1 -> androidx.media3.ui.compose.a(content, input as Context)

            else -> {
                // Records the snapshot created by content as an open snapshot.
                val snapshot = content(input as d1.l_2) as d1.g_2
                // The read and update of d1.n_2.d happen under d1.n_2.c, so concurrent callers
                // cannot overwrite each other's change.
                synchronized(d1.n_2.c) {
                    d1.n_2.d = d1.n_2.d.j(snapshot.g())
                }
                snapshot
            }
