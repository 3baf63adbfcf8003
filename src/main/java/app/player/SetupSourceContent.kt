/*
 * Draws the source setup screen as a content lambda that takes padding: a title, a two-tab row,
 * and below it either the playlist form or the login form. The tab row and the form both read
 * selectedTab, so a tab click switches the form on the next recomposition. Both forms get the
 * caller's isLoading value and a submit callback built from the shared scope, repository and view
 * model. The playlist callback also gets onSuccess, and the login callback gets the NavController.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.account.StateViewModel
import app.account.XtreamRepository
import app.ui.screens.LoginForm
import app.ui.screens.PlaylistForm
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the dependencies and two states owned by the caller; this class writes selectedTab but
 * only reads isLoading.
 */
class SetupSourceContent(
    val scope: CoroutineScope,
    val repository: XtreamRepository,
    val stateViewModel: StateViewModel,
    val onSuccess: () -> Unit,
    val navController: NavController,
    val selectedTab: MutableState<Int>,
    val isLoading: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(32.dp)
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Setup Source",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color(0xFFE1BEE7),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(15.dp))
            TabRow(
                selectedTabIndex = selectedTab.value,
                containerColor = Color(0xFF311B92),
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = with(TabRowDefaults) {
                            // tabPositions has one entry per tab, so selectedTab must be 0 or 1
                            // here, or the lookup throws IndexOutOfBoundsException.
                            Modifier.tabIndicatorOffset(tabPositions[selectedTab.value])
                        }
                    )
                }
            ) {
                Tab(
                    selected = selectedTab.value == 0,
                    onClick = { selectedTab.value = 0 },
                    text = { Text("Playlist") }
                )
                Tab(
                    selected = selectedTab.value == 1,
                    onClick = { selectedTab.value = 1 },
                    text = { Text("Login") }
                )
            }
            Spacer(modifier = Modifier.height(24.dp))

            // Any tab value other than 0 shows the login form.
            if (selectedTab.value == 0) {
                // Remembered so the callback keeps its identity across recompositions and is
                // rebuilt only when one of the keyed dependencies changes.
                val onSubmit = remember(scope, repository, stateViewModel, onSuccess) {
                    UrlRequestCallback(0, onSuccess, scope, repository, stateViewModel)
                }
                PlaylistForm(isLoading.value, onSubmit)
            } else {
                // The keys include navController instead of onSuccess, matching the arguments
                // ServerLoginAction receives.
                val onSubmit = remember(scope, repository, stateViewModel, navController) {
                    ServerLoginAction(scope, repository, stateViewModel, navController)
                }
                LoginForm(isLoading.value, onSubmit)
            }
        }
    }
}
