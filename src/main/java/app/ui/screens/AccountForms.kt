/*
 * Two account entry forms, each holding its field text in remembered local state. The typed values
 * reach the caller only through onSubmit, when the button is clicked. The caller's isLoading
 * disables the button and puts a spinner in place of its label. Neither form checks its input, so
 * empty or malformed values are passed on exactly as typed.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.player.LoginButton
import app.player.LoginButtonAlt
import app.player.SettingsScreenLambda

/** Playlist tab: a name and an M3U URL (or a built-in playlist keyword). */
@Composable
fun PlaylistForm(isLoading: Boolean, onSubmit: (String, String) -> Unit) {
    // Remembered state only, so the typed text is lost when the form leaves composition.
    var name by remember { mutableStateOf("") }
    var url by remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = SettingsScreenLambda.M3U_NAME_LABEL, singleLine = true)
        // The Uri keyboard type only changes the soft keyboard layout; it does not check the URL's
        // format.
        OutlinedTextField(
            url, { url = it }, Modifier.fillMaxWidth(), label = SettingsScreenLambda.M3U_URL_LABEL, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
        // Disabled while loading, so a second submit cannot start during a running one.
        Button(onClick = { onSubmit(name, url) }, enabled = !isLoading, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            // The spinner stays inside the button, which keeps its fixed 56 dp height.
            if (isLoading) CircularProgressIndicator() else LoginButton()
        }
    }
}

/** Login tab: a name for the account, Xtream username, password and server. */
@Composable
fun LoginForm(isLoading: Boolean, onSubmit: (String, String, String, String) -> Unit) {
    var name by remember { mutableStateOf("") }
    var user by remember { mutableStateOf("") }
    var pass by remember { mutableStateOf("") }
    var server by remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Name") }, singleLine = true)
        OutlinedTextField(user, { user = it }, Modifier.fillMaxWidth(), label = { Text("Username") }, singleLine = true)
        // The transformation masks only what is drawn; pass holds the plain text, and that text
        // goes to onSubmit.
        OutlinedTextField(
            pass, { pass = it }, Modifier.fillMaxWidth(), label = { Text("Password") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        OutlinedTextField(server, { server = it }, Modifier.fillMaxWidth(), label = { Text("Server") }, singleLine = true)
        // The argument order is name, user, pass, server; the caller's lambda must take its
        // parameters in that order.
        Button(onClick = { onSubmit(name, user, pass, server) }, enabled = !isLoading, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            if (isLoading) CircularProgressIndicator() else LoginButtonAlt()
        }
    }
}
