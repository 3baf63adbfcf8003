package club.joytv.tv

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.player.LambdaContent

class MainActivity : ComponentActivity() {
    // Id of the update download that ActionTask 15 enqueued with the DownloadManager.
    var downloadId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root of the app is LambdaContent kind 6: view models, update check, theme and the nav host.
        setContent { LambdaContent(6, this)() }
    }
}
