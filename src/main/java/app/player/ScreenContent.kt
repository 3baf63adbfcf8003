/*
 * Compose building blocks for the TV screens: a gradient label card, a refresh button, a theme
 * picker and an account switcher. Each takes its state as parameters and sends user actions back
 * to the view models, such as refresh, setTheme, account loading and navigation. Focus callbacks
 * write into caller-owned MutableState flags, and reading those flags during composition swaps
 * borders and colours on the next recomposition. The account list is produced asynchronously and
 * reloads whenever the view model's refreshTrigger value changes.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.runtime.produceState
import androidx.compose.ui.res.painterResource
import club.joytv.tv.R
import java.util.Locale
import models.IPTVAccount
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.LiveViewModel
import app.account.StateViewModel
import androidx.navigation.NavController

/**
 * Holds no state of its own; every value it draws comes from the parameters or the view models
 * passed in.
 */
internal object ScreenContent {

    /** Card body: gradient background, tinted overlay and a centred label. */
    @Composable
    fun ColumnScope.GradientCard(colors: List<Color>, label: String, overlay: State<Color>) {
        Box(modifier = Modifier.fillMaxSize().background(Brush.linearGradient(colors))) {
            // matchParentSize sizes the overlay to the gradient box without changing that box's
            // measured size, and reading overlay.value here recomposes the card when the tint
            // changes.
            Box(modifier = Modifier.matchParentSize().background(overlay.value))
            Text(
                label,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    /** Top bar action button with a border while it has focus. */
    @Composable
    fun RowScope.TopBarActions(vm: LiveViewModel, focused: MutableState<Boolean>, tint: State<Color>) {
        // An empty Modifier leaves the chain unchanged while unfocused, so the border appears only
        // while focused.value is true.
        val border = if (focused.value) {
            Modifier.border(3.dp, MaterialTheme.colorScheme.tertiary, RoundedCornerShape(12.dp))
        } else {
            Modifier
        }
        IconButton(
            onClick = { vm.refresh() },
            modifier = Modifier.onFocusChanged { focused.value = it.isFocused }.then(border),
        ) {
            Icon(Icons.Default.Refresh, contentDescription = null, tint = tint.value)
        }
    }

    /** Theme picker: one focusable entry per theme. */
    @Composable
    fun ThemeList(padding: PaddingValues, themes: List<String>, vm: StateViewModel, currentTheme: String) {
        Column(modifier = Modifier.fillMaxSize().padding(32.dp)) {
            Text("Theme", color = Color.White, fontSize = 28.sp)
            Spacer(modifier = Modifier.height(24.dp))
            themes.forEach { theme ->
                var isFocused by remember { mutableStateOf(false) }
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .onFocusChanged { isFocused = it.isFocused }
                        .focusable()
                        .onKeyEvent { event ->
                            if (event.type == KeyEventType.KeyUp &&
                                (event.key == Key.DirectionCenter || event.key == Key.Enter)
                            ) {
                                vm.setTheme(theme)
                                true
                            } else {
                                false
                            }
                        }
                        .clickable { vm.setTheme(theme) }
                        .padding(vertical = 8.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = if (isFocused) {
                        MaterialTheme.colorScheme.primaryContainer
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant
                    },
                ) {
                    Text(
                        theme,
                        color = if (theme == currentTheme) MaterialTheme.colorScheme.primary else Color.White,
                    )
                }
            }
        }
    }

    /** Account switcher: title, scrollable account list and an add button. */
    @Composable
    fun SwitchAccount(
        padding: PaddingValues,
        vm: StateViewModel,
        nav: NavController,
        pendingAccount: MutableState<String?>,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "Switch Account",
                modifier = Modifier.padding(bottom = 24.dp),
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                accountItems(pendingAccount, vm, nav)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // popUpTo(0) with inclusive clears the existing back stack before opening login, so
            // Back from login does not return to this switcher.
            AddAccountButton(onClick = { nav.navigate("login") { popUpTo(0) { inclusive = true } } })
        }
    }

    /** One card per stored account (reloaded when refreshTrigger flips); a click selects it. */
    fun LazyListScope.accountItems(pendingAccount: MutableState<String?>, vm: StateViewModel, nav: NavController) {
        // All accounts sit in one lazy item, so the whole list is composed together rather than
        // per row.
        item {
            // Starts as an empty list and relaunches loadAccounts whenever refreshTrigger's value
            // changes; on first composition no cards show until the load returns.
            val accounts by produceState(emptyList<IPTVAccount>(), vm.refreshTrigger.value) { value = vm.loadAccounts() }
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                accounts.forEach { info ->
                    val onClick = remember(info) { NavigationAction3(vm, info, nav) }
                    val onFocus = remember(info) { ActionTask(info.id, 6, pendingAccount) }
                    Card(
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onFocus() },
                        border = if (pendingAccount.value == info.id) {
                            BorderStroke(3.dp, MaterialTheme.colorScheme.tertiary)
                        } else null,
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The account name doubles as the icon's content description.
                            Icon(painterResource(R.drawable.ic_user), info.name, Modifier.size(32.dp))
                            Spacer(modifier = Modifier.width(16.dp))
                            Column {
                                Text(info.name, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                                // Locale.ROOT keeps the uppercase result independent of the device
                                // language; for example "m3u" always becomes "M3U".
                                Text("Type: ${info.type.uppercase(Locale.ROOT)}", fontSize = 14.sp)
                            }
                        }
                    }
                }
            }
        }
    }

    /** The add-account tile under the list. */
    @Composable
    fun AddAccountButton(onClick: () -> Unit) {
        // The tile has a fixed 120dp height whatever the content inside it measures.
        Card(onClick = onClick, modifier = Modifier.fillMaxWidth().height(120.dp)) {
            ScreenComposable.addAccountScreen()
        }
    }
}

