/*
 * Draws one of several small composable pieces, chosen by kind: a favorite heart (kinds 1 and 5),
 * an option row with a check mark (kinds 2 and 7), a channel logo (kind 3) or a settings tile
 * (kind 6). The value and state fields are untyped, and each branch casts them to the types it
 * expects. So whoever builds the lambda must pair each kind with matching value and state objects.
 * The branches that read a MutableState or collect the favorites flow recompose on their own when
 * those change. The others only show what they were given when built.
 */
package app.player

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.LiveChannelViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import models.FavoriteItem
import models.LiveModel

class ComposeContentLambda(
    private val value: Any?,
    private val kind: Int,
    private val state: Any?,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // A kind with no branch, such as 0 or 4, emits nothing. A value or state of the wrong
        // class throws ClassCastException when its branch runs.
        when (kind) {
                    1 -> {
                            // Reading the MutableState here makes the icon recompose when the
                            // selected item changes. A null item gives a null streamUrl, which
                            // matches only favorites whose streamUrl is also null.
                            val streamUrl = (state as MutableState<FavoriteItem?>).value?.streamUrl
                            // collectAsState subscribes to the favorites flow, so adding or
                            // removing a favorite redraws the heart with no further wiring.
                            val favorites = (value as LiveChannelViewModel).favorites.collectAsState().value
                            // Example: if the favorites hold stream URLs a and b and the selected
                            // item has b, isFavorite is true and the filled heart is shown. If it
                            // has c, the outlined heart is shown.
                            val isFavorite = favorites.any { item -> item.streamUrl == streamUrl }
                            Icon(
                                if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = "Favorite",
                                tint = Color.Green
                            )
                    }
                    2 -> {
                            val option = value as String
                            // The cast to MutableState<String> is unchecked, so the type argument
                            // is not verified. A state of any other element type fails only when
                            // its value is used.
                            val selectedOption = state as MutableState<String>
                            Row(
                                Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(option, modifier = Modifier.padding(20.dp), color = Color.LightGray, fontSize = 20.sp)
                                // The check mark appears only on an exact, case-sensitive string
                                // match. For example, with option Auto and selection Auto, the row
                                // shows a trailing check.
                                if (selectedOption.value == option) {
                                    Text("\u2713", modifier = Modifier.padding(end = 20.dp), color = Color.Green, fontSize = 22.sp)
                                }
                            }
                    }
                    3 -> {
                            val channel = state as LiveModel
                            // Asks Coil to decode the logo at 120 by 120 pixels. It is then drawn
                            // in a 60 dp box and cropped to fill it, so the aspect ratio is kept
                            // and the edges may be cut.
                            val request = ImageRequest.Builder(value as Context)
                                .data(channel.iconUrl)
                                .size(120, 120)
                                .build()
                            Image(
                                painter = rememberAsyncImagePainter(request),
                                contentDescription = channel.name,
                                modifier = Modifier.size(60.dp),
                                contentScale = ContentScale.Crop
                            )
                    }
                    // The same heart as kind 1, but keyed by a fixed URL string and not a state
                    // holder. It only redraws when the favorites change.
                    5 -> {
                            val favorites = (value as LiveChannelViewModel).favorites.collectAsState().value
                            val streamUrl = state as String
                            val isFavorite = favorites.any { item -> item.streamUrl == streamUrl }
                            Icon(
                                if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = "Favorite",
                                tint = Color.Green
                            )
                    }
                    6 -> {
                            val setting = value as SettingItem
                            val isSelected = state as MutableState<Boolean>
                            Column(
                                Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // setting.icon must be a drawable resource id, because
                                // painterResource loads it from the app resources.
                                val icon = painterResource(setting.icon)
                                // The icon tint and the text color below switch together, so a
                                // selected tile shows both in the theme's primary color.
                                val iconTint = if (isSelected.value)
                                    MaterialTheme.colorScheme.primary
                                else
                                    MaterialTheme.colorScheme.onSurface
                                Icon(
                                    icon,
                                    setting.title,
                                    Modifier.size(32.dp),
                                    tint = iconTint
                                )
                                Spacer(Modifier.height(8.dp))
                                val textColor = if (isSelected.value)
                                    MaterialTheme.colorScheme.primary
                                else
                                    MaterialTheme.colorScheme.onSurface
                                Text(
                                    setting.title,
                                    color = textColor,
                                    fontSize = 16.sp
                                )
                            }
                    }
                    7 -> {
                            val option = value as String
                            // Unlike kind 2, the selection is a plain String captured when the
                            // lambda was built. A new selection only shows once a new lambda is
                            // created. The label also uses the theme's onSurface color, not fixed
                            // light gray.
                            val selectedAudio = state as String
                            Row(
                                Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(option, modifier = Modifier.padding(20.dp), color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp)
                                if (selectedAudio == option) {
                                    Text("\u2713", modifier = Modifier.padding(end = 20.dp), color = Color.Green, fontSize = 22.sp)
                                }
                            }
                    }
                }
    }
}
