/*
 * Verifies a phone number by SMS code and logs the user in. The screen reads the phone number from
 * the launching intent and starts a 60-second countdown at once. When the code input reports
 * completion, the code is posted to the login endpoint, and on success every other activity is
 * closed and MainActivity is opened. When the countdown ends, a resend control appears; tapping it
 * requests a new SMS and restarts the countdown.
 */
package com.ralbeno.android.login.activity

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.drake.net.Post
import com.drake.net.exception.HttpFailureException
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.startCountDown
import com.dylanc.longan.topActivity
import com.hjq.toast.Toaster
import com.ralbeno.android.MainActivity
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.auth.UserInfoBean
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.custom.authCodeEditText.SeparatedEditText
import com.ralbeno.android.databinding.ActivityAuthCodeBinding
import com.ralbeno.android.login.entity.SmsSendParam
import com.ralbeno.android.login.entity.VerifyCodeLoginParam
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toJsonBody
import com.ralbeno.common.ext.visible
import com.ralbeno.common.fields.UserFields

class SmsCodeLoginActivity : YcBaseActivity<BaseViewModel, ActivityAuthCodeBinding>() {

    companion object {
        fun start(phone: String) {
            // Puts the phone under UserFields.PHONE, the same key mPhone reads, so the number
            // reaches the new screen.
            topActivity.startActivity<SmsCodeLoginActivity>(UserFields.PHONE to phone)
        }
    }

    /**
     * Falls back to an empty string when the intent carries no phone extra.
     */
    val mPhone by intentExtras(UserFields.PHONE, "")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(onLeftClick = { finish() })

        mBind.tvSendPhone.text = "验证码已发送至手机$mPhone"

        mBind.editSolid.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence) {
                // Clear the error message while the code is incomplete
                if (changeText.toString().length < 4) {
                    mBind.tvError.text = ""
                }
            }

            override fun textCompleted(text: CharSequence) {
                // Sends the login request straight away, with no button press.
                fetchVerifyCodeLogin(text.toString())
            }
        })

        startTheCountdown()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclick(mBind.tvRegain) {
            if (it == mBind.tvRegain) {
                fetchSMSSend()
            }
        }
    }

    fun fetchSMSSend() {
        // If the request throws, the lines after await do not run, so the resend control stays
        // visible and no new countdown starts.
        scopeDialog {
            val result = Post<Any>("/api/sms/send") {
                setBody(SmsSendParam(mPhone).toJsonBody())
            }.await()
            Toaster.show(result)

            mBind.tvRegain.gone()
            startTheCountdown()
        }
    }

    private fun fetchVerifyCodeLogin(verifyCode: String) {
        scopeDialog {
            val data =
                Post<ResponseWithData<UserInfoBean>>("/api/login/verifyCodeLogin") {
                    setHeader("login-device", "android")
                    setHeader("device-token", UserHelper.pushToken)
                    setHeader("device-uuid", UserHelper.deviceId)
                    setBody(VerifyCodeLoginParam(mPhone, verifyCode).toJsonBody())
                }.await()

            // Hands the returned user data to UserHelper before any navigation happens.
            UserHelper.doLogin(mPhone, data.data)

            // Other activities are closed first and this one last, so MainActivity is left as the
            // only screen.
            ActivityUtils.finishOtherActivities(SmsCodeLoginActivity::class.java)
            startActivity<MainActivity>()
            finish()
        }.catch {
            // HTTP failures show a fixed network-error text; any other exception shows its own
            // message.
            mBind.tvError.text = if (it is HttpFailureException) "网络错误" else it.message
            mBind.editSolid.showError()
        }
    }

    private fun startTheCountdown() {
        mBind.tvCountDown.visible()
        // Counts down from 60 and shows the seconds left; when it finishes, the countdown is
        // hidden and the resend control is shown.
        mBind.tvCountDown.startCountDown(
            this,
            60,
            onTick = { mBind.tvCountDown.text = "重新获取（${it}S）" },
            onFinish = {
                mBind.tvRegain.visible()
                mBind.tvCountDown.gone()
            })
    }
}
