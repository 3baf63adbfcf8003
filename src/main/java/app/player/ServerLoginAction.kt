/*
 * Turns a login form's four values into a coroutine that runs the Xtream login and navigates only
 * when it succeeds. Nothing else happens when the login fails.
 */
package app.player

import androidx.navigation.NavController
import app.account.AccountViewModel
import app.account.XtreamLoginCoroutine
import app.account.XtreamRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each call launches its own coroutine, so repeated calls start independent logins. The lambda
 * takes its arguments in the order name, user, pass, server.
 */
fun ServerLoginAction(
    coroutineScope: CoroutineScope,
    xtreamRepository: XtreamRepository,
    serverStore: AccountViewModel,
    navController: NavController
): (String, String, String, String) -> Unit = { name: String, user: String, pass: String, server: String ->
    coroutineScope.launch(
        block = ServerLoginTask(xtreamRepository, name, user, pass, server, serverStore, navController)
    )
}

/** Runs the Xtream login; only a successful one leaves the login screen for the dashboard. */
private fun ServerLoginTask(
    repository: XtreamRepository,
    name: String,
    user: String,
    pass: String,
    server: String,
    serverStore: AccountViewModel,
    navController: NavController
): suspend CoroutineScope.() -> Unit = {
    if (XtreamLoginCoroutine(server, user, pass, repository, name, serverStore).login()) {
        // This runs in the launched coroutine once login() has returned true.
        NavigationAction(navController, 28).invoke()
    }
}
