// Uncalled branches of app.player.ContentLambda3 (bodies 0 and 1 and their constructors).
package app.player

import club.joytv.tv.MainActivity
import model.MainViewModel
import model.ScreenViewModel
import app.account.StateViewModel
import app.account.UpdateInfo
import app.util.CommonUtils
import ui.UpdateDialogKt

/**
 * Three composable bodies are chosen by __switch. Values 0 and 1 come from the first two
 * constructors, and any other value runs the update-dialog body.
 */
class ContentLambda3 : (Any?, Any?) -> Any? {
    val __switch: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

        when (__switch) {
            0 -> {
                val composer = p1 as t0.l_2
                // When the low two bits of p2 equal 2 and z() returns true, only Q() runs and
                // nothing is emitted.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as t0.p_2).z()) (composer as t0.p_2).Q()
                else q0.o_2.b(
                    TopBarSingletons.title,
                    null,
                    b1.f_2.e(242314571, ScreenContent(first as a5.o0, second as t0.z0_2, 0), composer),
                    b1.f_2.e(
                        555620660,
                        ScreenContent2(
                            fourth as MainViewModel,
                            third as t0.z0_2,
                            fifth as t0.n2_2,
                            1,
                        ),
                        composer,
                    ),
                    0.0f,
                    null,
                    null,
                    composer,
                    3462,
                    242,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as t0.l_2
                val changed = (p2 as Number).toInt()
                val parametersChanged = (changed and 3) != 2
                val force = changed and 1
                val impl = composer as t0.p_2
                if (impl.N(force, parametersChanged)) q0.j1_2.b(
                    first as Function2<*, *, *>, second as Function2<*, *, *>, third as b1.e_2,
                    fourth as Function2<*, *, *>, fifth as Function2<*, *, *>, impl, 384,
                ) else impl.Q()
                return Unit
            }

    constructor(
        navigation: a5.o0,
        navigationState: t0.z0_2,
        viewModel: MainViewModel,
        contentState: t0.z0_2,
        observedState: t0.z0_2,
    ) {
        // Slots aren't filled in parameter order: viewModel goes to fourth and contentState to
        // third, matching the casts in body 0.
        __switch = 0
        first = navigation
        second = navigationState
        fourth = viewModel
        third = contentState
        fifth = observedState
    }

    constructor(
        firstSlot: b1.e_2,
        secondSlot: b1.e_2,
        thirdSlot: b1.e_2,
        fourthSlot: b1.e_2,
        fifthSlot: b1.e_2,
    ) {
        __switch = 1
        first = firstSlot
        second = secondSlot
        third = thirdSlot
        fourth = fourthSlot
        fifth = fifthSlot
    }
