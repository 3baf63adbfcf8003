package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import club.joytv.tv.MainActivity
import app.account.StateViewModel
import app.account.UpdateInfo
import app.account.UpdateViewModel
import app.util.CommonUtils
import ui.UpdateDialog

/**
 * The main content: the update dialog when one is offered, then the app's nav host.
 */
class ContentLambda3(
    activity: MainActivity,
    updateState: State<UpdateInfo?>,
    screenViewModel: UpdateViewModel,
    stateViewModel: StateViewModel,
    dialogVisible: State<Boolean>,
) {
    val first: MainActivity = activity
    val second: UpdateViewModel = screenViewModel
    val third: StateViewModel = stateViewModel
    // updateState is stored in fifth and dialogVisible in fourth, and the body reads them from
    // those slots.
    val fourth: State<Boolean> = dialogVisible
    val fifth: State<UpdateInfo?> = updateState

    @Composable
    operator fun invoke() {
        val activity = first
        val viewModel = second
        val updateState = fifth
        // The dialog appears only while the fourth state is true and an UpdateInfo is
        // present.
        if (fourth.value && updateState.value != null) {
            val info = updateState.value!!
            // The cached callback is replaced when activity or updateState changed.
            val onActivityAction = remember(activity, updateState) { ActionTask(activity, 15, updateState) }
            // Dismissing clears the updating flag, which hides the dialog.
            val onViewModelAction = remember(viewModel) { { viewModel.updatingFlow.value = false } }
            UpdateDialog(info, onActivityAction, onViewModelAction)
        }
        CommonUtils.MainContent(third, viewModel)
    }
}
