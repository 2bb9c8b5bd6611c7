/*
 * Verifies an SMS code for a phone number, then continues according to a type passed in the
 * intent. Filling the separated code input starts the check: types 0 and 2 confirm it through the
 * shared HTTP helper and open the phone-change or password-change screen, while type 1 posts the
 * code itself and then resets the account phone. A 60-second countdown runs when the view is built
 * and after each successful resend, and the resend button appears only when it ends.
 */
package com.ralbeno.android.mine.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.drake.net.Post
import com.drake.net.exception.HttpFailureException
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startCountDown
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.custom.authCodeEditText.SeparatedEditText
import com.ralbeno.android.common.net.YcCommonHttpUtils
import com.ralbeno.android.databinding.ActivitySmsVerificationBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.visible
import com.ralbeno.common.fields.UserFields

class SMSVerificationActivity : YcBaseActivity<BaseViewModel, ActivitySmsVerificationBinding>() {
    /**
     * Phone number from the launching intent; empty when the extra is missing.
     */
    private val mPhone by intentExtras(UserFields.PHONE, "")


    /**
     * Selects the flow: 0 and 2 verify through the shared helper, 1 verifies and resets the phone;
     * any other value makes both completion and resend do nothing.
     */
    private val mType by intentExtras(KEY_TYPE, 0)


    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBind.titleBar.initBack(onLeftClick = {
            finish()
        })
        // Fits the immersive status bar to the custom title bar, with automatic dark-mode
        // adjustment.
        ImmersionBar.with(this,false).apply {
            autoDarkModeEnable(true)
            titleBar(mBind.titleBar)
        }.init()

        mBind.tvSendPhone.text="验证码已发送至手机$mPhone"

        mBind.editSolid.setTextChangedListener(object :
            SeparatedEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence) {
                // Clears the shown error once the code drops below four characters, so editing
                // after a failed check hides the old message.
                if (changeText.toString().length < 4) mBind.tvError.setText("")
            }

            // Called by the input once every box is filled; this is the only path that starts
            // verification.
            override fun textCompleted(text: CharSequence) {
                fetchCaptchaCheck(text.toString())
            }
        })
        // Starts the resend wait at once, matching the text that says a code has already been
        // sent.
        startTheCountdown()
    }


    /**
     * On success stores a masked phone in the cached user info and closes; on failure shows a
     * network message for HTTP failures, otherwise the exception message, and marks the input as
     * wrong.
     */
    internal fun fetchResetPhone() {
        scopeDialog {
            Post<Any>("/api/user/reSetPhone") {
                json("phone" to mPhone)
            }.await()
            showToastStyleToSuccess("修改成功")
            // For example "13812345678" is stored as "138****5678"; any length other than 11
            // stores an empty string.
            UserHelper.userInfo = UserHelper.userInfo?.copy(phone = maskPhoneNumber(mPhone))
            finish()
        }.catch { u ->
            mBind.tvError.text = if (u is HttpFailureException)
                "网络错误"
            else
                u.message
            mBind.editSolid.showError()
        }
    }

    /**
     * 校验验证码
     */
    private fun fetchCaptchaCheck(verifyCode: String) {
        scopeDialog {
            if (mType == 0) {
                YcCommonHttpUtils.fetchCaptchaCheck(this, verifyCode).await()
                startActivity(
                    Intent(
                        this@SMSVerificationActivity,
                        ModifyMobilePhoneNumberActivity::class.java
                    ).putExtras(
                        bundleOf(

                        )
                    )
                )
                // Closing here keeps Back from returning to an already used code screen.
                finish()
            } else if (mType == 2) {
                YcCommonHttpUtils.fetchCaptchaCheck(this, verifyCode).await()
                startActivity(
                    Intent(
                        this@SMSVerificationActivity,
                        ChangePasswordActivity::class.java
                    ).putExtras(
                        bundleOf(

                        )
                    )
                )
                finish()
            } else if (mType == 1) {
                scopeDialog {
                    Post<Any>("/api/sms/verify") {
                        // This verify request is sent without the token header.
                        removeHeader("token")
                        json("phone" to mPhone, "verify_code" to verifyCode)
                    }.await()
                    fetchResetPhone()
                }
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            setOnclick(tvRegain) {
                when (it) {
                    tvRegain -> {
                        //获取验证码
                        fetchSMSSend()
                    }
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    internal fun fetchSMSSend() {
        scopeDialog {
            if (mType == 0 || mType == 2) {
                // Types 0 and 2 request a code for the current user without passing the phone;
                // type 1 sends one to mPhone. The returned text is toasted, and the countdown
                // restarts only if the awaited call succeeds.
                Toaster.show(YcCommonHttpUtils.fetchUserVerifyCode(this).await())
                regainStart()
            } else if (mType == 1) {
                Toaster.show(YcCommonHttpUtils.fetchSMSSend(this, mPhone).await())
                regainStart()
            }

        }
    }

    /**
     * 重新发送验证码
     */
    private fun regainStart() {

        // Hides resend so it cannot be pressed again until the new countdown ends.
        mBind.tvRegain.gone()
        startTheCountdown()
    }

    /**
     * 启动倒计时
     */
    private fun startTheCountdown() {
        mBind.tvCountDown.visible()
        // Counts from 60, writing each remaining value into the label; on finish the label hides
        // and resend shows.
        mBind.tvCountDown.startCountDown(this, 60, { _, millisUntilFinished ->
            mBind.tvCountDown.text = "重新获取（${millisUntilFinished}S）"
        }, {
            mBind.tvRegain.visible()
            mBind.tvCountDown.gone()
        })
    }

    private fun maskPhoneNumber(phoneNumber: String): String {
        if (phoneNumber.length != 11) {
            // 如果输入的手机号长度不是11位，则返回空字符串
            return ""
        }
        // Replaces each digit at positions 3 to 6 with an asterisk, leaving the first three and
        // last four.
        val middle = "\\d".toRegex().replace(phoneNumber.substring(3, 7), "*")
        return phoneNumber.substring(0, 3) + middle + phoneNumber.substring(7)
    }

    companion object {
        const val KEY_TYPE = "KEY_TYPE"

        /**
         * Launches from whichever activity is on top, passing the phone and flow type as extras.
         */
        fun start(phone: String, type: Int) {
            topActivity.startActivity(Intent(topActivity, SMSVerificationActivity::class.java).putExtras(
                bundleOf(
                    UserFields.PHONE to phone, KEY_TYPE to type
                )
            ))
        }
    }
}
