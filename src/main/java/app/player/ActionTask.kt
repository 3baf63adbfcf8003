package app.player

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import club.joytv.tv.MainActivity
import java.util.Objects
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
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

    constructor(context: Context, state: t0.z0_2<Long>) : this(state, 4, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // state holds the time of the last back press, context is Context
        4 -> {
            val state = second as t0.z0_2<Long>
            val context = first as Context
            val time = System.currentTimeMillis()
            if (time - state.value < 2000) {
                // Exit the app completely
                android.os.Process.killProcess(android.os.Process.myPid())
            } else {
                state.value = time
                CommonUtils.showToast(context, 1, "Press back again to exit")
            }
            Unit
        }

        // repository is LiveViewModel, ctx is Context
        0 -> {
            val repository = second as LiveViewModel
            val ctx = first as Context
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
            val currentFavorite = first as t0.n2_2<FavoriteItem?>
            viewModel.openChannel(
                FavoriteItem(
                    currentFavorite.value?.streamUrl ?: "",
                    null,
                    currentFavorite.value?.name ?: "",
                    currentFavorite.value?.logoUrl,
                    currentFavorite.value?.httpReferrer ?: "",
                    currentFavorite.value?.streamId ?: "0",
                    "live",
                    18
                )
            )
            Unit
        }

        // callback receives the entry's value
        5 -> {
            (second as (Any?) -> Any?).invoke((first as ListEntry).value)
            Unit
        }

        // id is String
        6 -> {
            val id = second as String
            val state = first as t0.z0_2<String?>
            state.value = id
        }

        // currentCat is MovieCategoryModel
        7 -> {
            val currentCat = first as MovieCategoryModel
            val navHostController = second as a5.o0
            a5.o0.o(navHostController, "movies/" + currentCat.categoryId, null, 6)
            Unit
        }

        // currentCat is Category
        8 -> {
            val currentCat = first as models.Category
            val navHostController = second as a5.o0
            a5.o0.o(navHostController, "series/" + currentCat.categoryId, null, 6)
            Unit
        }

        // Find the group holding the given value and collect the data around it
        9 -> {
            val composer = (second as e1.c_2).d
            val slots = composer.c
            var result: Collection<Any?> = emptyList()
            if (composer.C) {
                var location: e1.h_2? = null
                val reader = slots.g()
                try {
                    var group = 0
                    search@ while (group < slots.e) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === first || (node as? t0.v1_2)?.a === first) {
                                location = e1.h_2(group, null)
                                break
                            }
                        }
                        val groups = reader.b
                        val slotStart = t0.c2_2.c(groups, group)
                        val next = group + 1
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        for (slot in 0 until slotCount) {
                            val value = reader.h(group, slot)
                            if (value === first || (value as? t0.v1_2)?.a === first) {
                                location = e1.h_2(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    reader.c()
                }
                if (location != null) {
                    val group = location.a
                    val slot = location.b
                    if (composer.C) {
                        val groupReader = slots.g()
                        try {
                            result = o8.a_2.S(groupReader, group, slot)
                        } finally {
                            groupReader.c()
                        }
                    }
                    result = result + composer.D()
                }
            }
            result
        }

        10 -> SealedClassSerializer.c(second as String, first as SealedClassSerializer<*>)

        11 -> EnumSerializer.a(second as EnumSerializer<*>, first as String)

        12 -> ObjectSerializer.b(second as String, first as ObjectSerializer<*>)

        13 -> JsonNamesMapKt.a(second as SerialDescriptor, first as Json)

        14 -> JsonNamesMapKt.b(second as SerialDescriptor, first as JsonNamingStrategy)

        // Download the update APK through the system DownloadManager
        15 -> {
            val activity = second as MainActivity
            val url = (first as t0.n2_2<UpdateInfo?>).value!!.url
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle("ExampleApp Update").setDescription("Downloading update\u2026")
                    .setNotificationVisibility(0).setAllowedOverMetered(true).setAllowedOverRoaming(true)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "exampleapp_update.apk")
                val downloadManager = activity.getSystemService("download") as DownloadManager
                activity.downloadId = downloadManager.enqueue(request)
                Log.e("UPDATE", "Download started id=" + activity.downloadId)
                Log.e("UPDATE", "url=" + url)
                Toast.makeText(activity, "Downloading update\u2026", 0).show()
            } catch (e: Exception) {
                Log.e("UPDATE", "Download error: " + e.message, e)
                Toast.makeText(activity, "Download failed: " + e.message, 1).show()
            }
            Unit
        }

        // Visit every occupied slot of the set
        16 -> {
            val set = second as q.i0_2
            val composition = first as t0.v_2
            val elements = set.b
            val metadata = set.a
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                scan@ while (true) {
                    var word = metadata[index]
                    if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            if ((word and 0xffL) < 128L) {
                                composition.z(elements[(index shl 3) + slot])
                            }
                            word = word shr 8
                        }
                        if (count != 8) {
                            break@scan
                        }
                    }
                    if (index == lastIndex) {
                        break@scan
                    }
                    index++
                }
            }
            Unit
        }

        // Open the live screen that fits the account type
        17 -> {
            val viewModel = second as AccountViewModel
            val navHostController = first as a5.o0
            Objects.toString(viewModel.currentAccount.value)
            val type = (viewModel.currentAccount.value as IPTVAccount?)?.type ?: ""
            if (type.equals("m3u", ignoreCase = true)) {
                a5.o0.o(navHostController, "live_channels/m3u", null, 6)
            } else {
                a5.o0.o(navHostController, "live_categories", null, 6)
            }
            Unit
        }

        else -> {
            (second as (String, String) -> Any?).invoke("https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8", first as String)
            Unit
        }
    }
}
