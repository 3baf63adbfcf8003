package app.player

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.MutableState
import app.iptv.M3uParser
import app.account.PrefKeys
import app.storage.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import okhttp3.Request

/**
 * One coroutine body shared by several blocks. `kind` picks the block and `captured` holds that
 * block's receiver, so each `kind` needs `captured` to be of the type its branch casts to.
 * Kind 0 hides the player controls, kind 13 is the boot receiver's body and any other kind loads an
 * M3U playlist from the URL in `captured`.
 */
class SuspendTaskBundle(
    @JvmField
    var captured: Any?,
    // Selects which block this instance runs.
    @JvmField
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val stateFlag = captured as MutableState<Boolean>
                // If the flag is already false on entry, this returns at once without waiting.
                if (!stateFlag.value) return Unit
                // The flag is cleared only after the full 3000 ms wait.
                delay(3000L)
                stateFlag.value = false
            }
            13 -> {
                val appContext = captured as Context
                // A failure while reading is logged and ends the block, so no launch happens.
                val incoming: Any? = try {
                    appContext.dataStore.data.first()[PrefKeys.autoStart] ?: false
                } catch (e: Exception) {
                    Log.e("BootReceiver", "Failed reading autoStart", e)
                    return Unit
                }
                try {
                    // The cast is inside the try, so a non-Boolean setting is logged rather than
                    // thrown.
                    val shouldLaunch = incoming as Boolean
                    this.launchIfEnabled(appContext, shouldLaunch)
                } catch (e: Exception) {
                    Log.e("BootReceiver", "Failed reading autoStart", e)
                }
            }
            else -> {
                val addr = captured as String
                // `parsed` stays empty on a non-success status or any exception, so the caller
                // always gets a list.
                var parsed: List<*> = emptyList<Any>()
                try {
                    val req = Request.Builder().url(addr).build()
                    // `use` closes the response even if reading or parsing throws.
                    M3uParser.httpClient.newCall(req).execute().use { resp ->
                        if (resp.isSuccessful) {
                            // A missing body is parsed as an empty string.
                            val txt = resp.body?.string() ?: ""
                            parsed = M3uParser.parseM3u(txt)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("ChannelLoader", "M3U load error: ${e.message}")
                }
                return parsed
            }
        }
        return Unit
    }

    private fun launchIfEnabled(appContext: Context, shouldLaunch: Boolean) {
        // When the setting is false, nothing is started.
        if (!shouldLaunch) return
        try {
            val launchIntent = Intent("android.intent.action.MAIN").apply {
                setClassName(appContext, "club.joytv.tv.MainActivity")
                addCategory("android.intent.category.LAUNCHER")
                // `FLAG_ACTIVITY_NEW_TASK` is required because the activity is started from a
                // non-activity Context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }
            try {
                // A launch failure is logged under its own message and does not propagate.
                appContext.startActivity(launchIntent)
            } catch (e: Exception) {
                Log.e("BootReceiver", "Failed to launch", e)
            }
        } catch (e: Exception) {
            Log.e("BootReceiver", "Failed reading autoStart", e)
        }
    }
}
