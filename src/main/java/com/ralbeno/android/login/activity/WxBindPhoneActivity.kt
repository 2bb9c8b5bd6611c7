/*
 * Lets the user enter a phone number and request an SMS code for it, carrying an incoming user id
 * through to the next screen. A text watcher enables the send button only for 11-character input
 * starting with "1". The click posts the number to the SMS endpoint while a dialog shows, toasts
 * the reply, then opens WxSmsAuthActivity.
 */
package com.ralbeno.android.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityWxBindPhoneBinding
import com.ralbeno.android.login.entity.SmsSendParam
import com.ralbeno.common.ext.toJsonBody
import com.ralbeno.common.ext.visibleOrInvisible
import com.ralbeno.common.fields.UserFields

class WxBindPhoneActivity : YcBaseActivity<BaseViewModel, ActivityWxBindPhoneBinding>() {

    /**
     * Read from the launching intent under UserFields.WX_USER_ID; it is 0 when absent and is
     * passed on unchanged.
     */
    private val wxUid: Int by intentExtras(UserFields.WX_USER_ID, 0)

    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.titleBar)
        }
        mBind.etSmsPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val startsWithOne = s.toString().startsWith("1")
                    // Hint is shown when something was typed that cannot be a phone number
                    val showPhoneTips = s.isNotEmpty() && !startsWithOne
                    mBind.tvPhoneTips.visibleOrInvisible(showPhoneTips)
                    // For example, "13800000000" enables the button, while "1380000" (too short)
                    // and "23800000000" (wrong first digit) do not.
                    mBind.tvSmsLogin.isEnabled = startsWithOne && s.length == 11
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Starts disabled because the watcher only runs after the text changes.
        mBind.tvSmsLogin.isEnabled = false
        mBind.tvSmsLogin.setOnClickListener {
            fetchSmsSend()
        }
    }

    private fun fetchSmsSend() {
        scopeDialog {
            val result = Post<Any>("/api/sms/send") {
                body = SmsSendParam(mBind.etSmsPhone.text.toString()).toJsonBody()
            }.await()
            // The next screen opens only if await returns without throwing, so a failed request
            // leaves the user here.
            Toaster.show(result)
            WxSmsAuthActivity.start(mBind.etSmsPhone.text.toString().trim(), wxUid)
        }
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean = true

    companion object {
        /**
         * Launches from the current top activity with the id as an extra, which wxUid reads back.
         */
        fun start(wxUid: Int) {
            topActivity.startActivity<WxBindPhoneActivity>(UserFields.WX_USER_ID to wxUid)
        }
    }
}
