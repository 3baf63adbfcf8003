// Library-only branches of app.player.ChannelLoadTask (kinds 6 and else: navigation
// transition and pointer-gesture bodies).
            6 -> {
                val backStackSizeMap = secondary as MutableMap<Any?, Any?>
                val transition = primary as t.q1_2
                val currentState = transition.a.b()
                val targetState = transition.d
                // isTopVisible holds once the transition's current state equals its target value.
                val isTopVisible = currentState == targetState.value

                if (isTopVisible) {
                    val visibleEntries = (tertiary as State<*>).value as List<*>
                    val navManager = quaternary as b5.i_2
                    visibleEntries.forEach { entry ->
                        navManager.b().b(entry as a5.l_2)
                    }

                    // Entries whose key differs from field i of the target entry are collected
                    // first and removed afterwards, so the live entry set is not changed while it
                    // is being filtered; at most the target's key remains.
                    val itemsToRemove = backStackSizeMap.entries.filter { entry ->
                        entry.key != (targetState.value as a5.l_2).i
                    }
                    itemsToRemove.forEach { entry ->
                        backStackSizeMap.remove(entry.key)
                    }
                }
            }
            else -> {
                val pointerScope = secondary as y1.v_2
                // Both jobs start UNDISPATCHED, so each one runs on the caller's thread until its
                // first suspension before launch returns; both share pointerScope.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = i0.c0_2(pointerScope, tertiary as i0.a1_2, null, 0)
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = GestureTask(pointerScope, quaternary as m0.k0_2, null, 10)
                )
            }
// Kind 3 (nothing builds it; TextStateTask exists nowhere) of app.player.ChannelLoadTask.
            3 -> {
                (tertiary as CoroutineScope).launch(
                    block = TextStateTask(
                        quaternary as String,
                        primary as MutableState<*>,
                        secondary as MutableState<*>,
                        null,
                        4
                    )
                )
            }
