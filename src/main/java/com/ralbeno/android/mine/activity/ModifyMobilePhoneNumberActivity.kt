/*
 * Collects a new phone number, requests an SMS code for it, then opens SMSVerificationActivity
 * with type 1 and closes itself. initView sets up the title bar, status bar and input pattern, and
 * the button only calls fetchSMSSend once the number has exactly 11 characters.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.drake.net.utils.scopeDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.net.YcCommonHttpUtils
import com.ralbeno.android.databinding.ActivityModifyMobilePhoneNumberBinding
import com.ralbeno.common.ext.initBack

/**
 * 输入新手机号码
 *
 */
class ModifyMobilePhoneNumberActivity :
    YcBaseActivity<BaseViewModel, ActivityModifyMobilePhoneNumberBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBind.run {
            titleBar.initBack("修改手机号", onLeftClick = {
                finish()
            })

            ImmersionBar.with(this@ModifyMobilePhoneNumberActivity)
                .autoDarkModeEnable(true)
                .titleBar(titleBar)
                .init()

            // The pattern allows a leading 1 followed by at most ten digits, so a complete number
            // is 11 characters long.
            retInput.setInputRegex("[1]\\d{0,10}")

            tvGetCode.setOnClickListener {
                // For example, "1380013" has 7 characters, so the toast is shown and no request is
                // sent.
                if (retInput.text.toString().trim().length != 11) {
                    Toaster.show("请输入正确的手机号码")
                    return@setOnClickListener
                }
                fetchSMSSend()
            }
        }
    }

    /**
     * 获取短信验证码
     */
    fun fetchSMSSend() {
        val phone = mBind.retInput.text.toString().trim()
        scopeDialog {
            // await suspends until the request answers; only after that is its message shown, the
            // verification screen opened with this phone and type 1, and this screen finished.
            Toaster.show(YcCommonHttpUtils.fetchSMSSend(this, phone).await())
            SMSVerificationActivity.start(phone = phone, type = 1)
            finish()
        }
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }
}
