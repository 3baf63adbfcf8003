package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account.StateViewModel

/**
 * The app's theme around every screen: dark or light as the view model's isDarkMode says (worked
 * out from the stored themeMode, see AccountViewModel.setTheme).
 */
@Composable
fun ScreenHost(stateViewModel: StateViewModel, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (stateViewModel.isDarkMode.value) darkColorScheme() else lightColorScheme()) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
    }
}
