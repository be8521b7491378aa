package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity

/** Opens a web page (or store page) in the app that handles it, if there is one. */
fun FragmentActivity.launchUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    } catch (e: ActivityNotFoundException) {
        Log.w("launchUrl", "No browser for $url")
    }
}

/** This app's page in the store. */
fun FragmentActivity.rateApp() = launchUrl("market://details?id=$packageName")

/** Shares a link to this app's store listing. */
fun FragmentActivity.shareApp() = startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName"), null))

fun Context.loadFont(id: Int): Typeface? = ResourcesCompat.getFont(this, id)
