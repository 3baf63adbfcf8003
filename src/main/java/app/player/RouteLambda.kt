package app.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.account.StateViewModel
import app.account.UpdateViewModel
import app.saveable.StateHolder
import app.saveable.StateRegistry
import app.textfield.LabelSizeRef
import app.ui.compose.ComposeHelpers
import app.ui.compose.ListenerDisposal
import app.ui.screens.CallbackLambda
import app.ui.screens.ClickCallback
import ui.navigation.ComposableRoutes
import ui.navigation.DetailRoute
import ui.navigation.HomeRouteBuilder
import ui.navigation.LoadingRouteBuilder
import app.ui.screens.TextFieldPadding
import kotlin.math.roundToInt

/**
 * Single-argument lambda, one variant per [kind].
 */
class RouteLambda(
    private val scope: Any?,
    private val navigator: Any?,
    private val actions: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Focus-redirect form, kind 1. Arguments land in different fields than their order suggests:
     * armed in scope, requesters in navigator, onEmpty in actions.
     */
    constructor(
        requesters: SnapshotStateList<FocusRequester>,
        onEmpty: () -> Unit,
        armed: MutableState<Boolean>,
    ) : this(armed, requesters, onEmpty, 1)

    /**
     * Which fields are read, and what o must be, depend on kind. A mismatched kind fails at the
     * first cast.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val primaryState = scope as MutableState<*>
                val secondaryState = navigator as MutableState<*>
                val player = actions as State<*>
                // A listener is attached only if the player already exists. A ListenerDisposal
                // with the same listener and player state is returned in either case.
                val listener = PlayerListenerBridge(onPlayingChanged = primaryState, onIsPlayingStateChanged = secondaryState)
                (player.value as ExoPlayer?)?.addListener(listener)
                ListenerDisposal(listener, 2, player)
            }
            1 -> {
                val requesters = navigator as List<*>
                val onEmpty = actions as () -> Unit
                val armed = scope as MutableState<*>
                val focusState = o as FocusState
                // Only a focus gain while armed redirects focus. It goes to the first requester if
                // any exist, otherwise onEmpty runs. armed is read before setFlag, so the test
                // uses its value from before this event.
                if (focusState.isFocused && armed.value as Boolean) {
                    if (!requesters.isEmpty()) (requesters[0] as FocusRequester).requestFocus()
                    if (requesters.isEmpty()) onEmpty()
                }
                ComposeHelpers.setFlag(focusState, armed)
                Unit
            }
            2 -> {
                val channelsState = scope as State<*>
                val viewModel = navigator as StateViewModel
                val navController = actions as NavHostController
                val listScope = o as LazyListScope
                val value = channelsState.value as List<*>
                val size = value.size
                val contentType = ItemCountLambda(itemLambdas = value, count = 10)
                val itemContent = ChannelItemLambda(navigator = viewModel, state = navController, content = value, index = 0)
                // key is null, so rows are keyed by position rather than by channel. The item
                // lambda gets the whole list and reads by index.
                listScope.items(count = size, key = null, contentType = contentType, itemContent = itemContent)
                Unit
            }
            3 -> {
                val holder = scope as StateHolder
                val registry = actions as StateRegistry
                val key = navigator
                // A key may be registered only once. The check runs before the saved entry is
                // removed, so a duplicate throws without discarding that state. A fresh
                // registration drops the saved entry and maps the key to the new registry.
                if (holder.registries.contains(key)) throw IllegalArgumentException("Key " + key + " was used multiple times ")
                holder.savedStates.remove(key)
                holder.registries[key] = registry
                ClickCallback(entry = holder, route = key, content = registry, index = 1)
            }
            4 -> {
                val labelSize = scope as LabelSizeRef
                val padding = navigator as PaddingValues
                val alignment = actions as Alignment.Horizontal
                val drawScope = o as ContentDrawScope
                val label = labelSize.get()
                val labelWidth = label.width
                with(drawScope) {
                    // With zero label width nothing is cut and the content draws whole.
                    if (labelWidth > 0f) {
                        val innerPadding = TextFieldPadding.inner.toPx()
                        val leftPadding = padding.calculateLeftPadding(layoutDirection).toPx()
                        val rightPadding = padding.calculateRightPadding(layoutDirection).toPx()
                        val labelStart = alignment.align(
                            labelWidth.roundToInt(),
                            (size.width - leftPadding - rightPadding).roundToInt(),
                            layoutDirection
                        ) + leftPadding
                        // The cut spans the label plus innerPadding on each side and is centred
                        // vertically on the top edge. Example in px: width 300, paddings 16 and
                        // 16, label 100 by 20, innerPadding 4, Start alignment in left-to-right
                        // layout. That gives labelStart 16, center 66, left 12, right 120, top
                        // -10, bottom 10.
                        val divisor = 2f
                        val halfWidth = labelWidth / divisor
                        val center = labelStart + halfWidth
                        val rawLeft = center - halfWidth - innerPadding
                        // Clamped so the cut never starts before 0 or ends past the field width.
                        val left = if (rawLeft < 0f) 0f else rawLeft
                        val rawRight = center + halfWidth + innerPadding
                        val width = size.width
                        val right = if (rawRight > width) width else rawRight
                        val labelHeight = label.height
                        val top = -labelHeight / divisor
                        val bottom = labelHeight / divisor
                        // Cut the outline out where the label sits.
                        clipRect(left, top, right, bottom, ClipOp.Difference) {
                            drawScope.drawContent()
                        }
                    } else {
                        drawContent()
                    }
                }
                Unit
            }
            else -> {
                // Route strings must match the strings later passed to navigate, and placeholders
                // in braces become arguments. The ComposableRoutes indices 0 to 22 are each used
                // exactly once below, one per route.
                val navController = scope as NavHostController
                val viewModel = navigator as StateViewModel
                val updateViewModel = actions as UpdateViewModel
                val builder = o as NavGraphBuilder
                val homeContent = HomeRouteBuilder(callback = navController, index = 0)
                builder.composable("home", content = homeContent)
                // details/{id} declares its argument through CallbackLambda 8. The live-channels
                // and player arguments use 9 to 15.
                val list = listOf(navArgument("id", CallbackLambda(index = 8)))
                val detailsContent = HomeRouteBuilder(callback = navController, index = 1)
                builder.composable("details/{id}", arguments = list, content = detailsContent)
                builder.composable("loading", content = LoadingRouteBuilder.INSTANCE)
                val loginContent = ComposableRoutes(viewModel = viewModel, index = 17, callback = navController)
                builder.composable("login", content = loginContent)
                val themeContent = ComposableRoutes(viewModel = viewModel, index = 18, callback = navController)
                builder.composable("theme", content = themeContent)
                val streamFormatContent = ComposableRoutes(viewModel = viewModel, index = 19, callback = navController)
                builder.composable("streamFormat", content = streamFormatContent)
                val autoStartContent = ComposableRoutes(viewModel = viewModel, index = 20, callback = navController)
                builder.composable("autoStart", content = autoStartContent)
                val languageContent = ComposableRoutes(viewModel = viewModel, index = 21, callback = navController)
                builder.composable("language", content = languageContent)
                val clearCacheContent = ComposableRoutes(viewModel = viewModel, index = 22, callback = navController)
                builder.composable("clear_cache", content = clearCacheContent)
                val resetDataContent = ComposableRoutes(viewModel = viewModel, index = 0, callback = navController)
                builder.composable("reset_data", content = resetDataContent)
                val versionContent = DetailRoute(actions = updateViewModel, navigator = viewModel, scope = navController)
                builder.composable("version", content = versionContent)
                val supportContent = ComposableRoutes(viewModel = viewModel, index = 1, callback = navController)
                builder.composable("support", content = supportContent)
                val dashboardContent = ComposableRoutes(viewModel = viewModel, index = 2, callback = navController)
                builder.composable("dashboard", content = dashboardContent)
                val favoritesContent = ComposableRoutes(viewModel = viewModel, index = 3, callback = navController)
                builder.composable("favorites", content = favoritesContent)
                val liveCategoriesContent = ComposableRoutes(viewModel = viewModel, index = 4, callback = navController)
                builder.composable("live_categories", content = liveCategoriesContent)
                val list1 = listOf(navArgument("categoryId", CallbackLambda(index = 9)))
                val liveChannelsContent = ComposableRoutes(viewModel = viewModel, index = 5, callback = navController)
                builder.composable("live_channels/{categoryId}", arguments = list1, content = liveChannelsContent)
                // Only streamUrl is a path segment. The other five are query parameters, and each
                // has its own declared argument.
                val list2 = listOf(
                    navArgument("streamUrl", CallbackLambda(index = 10)),
                    navArgument("logoUrl", CallbackLambda(index = 11)),
                    navArgument("channelName", CallbackLambda(index = 12)),
                    navArgument("httpReferrer", CallbackLambda(index = 13)),
                    navArgument("isLive", CallbackLambda(index = 14)),
                    navArgument("vmMode", CallbackLambda(index = 15))
                )
                val playerContent = ComposableRoutes(viewModel = viewModel, index = 6, callback = navController)
                builder.composable(
                    "player/{streamUrl}?logoUrl={logoUrl}&channelName={channelName}&httpReferrer={httpReferrer}&isLive={isLive}&vmMode={vmMode}",
                    arguments = list2,
                    content = playerContent
                )
                val movieCategoriesContent = ComposableRoutes(viewModel = viewModel, index = 7, callback = navController)
                builder.composable("movie_categories", content = movieCategoriesContent)
                val moviesContent = ComposableRoutes(viewModel = viewModel, index = 8, callback = navController)
                // movies, movieDetails, series, seriesDetails and episodePlayer declare no
                // arguments list, so their placeholders are read as plain strings.
                builder.composable("movies/{categoryId}", content = moviesContent)
                val movieDetailsContent = ComposableRoutes(viewModel = viewModel, index = 9, callback = navController)
                builder.composable("movieDetails/{title}/{stream}/{poster}", content = movieDetailsContent)
                val seriesCategoriesContent = ComposableRoutes(viewModel = viewModel, index = 10, callback = navController)
                builder.composable("series_categories", content = seriesCategoriesContent)
                val seriesContent = ComposableRoutes(viewModel = viewModel, index = 11, callback = navController)
                builder.composable("series/{categoryId}", content = seriesContent)
                val seriesDetailsContent = ComposableRoutes(viewModel = viewModel, index = 12, callback = navController)
                builder.composable("seriesDetails/{seriesId}/{seriesName}/{cover}", content = seriesDetailsContent)
                val episodePlayerContent = ComposableRoutes(viewModel = viewModel, index = 13, callback = navController)
                builder.composable("episodePlayer/{episodeId}/{episodeTitle}", content = episodePlayerContent)
                val settingsContent = ComposableRoutes(viewModel = viewModel, index = 14, callback = navController)
                builder.composable("settings", content = settingsContent)
                val userDetailContent = ComposableRoutes(viewModel = viewModel, index = 15, callback = navController)
                builder.composable("userDetail", content = userDetailContent)
                val switchAccountContent = ComposableRoutes(viewModel = viewModel, index = 16, callback = navController)
                builder.composable("switchAccount", content = switchAccountContent)
                Unit
            }
        }
    }
}
