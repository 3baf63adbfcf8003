/*
 * Dispatches one composable call to one of many screens, chosen by the integer given at
 * construction. The untyped dependencies and navController fields are cast in each branch to the
 * types that screen needs, so a kind paired with the wrong arguments fails with a
 * ClassCastException during composition. Route branches read string arguments from the back stack
 * entry in p2 and substitute defaults when they are absent. The fallback branch renders one poster
 * card from a list. Click handlers are built inside remember, so recompositions reuse the same
 * instance while its keys are unchanged.
 */
package ui.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.StateViewModel
import app.player.ActionTask
import app.player.EpisodePlayerScreen
import app.player.NavigationAction
import app.player.PlayerContent
import app.player.PlayerScreen
import app.player.Poster
import app.profile.ProfileClick
import app.ui.ChannelListScreen
import app.ui.LoginScreen
import app.ui.MovieDetailScreen
import app.ui.ResetCacheSection
import app.ui.SeriesListScreen
import app.ui.SettingsScreen
import app.ui.ThemePickerScreen
import app.ui.screens.CategoryScreen
import app.ui.screens.SeriesDetailsScreen
import app.ui.screens.SupportScreen
import app.ui.screens.LanguageScreen
import app.ui.screens.ProfileCard
import app.ui.screens.StreamFormatSelector
import ui.components.posterCard
import ui.input.switchAccountScreen
import ui.input.mainScreen
import ui.input.liveCategoriesScreen
import ui.input.resetDataScreen
import ui.input.seriesScreen
import ui.input.movieCategoriesScreen
import ui.input.autoStartScreen

/**
 * Screen content selected by [kind]; [p2] is the back stack entry for routes,
 * or the item index for the poster list item.
 */
class ComposableRoutes(
    private val dependencies: Any?,
    private val kind: Int,
    private val navController: Any?,
  ) {

    @Composable
    operator fun invoke(
      p1: Any?,
      p2: Any?,
    ): Any {
      // The chosen screen call's result is returned as Any. Values 0 to 22 map to fixed screens,
      // and every other value falls through to the poster branch.
      return when (kind) {
          0 -> {
              // Branches like this one need no route arguments and only cast the two constructor
              // fields before passing them on.
              resetDataScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          1 -> {
              SupportScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          2 -> {
              // Casting once here lets the same typed instances serve both as remember keys and as
              // arguments.
              val viewmodel = dependencies as StateViewModel
              val navcontroller = navController as NavController
              // ActionTask holds both the view model and the controller, so it is keyed on both.
              // Each NavigationAction holds only the controller and is keyed on it alone. The
              // integer passed to each is consumed by those classes and is not interpreted here.
              mainScreen(
                stateViewModel = viewmodel,
                navController = navcontroller,
                onLiveClick = remember(viewmodel, navcontroller) { ActionTask(viewmodel, 17, navcontroller) },
                onMoviesClick = remember(navcontroller) { NavigationAction(navcontroller, 21) },
                onSeriesClick = remember(navcontroller) { NavigationAction(navcontroller, 22) },
                onSearchClick = remember(navcontroller) { NavigationAction(navcontroller, 20) },
                onProfileClick = remember(navcontroller) { NavigationAction(navcontroller, 25) },
                onThemeClick = remember(navcontroller) { NavigationAction(navcontroller, 23) },
                onLanguageClick = remember(navcontroller) { NavigationAction(navcontroller, 24) },
                onNavigateToDetail = remember(navcontroller) { NavigationAction(navcontroller, 26) },
              )
          }
          3 -> {
              PlayerScreen(
                dependencies = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          4 -> {
              liveCategoriesScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          5 -> {
              // In route branches p2 must be a NavBackStackEntry; any other type throws
              // ClassCastException.
              val backStackEntry = p2 as NavBackStackEntry
              ChannelListScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
                categoryId = backStackEntry.arguments?.getString("categoryId") ?: "0",
              )
          }
          6 -> {
              val backStackEntry = p2 as NavBackStackEntry
              // The default makes a missing key read as "0", so only an explicit "1" counts as
              // live. A null bundle also gives false, because null == "1" is false.
              val isLive = backStackEntry.arguments?.getString("isLive", "0") == "1"
              // Each text argument defaults to an empty string before Uri.decode, so a
              // percent-encoded value such as "a%20b" arrives as "a b". vmMode falls back to
              // "live" both when the key is missing and when the bundle is null.
              PlayerContent(
                dependencies = dependencies as StateViewModel,
                navController = navController as NavController,
                streamUrl = Uri.decode(backStackEntry.arguments?.getString("streamUrl") ?: ""),
                logoUrl = Uri.decode(backStackEntry.arguments?.getString("logoUrl") ?: ""),
                channelName = Uri.decode(backStackEntry.arguments?.getString("channelName") ?: ""),
                httpReferrer = Uri.decode(backStackEntry.arguments?.getString("httpReferrer") ?: ""),
                isLive = isLive,
                vmMode = backStackEntry.arguments?.getString("vmMode", "live") ?: "live",
              )
          }
          7 -> {
              movieCategoriesScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          8 -> {
              val backStackEntry = p2 as NavBackStackEntry
              CategoryScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
                categoryId = backStackEntry.arguments?.getString("categoryId") ?: "0",
              )
          }
          9 -> {
              val backStackEntry = p2 as NavBackStackEntry
              // Title and stream default to empty, but thumbnail stays null when poster is absent.
              // Unlike kinds 6, 12 and 13, none of these values are Uri-decoded.
              MovieDetailScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
                name = backStackEntry.arguments?.getString("title") ?: "",
                stream = backStackEntry.arguments?.getString("stream") ?: "",
                thumbnail = backStackEntry.arguments?.getString("poster"),
              )
          }
          10 -> {
              SeriesListScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          11 -> {
              val backStackEntry = p2 as NavBackStackEntry
              seriesScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
                categoryId = backStackEntry.arguments?.getString("categoryId") ?: "",
              )
          }
          12 -> {
              val backStackEntry = p2 as NavBackStackEntry
              SeriesDetailsScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
                seriesId = backStackEntry.arguments?.getString("seriesId")?.toIntOrNull() ?: 0,
                seriesName = Uri.decode(backStackEntry.arguments?.getString("seriesName") ?: ""),
                cover = Uri.decode(backStackEntry.arguments?.getString("cover") ?: ""),
              )
          }
          13 -> {
              val backStackEntry = p2 as NavBackStackEntry
              EpisodePlayerScreen(
                dependencies = dependencies as StateViewModel,
                navController = navController as NavController,
                episodeId = backStackEntry.arguments?.getString("episodeId")?.toIntOrNull() ?: 0,
                episodeTitle = Uri.decode(backStackEntry.arguments?.getString("episodeTitle") ?: ""),
              )
          }
          14 -> {
              SettingsScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          15 -> {
              // With no keys, remember keeps one ProfileClick for as long as this call stays in
              // the composition.
              val onEditProfile = remember { ProfileClick(1) }
              ProfileCard(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
                onEditProfile = onEditProfile,
              )
          }
          16 -> {
              switchAccountScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          17 -> {
              LoginScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
                onLoginSuccess = remember(navController) { NavigationAction(navController, 28) },
              )
          }
          18 -> {
              ThemePickerScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          19 -> {
              StreamFormatSelector(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          20 -> {
              autoStartScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          21 -> {
              LanguageScreen(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          22 -> {
              ResetCacheSection(
                stateViewModel = dependencies as StateViewModel,
                navController = navController as NavController,
              )
          }
          else -> {
              // Here dependencies must be a List of Poster and p2 an Int index. An index outside
              // the list throws IndexOutOfBoundsException.
              val index = p2 as Int
              // The list cast is unchecked, so a wrong element type only fails when posters[index]
              // is read as a Poster.
              val posters = dependencies as List<Poster>
              val poster = posters[index]
              // Keying on the poster gives a fresh handler when a different poster occupies this
              // index. In this branch navController is cast to a function taking a Poster, not to
              // a NavController.
              val onClick = remember(navController, poster) {
                  ActionTask(navController as (Poster) -> Unit, 5, poster)
              }
              // Title and image come straight from the poster; the third positional argument is
              // passed as null.
              posterCard(
                title = poster.title,
                thumbnailUrl = poster.image,
                null,
                onClick = onClick,
              )
          }
      }
    }
}
