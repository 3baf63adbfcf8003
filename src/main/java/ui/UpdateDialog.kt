package ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.account.UpdateInfo
import app.player.LambdaContent

/** Offers the update that the update check found: download it, or dismiss the offer. */
@Composable
fun UpdateDialog(info: UpdateInfo, onDownload: () -> Any?, onDismiss: () -> Any?) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { Text("Update available") },
        // Version, build and notes of the offered update.
        text = { LambdaContent(-1, info)() },
        confirmButton = { TextButton(onClick = { onDownload() }) { Text("Download") } },
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text("Later") } },
    )
}
