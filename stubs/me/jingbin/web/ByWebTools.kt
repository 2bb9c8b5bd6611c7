// Stand-in for ByWebView (me.jingbin.web), not served by the registry: only the members this app calls.
package me.jingbin.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object ByWebTools {
    /**
     * Web URLs stay in the WebView (false). Any other scheme is handed to an app that can view it,
     * if one exists, and counts as handled (true).
     */
    @JvmStatic
    fun handleThirdApp(activity: Activity, url: String?): Boolean {
        if (url.isNullOrEmpty() || url.startsWith("http://") || url.startsWith("https://")) return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no app for this scheme: the URL is dropped
        }
        return true
    }
}
