package club.joytv.tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.player.SuspendTaskBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** After boot, starts the app when auto start is on (the body is SuspendTaskBundle kind 13). */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The stored setting is read off the main thread; the broadcast stays alive until it is done.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                SuspendTaskBundle(context.applicationContext, 13)(this)
            } finally {
                pending.finish()
            }
        }
    }
}
