/*
 * Shows either a web address or a raw HTML string in a WebView inside this activity. The
 * companion's start packs its arguments into intent extras, which the delegated properties read
 * back. initView builds a ByWebView inside the layout's container, then sets mWebViewClient as the
 * WebView's client. That client handles in-page actions, writes or clears a login token in
 * localStorage as each page starts, and cancels loads that hit SSL errors. Toolbar and hardware
 * back presses go to ByWebView first, and pause, resume and destroy are passed on to it.
 */
package com.ralbeno.android.common.ui

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.common.getAction
import com.ralbeno.android.common.getParam
import com.ralbeno.android.common.initSettings
import com.ralbeno.android.common.isTarget
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityYcWebviewBinding
import com.ralbeno.common.ext.initBack
import java.util.Locale
import me.jingbin.web.ByWebTools
import me.jingbin.web.ByWebView
import me.jingbin.web.OnByWebClientCallback
import me.jingbin.web.OnTitleProgressCallback

class YcWebViewActivity : YcBaseActivity<BaseViewModel, ActivityYcWebviewBinding>() {

    companion object{
        const val KEY_URL = "KET_URL"
        const val KEY_TITLE = "KET_TITLE"
        const val KEY_STATE = "KET_STATE"
        const val KEY_SHOW_TOOLBAR = "KEY_SHOW_TOOLBAR"
        const val KEY_SHOW_IMMERSION = "KEY_SHOW_IMMERSION"

        /**
         * Uses topActivity both as the Intent's context and to launch, so callers need no Context
         * of their own; a null mState is put into the bundle as null.
         */
        fun start(mUrl: String = "", mTitle: String = "", mState: Int? = 0, showToolbar: Boolean = true, showImmersion: Boolean = false) {
            val bundle = bundleOf(
                KEY_URL to mUrl,
                KEY_TITLE to mTitle,
                KEY_STATE to mState,
                KEY_SHOW_TOOLBAR to showToolbar,
                KEY_SHOW_IMMERSION to showImmersion
            )
            val intent = Intent(topActivity, YcWebViewActivity::class.java).putExtras(bundle)
            topActivity.startActivity(intent)
        }
    }

    /**
     *
     * [mState] 0为网页模式，1为H5模式
     * [mUrl] 网址、html
     */
    val mUrl by intentExtras(KEY_URL, "")
    val mTitle by intentExtras(KEY_TITLE, "")
    /**
     * Only 0 loads mUrl as an address; any other value, such as 1, treats mUrl as HTML markup in
     * initView.
     */
    val mState by intentExtras(KEY_STATE, 0)
    val mShowToolbar by intentExtras(KEY_SHOW_TOOLBAR, true)
    val mShowImmersion by intentExtras(KEY_SHOW_IMMERSION, false)

    private var byWebView: ByWebView? = null
    private var webView: WebView? = null

    override fun showToolBar(): Boolean {
        // 在BaseActivity里默认显示ToolBar, 如果不想显示, 重写此方法
        return mShowToolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Extras under the keys "url" and "name" take priority over mUrl and mTitle when present;
        // these are separate from the keys start writes.
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("name")
        mToolbar.initBack(title ?: mTitle, onLeftClick = {
            if (byWebView?.isBack == false) {
                handleFinish()
            }
        })

        // Without a toolbar the status bar is styled here; unless immersion was requested, the
        // container gets a top margin so content sits below the status bar.
        if (!mShowToolbar) {
            ImmersionBar.with(this@YcWebViewActivity, false).apply {
                statusBarDarkFont(true)
                // 有虚拟按键的黑色显示导航栏或者白色显示导航栏
                navigationBarColor(R.color.white)
                if (!mShowImmersion) {
                    titleBarMarginTop(mBind.llContainer)
                }
            }.init()
        }

        byWebView = ByWebView.with(this)
            .setWebParent(mBind.llContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useWebProgress(ContextCompat.getColor(this, R.color.colorPrimary)) // 使用默认ProgressBar
            .setOnTitleProgressCallback(onTitleProgressCallback)
            .setOnByWebClientCallback(onByWebClientCallback)
            .get()
        webView = byWebView?.webView?.apply {
            initSettings()
            // Assigning webViewClient replaces whatever client the WebView had, so URL overrides,
            // page starts and SSL errors from here on reach mWebViewClient.
            webViewClient = mWebViewClient
        }

        if (mState == 0) {
            byWebView?.loadUrl(url ?: mUrl)
        } else {
            // Empty base URL and null history URL; the string is rendered as UTF-8 HTML.
            webView?.loadDataWithBaseURL("", mUrl, "text/html", "UTF-8", null)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When ByWebView consumes the key the event stops here; otherwise a back key also starts
        // finishing the activity before the default handling runs.
        return if (byWebView?.handleKeyEvent(keyCode, event) == true) true else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleFinish()
            }
            super.onKeyDown(keyCode, event)
        }
    }

    private fun handleFinish() {
        supportFinishAfterTransition()
    }

    private val onTitleProgressCallback = object : OnTitleProgressCallback() {
        override fun onReceivedTitle(title: String?) {
            // Only an empty mTitle lets the page title replace the toolbar text, so a title taken
            // from the "name" extra is still overwritten when mTitle is empty.
            if (mTitle.isEmpty()){
                mToolbar.setTitle(title)
            }
            super.onReceivedTitle(title)
        }
    }
    private val mWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.isTarget()) {
                // Actions are matched case-insensitively, e.g. "GoBack" finishes the activity;
                // whatever the action, the return value comes from isOpenThirdApp below.
                when (request.url.getAction().lowercase(Locale.ROOT)) {
                    "goback" -> {
                        handleFinish()
                    }
                    "jumpminiprogram" -> {
                        ThirdPartyHelper.INSTANCE.handleMiniProgram(request.url.getParam("appID"), request.url.getParam("path"))
                    }
                }
            }
            // Returning true stops the WebView from loading the URL itself.
            return onByWebClientCallback.isOpenThirdApp(request.url.toString())
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            view?.let {
                // The token goes only to the app's own pages, under base_url.
                if (UserHelper.isLogin && url.orEmpty().startsWith(getString(R.string.base_url))) {
                    // The token is placed inside a JavaScript string literal and run in the page
                    // that is starting.
                    it.loadUrl("javascript:window.localStorage.setItem('token','${UserHelper.userToken}');")
                } else {
                    it.loadUrl("javascript:window.localStorage.removeItem('token');")
                }
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops the load for any certificate error, and the toast tells the user
            // why the page did not load.
            handler.cancel()
            Toaster.show("SSL证书校验失败")
        }
    }
    private val onByWebClientCallback: OnByWebClientCallback = object : OnByWebClientCallback() {
        // Same token rule as mWebViewClient.onPageStarted; change both together if the rule
        // changes.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            view?.let {
                // The token goes only to the app's own pages, under base_url.
                if (UserHelper.isLogin && url.orEmpty().startsWith(getString(R.string.base_url))) {
                    it.loadUrl("javascript:window.localStorage.setItem('token','${UserHelper.userToken}');")
                } else {
                    it.loadUrl("javascript:window.localStorage.removeItem('token');")
                }
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun isOpenThirdApp(url: String?): Boolean {
            // Also called from mWebViewClient.shouldOverrideUrlLoading, so its result decides
            // whether the WebView keeps loading the URL.
            return ByWebTools.handleThirdApp(this@YcWebViewActivity, url)
        }
    }

    override fun onPause() {
        super.onPause()
        byWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        byWebView?.onResume()
    }

    override fun onDestroy() {
        // ByWebView is destroyed before super.onDestroy runs.
        byWebView?.onDestroy()
        super.onDestroy()
    }
}
