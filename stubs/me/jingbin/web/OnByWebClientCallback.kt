// Stand-in for ByWebView (me.jingbin.web), not served by the registry: only the members this app calls.
package me.jingbin.web

import android.graphics.Bitmap
import android.webkit.WebView

/** Hooks into page loading; [isOpenThirdApp] returning true keeps a URL out of the WebView. */
open class OnByWebClientCallback {
    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    open fun isOpenThirdApp(url: String?): Boolean = false
}
