/*
 * Holds the current UpdateInfo, null at start, and an updating flag, false at start; each mutable
 * flow also has a read-only StateFlow view of itself.
 */
package app.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UpdateViewModel(app: Application) : AndroidViewModel(app) {

    val updateInfoFlow = MutableStateFlow<UpdateInfo?>(null)

    val updateInfo: StateFlow<UpdateInfo?> = updateInfoFlow

    val updatingFlow = MutableStateFlow(false)

    val updating: StateFlow<Boolean> = updatingFlow
}
