package app.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.ScreenHost
import app.account.AccountViewModel
import app.account.UpdateInfo
import app.account.UpdateViewModel
import club.joytv.tv.MainActivity

/**
 * Holds several composable lambda bodies; [caseIndex] selects which one runs and
 * [captured] is the value that body closes over.
 */
class LambdaContent(
    val caseIndex: Int,
    val captured: Any?,
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            6 -> {
                // If no ViewModelStoreOwner is found, viewModel() throws IllegalStateException and
                // nothing below runs.
                val account: AccountViewModel = viewModel()
                val updates: UpdateViewModel = viewModel()
                val updateInfoState = updates.updateInfo.collectAsState()
                val isUpdatingState = updates.updating.collectAsState()
                // The key is the constant Unit, so the update check runs once when the content
                // enters composition.
                LaunchedEffect(Unit) { checkForUpdates(updates) }
                ScreenHost(account) {
                    ContentLambda3(captured as MainActivity, updateInfoState, updates, account, isUpdatingState)()
                }
            }

            else -> {
                // Every caseIndex other than 6 lands here and requires captured to be an
                // UpdateInfo.
                val info = captured as UpdateInfo
                Column {
                    Text("Version: ${info.versionName}")
                    Text("Build: ${info.versionCode}")
                    // An 8 spacer separates the build line from the notes.
                    Spacer(Modifier.height(8.dp))
                    Text(info.changelog)
                }
            }
        }
    }
}
