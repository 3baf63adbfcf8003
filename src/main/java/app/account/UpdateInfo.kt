/*
 * Holds one available update's version, download URL and changelog text.
 */
package app.account

data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val changelog: String,
)
