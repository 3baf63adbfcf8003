/*
 * Packs one of several UI actions into a zero-argument function object, so it can be passed
 * wherever a () -> Any? callback is expected. The kind code picks the branch in invoke, and each
 * branch casts the untyped slots first and second to what it needs. Slot roles differ between
 * branches, so each code must be paired with matching arguments or invoke throws
 * ClassCastException. Every branch returns Unit.
 */
package app.player

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import club.joytv.tv.MainActivity
import models.FavoriteItem
import models.MovieCategoryModel
import models.Category
import models.IPTVAccount
import app.account.AccountViewModel
import app.account.LiveChannelViewModel
import app.account.SearchViewModel
import app.account.ListFilterViewModel
import app.account.LiveViewModel
import app.account.UpdateInfo
import app.util.CommonUtils

class ActionTask(
    val second: Any?,
    val kind: Int,
    val first: Any?
) : () -> Any? {

    /**
     * Builds the back-press exit action, putting the state in second and the context in first,
     * which is what branch 4 casts them to.
     */
    constructor(context: Context, state: MutableState<Long>) : this(state, 4, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // state holds the time of the last back press, context is Context
        4 -> {
            val state = second as MutableState<Long>
            val context = first as Context
            val time = System.currentTimeMillis()
            // State must hold a millisecond timestamp: a previous press at 10000 and now 11500
            // gives 1500 < 2000 and ends the process, while a starting value of 0 only records the
            // time.
            if (time - state.value < 2000) {
                // Exit the app completely
                android.os.Process.killProcess(android.os.Process.myPid())
            } else {
                state.value = time
                CommonUtils.showToast(context, Toast.LENGTH_LONG, "Press back again to exit")
            }
            Unit
        }

        // repository is LiveViewModel, ctx is Context
        0 -> {
            val repository = second as LiveViewModel
            val ctx = first as Context
            // The three cache branches differ only in view-model type and toast text.
            repository.cache.clear()
            CommonUtils.showToast(ctx, 2, "Live Channels List Cache cleared")
            Unit
        }

        // repository is SearchViewModel, ctx is Context
        1 -> {
            val repository = second as SearchViewModel
            val ctx = first as Context
            repository.cache.clear()
            CommonUtils.showToast(ctx, 2, "Movies List Cache cleared")
            Unit
        }

        // repository is ListFilterViewModel, ctx is Context
        2 -> {
            val repository = second as ListFilterViewModel
            val ctx = first as Context
            repository.cache.clear()
            CommonUtils.showToast(ctx, 2, "Series List Cache cleared")
            Unit
        }

        // viewModel is LiveChannelViewModel, currentFavorite holds the FavoriteItem?
        3 -> {
            val viewModel = second as LiveChannelViewModel
            val currentFavorite = first as androidx.compose.runtime.State<FavoriteItem?>
            // Missing fields of the current favorite fall back to empty strings and accountId "0",
            // logoUrl may stay null, and type is set to live whatever the stored item held.
            viewModel.openChannel(
                FavoriteItem(
                    streamUrl = currentFavorite.value?.streamUrl ?: "",
                    name = currentFavorite.value?.name ?: "",
                    logoUrl = currentFavorite.value?.logoUrl,
                    httpReferrer = currentFavorite.value?.httpReferrer ?: "",
                    accountId = currentFavorite.value?.accountId ?: "0",
                    type = "live"
                )
            )
            Unit
        }

        // callback receives the poster's id
        5 -> {
            (second as (Any?) -> Any?).invoke((first as Poster).id)
            Unit
        }

        // id is String
        6 -> {
            val id = second as String
            val state = first as MutableState<String?>
            // The block ends in an assignment, so this branch also yields Unit.
            state.value = id
        }

        // currentCat is MovieCategoryModel
        7 -> {
            val currentCat = first as MovieCategoryModel
            val navHostController = second as NavController
            // The category id is appended to the route, so categoryId 12 navigates to movies/12;
            // branch 8 does the same under series/.
            navHostController.navigate("movies/" + currentCat.categoryId)
            Unit
        }

        // currentCat is Category
        8 -> {
            val currentCat = first as models.Category
            val navHostController = second as NavController
            navHostController.navigate("series/" + currentCat.categoryId)
            Unit
        }

        // Download the update APK through the system DownloadManager
        15 -> {
            val activity = second as MainActivity
            // The update info must be non-null; this !! sits outside the try, so a null value
            // throws out of invoke instead of reaching the failure toast.
            val url = (first as State<UpdateInfo?>).value!!.apkUrl
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle("ExampleApp Update").setDescription("Downloading update\u2026")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE).setAllowedOverMetered(true).setAllowedOverRoaming(true)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "exampleapp_update.apk")
                val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The enqueue id is stored on the activity, replacing any earlier id.
                activity.downloadId = downloadManager.enqueue(request)
                Log.e("UPDATE", "Download started id=" + activity.downloadId)
                Log.e("UPDATE", "url=" + url)
                Toast.makeText(activity, "Downloading update\u2026", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.e("UPDATE", "Download error: " + e.message, e)
                Toast.makeText(activity, "Download failed: " + e.message, Toast.LENGTH_LONG).show()
            }
            Unit
        }

        // Open the live screen that fits the account type
        17 -> {
            val viewModel = second as AccountViewModel
            val navHostController = first as NavController
            // A null account gives an empty type and so the categories route; m3u matches in any
            // letter case, so M3U also opens live_channels/m3u.
            val type = (viewModel.currentAccount.value as IPTVAccount?)?.type ?: ""
            if (type.equals("m3u", ignoreCase = true)) {
                navHostController.navigate("live_channels/m3u")
            } else {
                navHostController.navigate("live_categories")
            }
            Unit
        }

        else -> {
            (second as (String, String) -> Any?).invoke("https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8", first as String)
            // The else branch serves every unlisted kind, such as 9 to 14 or 16: second must take
            // two strings, a fixed stream URL then the first slot.
            Unit
        }
    }
}
