// Stand-in for ByWebView (me.jingbin.web), not served by the registry: only the members this app calls.
package me.jingbin.web

/** Receives the page title as the WebView reports it. */
open class OnTitleProgressCallback {
    open fun onReceivedTitle(title: String?) {}
}
