/*
 * Screen where the user types the SMS code sent to a phone number, binding a WeChat account to
 * that phone and logging in. The phone and WeChat user id arrive as intent extras, normally
 * through the companion start method. Completing the code input posts both extras and the code to
 * the bind endpoint. On success the user is logged in and the app is reset to MainActivity. A
 * 60-second countdown hides the resend option until it ends, and resending restarts it.
 */
package com.ralbeno.android.login.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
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
import com.ralbeno.android.login.entity.BindWxParam
import com.ralbeno.android.login.entity.SmsSendParam
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toJsonBody
import com.ralbeno.common.ext.visible
import com.ralbeno.common.fields.UserFields

class WxSmsAuthActivity : YcBaseActivity<BaseViewModel, ActivityAuthCodeBinding>() {

    /**
     * Falls back to an empty string when the extra is absent.
     */
    private val mPhone by intentExtras(UserFields.PHONE, "")
    /**
     * Falls back to 0 when the extra is absent.
     */
    private val wxUid by intentExtras(UserFields.WX_USER_ID, 0)

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(onLeftClick = {
           finish()
        })
        mBind.tvSendPhone.text = "验证码已发送至手机${mPhone}"
        mBind.editSolid.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence?) {
                // Clears any error from a failed attempt once the user deletes characters below
                // four.
                if (changeText.toString().length < 4) {
                    mBind.tvError.text = ""
                }
            }

            override fun textCompleted(text: CharSequence?) {
                // Submits automatically when the separated input reports completion; there is no
                // separate confirm button.
                fetchVerifyCodeLogin(text.toString())
            }
        })
        // Starts right away because the code has already been sent when this screen opens.
        startTheCountdown()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        with(mBind) {
            setOnclick(tvRegain) {
                if (it == tvRegain) {
                    fetchSMSSend()
                }
            }
        }
    }

    /**
     * 验证码重新获取
     */
    private fun fetchSMSSend() {
        scopeDialog {
            val str = Post<Any>("/api/sms/send") {
                setBody(SmsSendParam(mPhone).toJsonBody())
            }.await()
            // Shows the raw response body as a toast.
            Toaster.show( str)
            // Hides resend while the new countdown runs; the countdown's finish callback shows it
            // again.
            mBind.tvRegain.gone()
            startTheCountdown()
        }
    }

    /**
     *  绑定手机号（验证码登录）
     *  @param code String
     */
    private fun fetchVerifyCodeLogin(code: String) {
        scopeDialog {
            val response = Post<ResponseWithData<UserInfoBean>>("/api/login/bindWx") {
                setHeader("login-device", "android")
                setHeader("device-token", UserHelper.pushToken)
                setHeader("device-uuid", UserHelper.deviceId)
                setBody(BindWxParam(mPhone, code, wxUid).toJsonBody())
            }.await()
            // Stores the login state from the phone and the returned user data before navigating.
            UserHelper.doLogin(mPhone, response.data)
            // Closing every other activity first, then finishing this one, leaves MainActivity as
            // the only screen, so back cannot return to the login flow.
            ActivityUtils.finishOtherActivities(WxSmsAuthActivity::class.java)
            val bundle: Bundle = bundleOf()
            startActivity(Intent(this@WxSmsAuthActivity, MainActivity::class.java).putExtras(bundle))
            finish()
        }.catch {
            // HTTP failures show a fixed network-error text; other exceptions show their own
            // message.
            mBind.tvError.text = if (it is HttpFailureException) "网络错误" else it.message
            mBind.editSolid.showError()
        }
    }

    /**
     * 倒计时
     */
    private fun startTheCountdown() {
        mBind.tvCountDown.visible()
        // Counts down from 60, relabelling each second, e.g. "重新获取（59S）", then swaps the label for
        // the resend button.
        mBind.tvCountDown.startCountDown(this, 60, { lastSec ->
            mBind.tvCountDown.text = "重新获取（${lastSec}S）"
        }, {
            mBind.tvRegain.visible()
            mBind.tvCountDown.gone()
        })
    }

    companion object {
        /**
         *
         * 启动验证码登录页面
         */
        fun start(phone: String, wxUid: Int) {
            // Uses the same keys that the intentExtras delegates read.
            topActivity.startActivity<WxSmsAuthActivity>(
                UserFields.PHONE to phone,
                UserFields.WX_USER_ID to wxUid
            )
        }

    }

}
