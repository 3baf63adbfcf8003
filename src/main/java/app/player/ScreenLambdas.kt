/*
 * Draws fixed-text Compose screen bodies and short labels. Two centred columns show static about
 * and support text. Several RowScope extensions draw only a label. The RowScope receiver matches a
 * Material button's content slot, so these labels can be passed wherever such a slot is expected.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AboutContent(
    padding: PaddingValues
) {
    // fillMaxSize comes before the caller's padding, so the block is centred within the area left
    // inside that padding rather than across the whole screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("JoyTV+", fontSize = 28.sp,)
        // The gap under the title (24 dp) is wider than the gap between the two detail lines (12
        // dp), which sets the title apart as a heading.
        Spacer(modifier = Modifier.height(24.dp))

        Text("App Version: 1.0.2", fontSize = 20.sp)
        Spacer(modifier = Modifier.height(12.dp))
        Text("Build Number: 128", fontSize = 20.sp)
    }
}

// The scaffold padding is not applied; the content uses a fixed padding instead.
@Composable
public fun SupportContent(
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Support", fontSize = 28.sp)
        Spacer(modifier = Modifier.height(24.dp))
        Text("Email: support@mediaapp.example", fontSize = 20.sp)
        Spacer(modifier = Modifier.height(12.dp))

        Text("Website: https://mediaapp.example", fontSize = 20.sp)
    }
}

@Composable
public fun RowScope.LoginButton(
) {
    // The Box fills the whole row slot and centres its child, so the label sits in the middle of
    // the slot instead of hugging the start edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text("Login", fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}

@Composable
public fun RowScope.LoginButtonAlt(
) {
    // This draws exactly what LoginButton draws, so either can be used at a call site with the
    // same result.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text("Login", fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}

@Composable
public fun RowScope.WatchNowButton(
) {
    // The colour is read from the enclosing MaterialTheme's secondary role, so it changes with
    // whatever theme wraps the call.
    Text("Watch Now", color = MaterialTheme.colorScheme.secondary, fontWeight = FontWeight.Bold)
}

@Composable
public fun RowScope.LogoutButton(
) {
    // This label and CancelButton use default text styling, so any colour or weight comes from the
    // enclosing slot's content defaults.
    Text("Logout")
}

@Composable
public fun RowScope.CancelButton(
) {
    Text("Cancel")
}
