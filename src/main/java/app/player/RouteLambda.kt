/*
 * Registers every screen of the app on a NavGraphBuilder. The class is itself a (NavGraphBuilder)
 * -> Unit, so an instance can be passed wherever a graph-builder lambda is expected. Each time
 * invoke runs, it casts the untyped constructor values to the nav controller and the two view
 * models. It then builds one content object per route and calls that object from the route's
 * composable lambda. Most screens use ComposableRoutes with a kind number; home and details use
 * HomeRouteBuilder, version uses DetailRoute, and loading calls LoadingRouteBuilder directly.
 */
package app.player

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.account.StateViewModel
import app.account.UpdateViewModel
import app.ui.screens.CallbackLambda
import ui.navigation.ComposableRoutes
import ui.navigation.DetailRoute
import ui.navigation.HomeRouteBuilder
import ui.navigation.LoadingRouteBuilder

/**
 * The app's nav graph: one destination per route.
 */
class RouteLambda(
    private val navHostController: Any?,
    private val stateViewModel: Any?,
    private val updates: Any?,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // These are casts to non-null types, so a null or wrong-typed constructor value throws
        // here, before any destination is registered.
        val navController = navHostController as NavHostController
        val viewModel = stateViewModel as StateViewModel
        val updateViewModel = updates as UpdateViewModel
        // Content objects are built outside the composable lambdas, so each one is created once
        // per invoke and reused every time its route composes.
        val homeContent = HomeRouteBuilder(callback = navController, index = 0)
        builder.composable("home") { homeContent(this, it) }
        // The id argument of details is configured by CallbackLambda index 8, which sets its type
        // and any default.
        val list = listOf(navArgument("id", CallbackLambda(index = 8)))
        val detailsContent = HomeRouteBuilder(callback = navController, index = 1)
        // details uses a second HomeRouteBuilder instance with index 1; home uses index 0. Only
        // the index separates the two screens.
        builder.composable("details/{id}", arguments = list) { detailsContent(this, it) }
        builder.composable("loading") { LoadingRouteBuilder(this, it) }
        // Every ComposableRoutes in this graph gets a different kind, covering 0 through 22, along
        // with the same viewModel and navController. The kind is the only value that tells them
        // apart.
        val loginContent = ComposableRoutes(dependencies = viewModel, kind = 17, navController = navController)
        builder.composable("login") { loginContent(this, it) }
        val themeContent = ComposableRoutes(dependencies = viewModel, kind = 18, navController = navController)
        builder.composable("theme") { themeContent(this, it) }
        val streamFormatContent = ComposableRoutes(dependencies = viewModel, kind = 19, navController = navController)
        builder.composable("streamFormat") { streamFormatContent(this, it) }
        val autoStartContent = ComposableRoutes(dependencies = viewModel, kind = 20, navController = navController)
        builder.composable("autoStart") { autoStartContent(this, it) }
        val languageContent = ComposableRoutes(dependencies = viewModel, kind = 21, navController = navController)
        builder.composable("language") { languageContent(this, it) }
        val clearCacheContent = ComposableRoutes(dependencies = viewModel, kind = 22, navController = navController)
        builder.composable("clear_cache") { clearCacheContent(this, it) }
        val resetDataContent = ComposableRoutes(dependencies = viewModel, kind = 0, navController = navController)
        builder.composable("reset_data") { resetDataContent(this, it) }
        // version is the only route given updateViewModel, and it is built with DetailRoute
        // instead of ComposableRoutes.
        val versionContent = DetailRoute(stateViewModel = viewModel, navController = navController, updateViewModel = updateViewModel)
        builder.composable("version") { versionContent(this, it) }
        val supportContent = ComposableRoutes(dependencies = viewModel, kind = 1, navController = navController)
        builder.composable("support") { supportContent(this, it) }
        val dashboardContent = ComposableRoutes(dependencies = viewModel, kind = 2, navController = navController)
        builder.composable("dashboard") { dashboardContent(this, it) }
        val favoritesContent = ComposableRoutes(dependencies = viewModel, kind = 3, navController = navController)
        builder.composable("favorites") { favoritesContent(this, it) }
        val liveCategoriesContent = ComposableRoutes(dependencies = viewModel, kind = 4, navController = navController)
        builder.composable("live_categories") { liveCategoriesContent(this, it) }
        val list1 = listOf(navArgument("categoryId", CallbackLambda(index = 9)))
        val liveChannelsContent = ComposableRoutes(dependencies = viewModel, kind = 5, navController = navController)
        // The categoryId argument of live_channels is configured by CallbackLambda index 9.
        builder.composable("live_channels/{categoryId}", arguments = list1) { liveChannelsContent(this, it) }
        // Only streamUrl is a path segment. logoUrl, channelName, httpReferrer, isLive and vmMode
        // are query parameters matched by name. They take their settings from CallbackLambda
        // indexes 10 to 15, in the order listed.
        val list2 = listOf(
            navArgument("streamUrl", CallbackLambda(index = 10)),
            navArgument("logoUrl", CallbackLambda(index = 11)),
            navArgument("channelName", CallbackLambda(index = 12)),
            navArgument("httpReferrer", CallbackLambda(index = 13)),
            navArgument("isLive", CallbackLambda(index = 14)),
            navArgument("vmMode", CallbackLambda(index = 15))
        )
        val playerContent = ComposableRoutes(dependencies = viewModel, kind = 6, navController = navController)
        builder.composable(
            "player/{streamUrl}?logoUrl={logoUrl}&channelName={channelName}&httpReferrer={httpReferrer}&isLive={isLive}&vmMode={vmMode}",
            arguments = list2,
        ) { playerContent(this, it) }
        val movieCategoriesContent = ComposableRoutes(dependencies = viewModel, kind = 7, navController = navController)
        builder.composable("movie_categories") { movieCategoriesContent(this, it) }
        val moviesContent = ComposableRoutes(dependencies = viewModel, kind = 8, navController = navController)
        // This route and all routes after it have no arguments list. Navigation still reads their
        // placeholders, as strings.
        builder.composable("movies/{categoryId}") { moviesContent(this, it) }
        val movieDetailsContent = ComposableRoutes(dependencies = viewModel, kind = 9, navController = navController)
        // Each placeholder fills one path segment between slashes, so a title, stream or poster
        // value that contains an unencoded slash will not match this route.
        builder.composable("movieDetails/{title}/{stream}/{poster}") { movieDetailsContent(this, it) }
        val seriesCategoriesContent = ComposableRoutes(dependencies = viewModel, kind = 10, navController = navController)
        builder.composable("series_categories") { seriesCategoriesContent(this, it) }
        val seriesContent = ComposableRoutes(dependencies = viewModel, kind = 11, navController = navController)
        builder.composable("series/{categoryId}") { seriesContent(this, it) }
        val seriesDetailsContent = ComposableRoutes(dependencies = viewModel, kind = 12, navController = navController)
        builder.composable("seriesDetails/{seriesId}/{seriesName}/{cover}") { seriesDetailsContent(this, it) }
        val episodePlayerContent = ComposableRoutes(dependencies = viewModel, kind = 13, navController = navController)
        // Each episode value likewise fills a single path segment, read as a string.
        builder.composable("episodePlayer/{episodeId}/{episodeTitle}") { episodePlayerContent(this, it) }
        val settingsContent = ComposableRoutes(dependencies = viewModel, kind = 14, navController = navController)
        // settings, userDetail and switchAccount use kinds 14, 15 and 16 and take no arguments.
        builder.composable("settings") { settingsContent(this, it) }
        val userDetailContent = ComposableRoutes(dependencies = viewModel, kind = 15, navController = navController)
        builder.composable("userDetail") { userDetailContent(this, it) }
        val switchAccountContent = ComposableRoutes(dependencies = viewModel, kind = 16, navController = navController)
        builder.composable("switchAccount") { switchAccountContent(this, it) }
    }
}
