package app.player

import app.account.ServerStore
import app.account.XtreamRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each call launches a separate coroutine in the given scope, so repeated calls start separate
 * logins.
 */
private fun ServerLoginAction(
    coroutineScope: CoroutineScope,
    xtreamRepository: XtreamRepository,
    serverStore: ServerStore,
    navController: a5.o0
): (String, String, String, String) -> Unit = { name: String, user: String, pass: String, server: String ->
    coroutineScope.launch(
        block = ServerLoginTask(xtreamRepository, name, user, pass, server, serverStore, navController, 0)
    )
}
