package com.ralbeno.android.study.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dylanc.longan.intentExtras
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityWebPreviewBinding
import com.ralbeno.common.ext.initBack

/**
 * 网页预览：在 WebView 中打开 [Constantkey.KEY_URL] 传入的地址（如班主任二维码）
 */
class WebPreviewActivity : YcBaseActivity<BaseViewModel, ActivityWebPreviewBinding>() {

    private val url by intentExtras(Constantkey.KEY_URL, "")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("联系班主任", onLeftClick = { finish() })
        mBind.webView.settings.apply {
            // Fits a page or an image wider than the screen into it.
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        mBind.webView.loadUrl(url)
    }

    companion object {
        /**
         * Starts the page with [value] under [key]; the page reads [Constantkey.KEY_URL].
         */
        fun intentKey(context: Context, key: String, value: String?) {
            context.startActivity(Intent(context, WebPreviewActivity::class.java).putExtra(key, value))
        }
    }
}
