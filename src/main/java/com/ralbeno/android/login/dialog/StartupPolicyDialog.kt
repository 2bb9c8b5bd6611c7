/*
 * Shows a centered consent popup, 80% of the screen wide, whose text links open agreement pages in
 * a web view. The caller passes onAgree and onDisagree at construction. Agreeing runs onAgree and
 * then dismisses the popup, while disagreeing only runs onDisagree.
 */
package com.ralbeno.android.login.dialog

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.android.R
import com.ralbeno.android.common.net.Api
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.DialogStartupPolicyBinding

class StartupPolicyDialog(context: Context, private val onAgree: () -> Unit, private val onDisagree: () -> Unit) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val viewBinding = DialogStartupPolicyBinding.bind(popupImplView)

        // In SpanUtils, setForegroundColor and setClickSpan style the segment appended most
        // recently, so each must follow its append. create() writes the finished text into the
        // TextView.
        SpanUtils.with(viewBinding.details)
            .append("继续使用代表您已阅读并同意上述内容及")
            .setForegroundColor(Color.parseColor("#666666"))
            .append("<<星河学堂用户协议>>").setForegroundColor(Color.parseColor("#0095F7"))
            .setClickSpan(Color.parseColor("#0095F7"), false) {
                jumpWebView("3", "用户服务协议")
            }
            .append("和").setForegroundColor(Color.parseColor("#666666"))
            .append("<<星河学堂隐私政策>>").setForegroundColor(Color.parseColor("#0095F7"))
            .setClickSpan(Color.parseColor("#0095F7"), false) {
                jumpWebView("2", "隐私政策")
            }
            .setForegroundColor(Color.parseColor("#666666"))
            .create()

        viewBinding.disagreePolicy.setOnClickListener {
            onDisagree()
        }

        viewBinding.agreePolicy.setOnClickListener {
            onAgree()
            // Only the agree path dismisses here. After onDisagree the popup stays shown unless
            // that callback closes it.
            dismiss()
        }
    }

    private fun jumpWebView(id: String, title: String) {
        YcWebViewActivity.start("${Api.HOST}/api/treaty/detail?id=$id", title)
    }

    override fun getPopupWidth(): Int {
        // For example, a real width of 1080 px gives a popup 864 px wide.
        return (DensityUtil.getRealScreenWidth(context)*0.8).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_startup_policy
    }
}
