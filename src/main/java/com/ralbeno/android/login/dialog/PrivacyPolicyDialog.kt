/*
 * Shows a centered popup whose text links open server-hosted agreement pages in a web view and
 * whose two buttons call caller-supplied callbacks. onCreate binds the layout named by
 * getImplLayoutId, builds the linked text and wires both buttons. Each link tap goes through
 * jumpWebView.
 */
package com.ralbeno.android.login.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.dylanc.longan.appendClickable
import com.dylanc.longan.parseColor
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.android.R
import com.ralbeno.android.common.net.Api
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.DialogPrivacyPolicyBinding

class PrivacyPolicyDialog(context: Context) : CenterPopupView(context) {

    /**
     * Both callbacks default to no-ops and are read when a button is clicked, so they can be
     * assigned any time before the tap. Neither button dismisses the popup itself.
     */
    var cancelMethod = {}
    var agreementMethod = {}

    override fun getImplLayoutId(): Int = R.layout.dialog_privacy_policy

    override fun onCreate() {
        super.onCreate()
        val viewBinding = DialogPrivacyPolicyBinding.bind(popupImplView)
        viewBinding.tvPrivacy.apply {
            // ClickableSpans only receive taps when the TextView uses LinkMovementMethod. A
            // highlight colour of 0 is fully transparent, so nothing is tinted on tap.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0
        }
        viewBinding.tvPrivacy.text = buildSpannedString {
            color(parseColor("#333333")) {
                append("请同意阅读并同意")
            }
            appendClickable("《隐私政策》", parseColor("#2A76FF"), false) {
                jumpWebView("2", "隐私政策")
            }
            color(parseColor("#333333")) {
                append("和")
            }
            appendClickable("《用户协议》", parseColor("#2A76FF"), false) {
                jumpWebView("3", "用户协议")
            }
        }
        viewBinding.rtvCancel.setOnClickListener {
            cancelMethod()
        }
        viewBinding.rtvAgreement.setOnClickListener {
            agreementMethod()
        }
    }

    private fun jumpWebView(id: String, title: String) {
        YcWebViewActivity.start("${Api.HOST}/api/treaty/detail?id=$id", title)
    }
}
