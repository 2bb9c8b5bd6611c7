/*
 * Shows a study report web page in a WebView, loading the report URL from the fragment arguments
 * with two fixed query parameters appended. The page calls back through a JavaScript object
 * exposed under a window name. When its JSON asks for a blackboard image preview, the registered
 * listener receives the current report number. init reads the toolbar and pad flags only once, so
 * their setters must run before the view is created. updateReportUrl reloads in place and wipes
 * the back history once the new page finishes, so canGoBack and goBack only walk pages opened from
 * the new report.
 */
package com.baijiayun.liveuibase.widgets

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings

import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentLayoutWhiteStudyReportDetailBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class StudyReportDetailFragment : BasePadFragment() {

    companion object {
        private const val REPORT_URL = "report_url"
        private const val REPORT_NO = "report_no"

        /**
         * Either value may be null. Keeping them in the arguments bundle lets them survive
         * fragment recreation, and init reads them back from there.
         */
        fun newInstance(reportUrl: String?, reportNumber: String?): StudyReportDetailFragment {
            val bundle = Bundle()
            bundle.putString(REPORT_URL, reportUrl)
            bundle.putString(REPORT_NO, reportNumber)
            val fragment = StudyReportDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun interface ShowBlackboardImageListener {
        fun requestImageAndShow(reportNumber: String?)
    }

    private var isPad = false
    private var isShowToolBar = false

    private var reportUrl: String? = null
    private var reportNumber: String? = null
    /**
     * The page must address the JavaScript bridge by this exact window name.
     */
    private val WINDOW_NAME = "bjlapp"

    private var binding: FragmentLayoutWhiteStudyReportDetailBinding? = null

    /**
     * updateReportUrl sets this and onPageFinished clears it, so the history is wiped once, after
     * the replacement page has loaded.
     */
    private var clearHistoryOnLoad = false

    /**
     * 是否显示标题、返回键
     */
    fun setIsShowToolbar(isShowToolBar: Boolean) {
        this.isShowToolBar = isShowToolBar
    }

    private var showBlackboardImageListener: ShowBlackboardImageListener? = null

    fun setShowImageListener(listener: ShowBlackboardImageListener) {
        this.showBlackboardImageListener = listener
    }

    override fun getLayoutId() = R.layout.fragment_layout_white_study_report_detail

    override fun init(view: View) {
        reportUrl = arguments?.getString(REPORT_URL)
        reportNumber = arguments?.getString(REPORT_NO)
        binding = FragmentLayoutWhiteStudyReportDetailBinding.bind(view)
        binding?.run {
            if (isShowToolBar) {
                toolbarBackIv.visibility = View.VISIBLE
                toolbarBackIv.setOnClickListener { activity?.finish() }
                toolbarTitleTv.visibility = View.VISIBLE
                // On pad the title is only centered vertically, so it stays at the start edge. On
                // phones it is centered both ways.
                toolbarTitleTv.gravity = if (isPad) Gravity.CENTER_VERTICAL else Gravity.CENTER
            } else {
                toolbarBackIv.visibility = View.GONE
                toolbarTitleTv.visibility = View.GONE
            }
        }

        binding?.detailWebView?.let {
            // 页面请求预览板书图片时回调
            it.enableJavaScript(JSObj { data ->
                data?.let { json ->
                    val dataJO = LPJsonUtils.toJsonObject(json)
                    // This is null when the key is absent, so the callback fires only when the
                    // page sends exactly 1.
                    val previewNumber = dataJO["preview_blackboard_img"]?.asInt

                    if (previewNumber == 1) {
                        showBlackboardImageListener?.requestImageAndShow(reportNumber)
                    }
                }
            }, WINDOW_NAME)
            it.enableCache()
            it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (clearHistoryOnLoad) {
                        clearHistoryOnLoad = false
                        view?.clearHistory()
                    }
                }
            }
            it.loadUrl(getAppendAppFieldUrl())
        }
    }

    /**
     * Always joins with "&", so reportUrl is expected to already carry a query. For example,
     * "r?id=5" becomes "r?id=5&is_webview=1&argType=1". A null reportUrl yields null.
     */
    private fun getAppendAppFieldUrl() = reportUrl?.run {
        val pathBuilder = StringBuilder(this)
        pathBuilder.append("&").append("is_webview=1")
        pathBuilder.append("&").append("argType=1")
        pathBuilder.toString()
    }

    fun updateReportUrl(url: String, reportNumber: String) {
        reportUrl = url
        this.reportNumber = reportNumber
        // Before the view is bound, only the fields change and nothing is loaded here.
        binding?.detailWebView?.let {
            clearHistoryOnLoad = true
            it.loadUrl(getAppendAppFieldUrl())
        }
    }

    fun setIsPad(isPad: Boolean) {
        this.isPad = isPad
    }

    /**
     * Returns false until the view is bound.
     */
    fun canGoBack() = binding?.detailWebView?.canGoBack() ?: false

    fun goBack() {
        binding?.detailWebView?.goBack()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears down the fragment.
        binding?.detailWebView?.destroy()
        super.onDestroy()
    }
}
