/*
 * Shows the signed-in user's bound phone and requests a verification code for the current user,
 * then forwards to SMSVerificationActivity and finishes. The type given to start is stored under
 * KEY_TYPE, read back into mType and passed on unchanged, so the caller decides which flow the
 * verification screen runs.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.net.YcCommonHttpUtils
import com.ralbeno.android.databinding.ActivityOldPhoneVerificationBinding
import com.ralbeno.common.ext.initBack

/**
 * 旧手机号验证
 *
 */
class OldPhoneVerificationActivity :
    YcBaseActivity<BaseViewModel, ActivityOldPhoneVerificationBinding>() {

    /**
     * Falls back to 0 when the activity is launched without a KEY_TYPE extra.
     */
    private val mType by intentExtras("KEY_TYPE", 0)

    override fun initView(savedInstanceState: Bundle?) {
        mBind.run {
            titleBar.initBack("旧手机号验证", onLeftClick = {
                finish()
            })

            ImmersionBar.with(this@OldPhoneVerificationActivity)
                .autoDarkModeEnable(true)
                .titleBar(titleBar)
                .init()

            // When userInfo or its phone is null, the label shows only the prefix followed by an
            // empty string.
            tvBindPhone.text = StringBuilder("已绑定手机号 ").append(UserHelper.userInfo?.phone ?: "").toString()

            tvGetCode.setOnClickListener {
                fetchSMSSend()
            }
        }
    }

    /**
     * 获取用户短信验证码
     */
    private fun fetchSMSSend() {
        // The phone is read again from UserHelper when the button is clicked, not taken from the
        // label.
        val phone = UserHelper.userInfo?.phone ?: ""
        scopeDialog {
            // No phone number is passed to this request, only the coroutine scope.
            Toaster.show(YcCommonHttpUtils.fetchUserVerifyCode(this).await())
            SMSVerificationActivity.start(phone = phone, type = mType)
            finish()
        }
    }

    override fun showToolBar(): Boolean {
        return false
    }

    companion object {
        fun start(type: Int) {
            // Launching from topActivity means callers do not need their own Activity context; the
            // type is carried as the KEY_TYPE extra.
            topActivity.startActivity<OldPhoneVerificationActivity>(
                "KEY_TYPE" to type
            )
        }
    }
}
