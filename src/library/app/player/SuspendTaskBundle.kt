// Library-only branches of app.player.SuspendTaskBundle (no app code builds these kinds).

    /**
     * Kind 11 starts with nothing captured. `create` fills `captured` from the value passed to
     * `invoke`.
     */
    constructor(arity: Int, completion: e8.d_2) : super(arity, completion) {
        kind = 11
    }


    /**
     * For kinds 1 and 2 `label` holds a target index, not a resume step. Those branches never
     * suspend, so the index is never overwritten.
     */
    constructor(scrollState: w.k1_2, index: Int, completion: e8.d_2, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = scrollState
        label = index
    }


            1 -> SuspendTaskBundle(captured as c0.d0_2, label, completion, 1)
            2 -> SuspendTaskBundle(captured as d0.z_2, label, completion, 2)
            11 -> {
                val task = SuspendTaskBundle(2, completion)
                task.captured = value
                task
            }

            1, 2 -> {
                task.invokeSuspend(a8.f0_2.a)
                a8.f0_2.a
            }

            1 -> {
                o8.a_2.R(incoming)
                (captured as c0.d0_2).j(label)
                outcome
            }

            2 -> {
                o8.a_2.R(incoming)
                val parent = captured as d0.z_2
                val expectedState = label
                val position = parent.d
                // `parent.m` is reset only when the stored pair differs from (target index, 0). An
                // unchanged position keeps it.
                if (position.b.f() != expectedState || position.c.f() != 0) {
                    val prefetch = parent.m
                    prefetch.d()
                    prefetch.b = null
                }
                // The position is always set to (target index, 0) and `e` is cleared, even when it
                // already matched.
                position.a(expectedState, 0)
                position.e = null
                parent.j?.k()
                outcome
            }


            5 -> {
                val value = captured as f6.n_2
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    // The flow is built from the `StateReader` reads and the trimmed block, then
                    // collected by `f6.i_2`. The result is unit or suspended.
                    val read = t0.w_2.A(StateReader(8, value))
                    val trim = SuspendBlock(value, null, 9)
                    val trimmed = y8.q_2(trim, null)
                    val flow: z8.g_2 = z8.k(trimmed, read, e8.j.d, -2, x8.a_2.SUSPEND)
                    val collect = f6.i_2(value)
                    label = 1
                    if (flow.b(collect, this) == suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }

            6 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    val item = captured as k0.g_2
                    label = 1
                    if (v8.w_2.e(ScopeBlock(item, null, 8), this) == suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
            7 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    val dealer = captured as t.y0_2
                    label = 1
                    if (t.y0_2.j(dealer, this) == suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
            8 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    // Three fresh holders are created on every first entry and handed to `i0.o_2`
                    // with the config.
                    val isHidden = kotlin.jvm.internal.b0_2()
                    val hasOwnTrace = kotlin.jvm.internal.b0_2()
                    val keywordFound = kotlin.jvm.internal.b0_2()
                    val cfg = captured as u.x
                    val sharedFlow = cfg.r.a
                    val params = i0.o_2(isHidden, hasOwnTrace, keywordFound, cfg, 1)
                    label = 1
                    y8.d0_2.m(sharedFlow, params, this)
                    // First entry always reports suspended here, whatever `m` returned. A resume
                    // at step 1 returns unit.
                    outcome = suspended
                }
                outcome
            }

            9 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    val target = captured as u.d0_2
                    label = 1
                    if (g2.a_2.m(target, null, this) == suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }

            10 -> {
                val state = captured as u.o0
                run prologue@{
                    if (step != 0) {
                        // Step 1 is a resume after `requests.n`. Step 2 is a resume after the
                        // frame wait, so `w.d()` has to run before `requests` is checked again.
                        if (step == 1) {
                            o8.a_2.R(incoming)
                            return@prologue
                        }
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        o8.a_2.R(incoming)
                        (state.w as u.a1_2?)?.d()
                    } else {
                        o8.a_2.R(incoming)
                    }
                    val requests = state.B
                    if (requests != null) {
                        label = 1
                        if (requests.n(this) == suspended) {
                            return suspended
                        }
                    }
                }
                // The only exits from this loop are suspension points, so every path out of this
                // block returns suspended.
                while (true) {
                    if (state.w != null) {
                        val onFrame = u.m_2.g
                        label = 2
                        if (t0.w_2.r(getContext()).w(FrameCallback(onFrame), this) == suspended) {
                            break
                        }
                        (state.w as u.a1_2?)?.d()
                    }
                    val requests = state.B
                    if (requests != null) {
                        label = 1
                        if (
                            requests.n(
                                this,
                            ) == suspended
                        ) {
                            break
                        }
                    }
                }
                suspended
            }

            11 -> {
                val scope: v8.u_2
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = captured as v8.u_2
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    scope = captured as v8.u_2
                }
                // This loops once per frame while the scope is active and returns unit once it is
                // not.
                while (v8.w_2.o(scope.y())) {
                    val frame = w.d_2.f
                    // The scope is stored back in `captured` so that the step 1 resume can read it
                    // again.
                    captured = scope
                    label = 1
                    if (
                        t0.w_2.r(getContext()).w(
                            frame,
                            this,
                        ) == suspended
                    ) {
                        outcome = suspended
                        break
                    }
                }
                outcome
            }

            12 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    val producer = (captured as c5.a_2).f as x8.c_2
                    label = 1
                    // Whatever `v8.w_2.e` returns is passed through: either suspended or its
                    // result. A resume returns the resumed value.
                    incoming = v8.w_2.e(SuspendBlock(producer, null, 24), this)
                }
                incoming
            }


            14 -> {
                val detector = captured as y1.f0_2
                if (step != 0) {
                    if (step != 1 && step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    val contract: PointerInputEventHandler = detector.t
                    label = 2
                    if (contract.invoke(detector, this) == suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }


// --- Uncalled app kinds of app.player.SuspendTaskBundle (0, 3, 4, else) with the compiled coroutine frame; kind 13 is rewritten there as a suspend function.
package app.player

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import loader.ChannelLoader
import okhttp3.Request
import repository.ChannelRepository
import repository.SessionCollector
import repository.SessionController
import settings.SettingsStore

/**
 * One coroutine body shared by several blocks. `kind` picks the block and `captured` holds that
 * block's receiver, so each `kind` needs `captured` to be of the type its branch casts to.
 */
class SuspendTaskBundle : g8.j, m8.e_2 {

    // Selects which block this instance runs.
    @JvmField
    val kind: Int

    @JvmField
    var captured: Any? = null

    // Coroutine state; kinds 1 and 2 also receive the target item index here.
    @JvmField
    var label: Int = 0

    constructor(value: Any?, completion: e8.d_2, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = value
    }

    constructor(url: String, completion: e8.d_2) : super(2, completion) {
        kind = 15
        captured = url
    }

    /**
     * Each call gets a fresh instance carrying the same `kind` and `captured`. Any `kind` outside
     * 0..14 is treated as the URL block, so its `captured` must be a String.
     */
    override fun create(value: Any?, completion: e8.d_2): e8.d_2 {
        return when (kind) {
            in 0..10, in 12..14 -> SuspendTaskBundle(captured, completion, kind)
            else -> SuspendTaskBundle(captured as String, completion)
        }
    }

    /**
     * Kinds 1 and 2 always report unit, whatever their body returns. Kinds 3 and 10 always report
     * suspended: neither block ever finishes with a value.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val task = create(scope, completion as e8.d_2) as SuspendTaskBundle
        return when (kind) {
            3, 10 -> {
                task.invokeSuspend(a8.f0_2.a)
                f8.a_2.COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(a8.f0_2.a)
        }
    }

    /**
     * In the blocks that suspend, `label` 0 means first entry and 1 (or 2) means resumed at that
     * point. Any other value throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var incoming = result
        var outcome: Any? = a8.f0_2.a
        val suspended = f8.a_2.COROUTINE_SUSPENDED
        val step = label
        return when (kind) {
            0 -> {
                val stateFlag = captured as t0.z0_2
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    // If the flag is already false on entry, this returns at once without waiting.
                    val active = stateFlag.value as Boolean
                    if (!active) { return outcome }
                    // `label` is set before the suspending call, so a resume lands in the step 1
                    // branch. The flag is cleared only after the full 3000 ms wait.
                    label = 1
                    if (v8.w_2.f(3000L, this) == suspended) {
                        return suspended
                    }
                }
                stateFlag.value = false
                outcome
            }

            3 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                    // A resume of this block always throws `a8.g_2`. On first entry it always
                    // returns suspended, so it has no normal result.
                    throw a8.g_2()
                }
                o8.a_2.R(incoming)
                val session = captured as SessionController
                val cfg = session.updates
                val provider = SessionCollector(0, session)
                label = 1
                cfg.d.b(provider, this)
                suspended
            }

            4 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    val repo = captured as ChannelRepository
                    label = 1
                    if (ChannelRepository.refresh(repo, this) == suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }

            else -> {
                val fallback = b8.s_2.d
                val addr = captured as String
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        o8.a_2.R(incoming)
                        return incoming as List<*>
                    }
                    o8.a_2.R(incoming)
                } else {
                    o8.a_2.R(incoming)
                    label = 1
                    // body runs synchronously inside coroutine (no actual suspension point)
                    var parsed: Any? = fallback
                    // `parsed` stays at `fallback` on a non-success status or any exception, so
                    // the caller always gets a list.
                    try {
                        val req = Request.Builder().url(addr).build()
                        // `use` closes the response even if reading or parsing throws.
                        ChannelLoader.client.newCall(req).execute().use { resp ->
                            if (resp.isSuccessful) {
                                // A missing body is parsed as an empty string.
                                val txt = resp.body?.string() ?: ""
                                parsed = ChannelLoader.parseM3u(txt)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("ChannelLoader", "M3U load error: ${e.message}")
                    }
                    incoming = parsed
                    if (incoming == suspended) {
                        return suspended
                    }
                }
                incoming as List<*>
            }
        }
    }

