// Library-only branches of app.player.ComposeContentLambda (no app code builds these kinds).

                    8 -> {
                        // When the low two bits of changed are exactly 2, false is passed and the
                        // composer may skip; 0, 1 or 3 pass true. The low bit goes in as the
                        // flags, and every branch below repeats this execute-or-skip test.
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            // The Row is at least the button minimum width and height, is padded
                            // by value, and centres the RowScope content held in state.
                            Row(
                                Modifier
                                    .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
                                    .padding(value as PaddingValues),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                                content = state as @Composable RowScope.() -> Unit
                            )
                        } else {
                            // Skipping to the group end keeps the output from the previous
                            // composition in place of running the body.
                            composer.skipToGroupEnd()
                        }
                    }
                    9 -> {
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            q0.j1_2.c(
                                (value as q0.d1_2).b,
                                s0.r_2.k,
                                state as @Composable () -> Unit
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
                    10 -> {
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            val colors = value as q0.d1_2
                            // End padding comes from q0.j1_2.e, and LocalContentColor is set to
                            // colors.c, so content in state picks up that colour by default.
                            Box(Modifier.padding(end = q0.j1_2.e)) {
                                CompositionLocalProvider(
                                    LocalContentColor provides colors.c,
                                    content = state as @Composable () -> Unit
                                )
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
                    11 -> {
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            // Text style j of value becomes the ambient text style for the content
                            // lambda in state.
                            ProvideTextStyle((value as q0.c4).j, content = state as @Composable () -> Unit)
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
                    12 -> {
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            // Here value holds the content lambda and state holds its argument,
                            // the reverse of branches 8 to 11, where state is the content.
                            val content = value as @Composable (q0.s2_2) -> Unit
                            val scope = state as q0.s2_2
                            Box {
                                content(scope)
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
                    13 -> {
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            // This branch has the same shape but no wrapping Box: the content
                            // receives the ArrayList held in state.
                            val content = value as @Composable (ArrayList<*>) -> Unit
                            content(state as ArrayList<*>)
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
                    else -> {
                        // The fallback for any other kind invokes value with the r0.m_2 held in
                        // state.
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            val content = value as @Composable (r0.m_2) -> Unit
                            content(state as r0.m_2)
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }

import app.navigation.Navigator

                    0 -> {
                            // The title comes from value, and state picks the colour: primary
                            // while true and onSurface otherwise. Because the MutableState is read
                            // during composition, flipping it recolours the text.
                            val title = (value as ChoiceRowContent).title
                            val textColor = if ((state as MutableState<Boolean>).value)
                                MaterialTheme.colorScheme.primary
                            else
                                MaterialTheme.colorScheme.onSurface
                            Text(
                                text = title,
                                modifier = Modifier.padding(20.dp),
                                color = textColor,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Center
                            )
                    }

                    /**
                     * Both slots are wrapped in rememberComposableLambda with fixed keys and
                     * tracking on. The title shows the String in value through TextContentLambda
                     * kind 1, and the navigation icon uses the Navigator in state through
                     * NavigatorContentLambda kind 8.
                     */
                    4 -> {
                            TopAppBar(
                                title = rememberComposableLambda(
                                    -103331738,
                                    true,
                                    TextContentLambda(value as String, 1)
                                ) as @Composable () -> Unit,
                                navigationIcon = rememberComposableLambda(
                                    -576567388,
                                    true,
                                    NavigatorContentLambda(state as Navigator, 8)
                                ) as @Composable () -> Unit
                            )
                    }
