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
    val activity: MainActivity = activity
    val screenViewModel: UpdateViewModel = screenViewModel
    val stateViewModel: StateViewModel = stateViewModel
    val dialogVisible: State<Boolean> = dialogVisible
    val updateState: State<UpdateInfo?> = updateState

    @Composable
    operator fun invoke() {
        val viewModel = screenViewModel
        // The dialog appears only while dialogVisible is true and an UpdateInfo is
        // present.
        if (dialogVisible.value && updateState.value != null) {
            val info = updateState.value!!
            // The cached callback is replaced when activity or updateState changed.
            val onActivityAction = remember(activity, updateState) { ActionTask(activity, 15, updateState) }
            // Dismissing clears the updating flag, which hides the dialog.
            val onViewModelAction = remember(viewModel) { { viewModel.updatingFlow.value = false } }
            UpdateDialog(info, onActivityAction, onViewModelAction)
        }
        CommonUtils.MainContent(stateViewModel, viewModel)
    }
}
