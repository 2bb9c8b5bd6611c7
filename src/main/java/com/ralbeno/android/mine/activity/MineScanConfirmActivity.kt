/*
 * Confirms a scan-to-login request. The scanned value arrives as an intent extra. Tapping login
 * posts it, with the current user's token and type 1, to the scan-login endpoint inside a
 * dialog-bound scope. Code "0" opens the success screen, any other code opens the failure screen,
 * and this screen then finishes either way. Cancel and the toolbar back only finish.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityMineScanConfirmBinding
import com.ralbeno.android.mine.bean.ScanLoginResp
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick

/**
 *  扫码登录确认页面
 */
class MineScanConfirmActivity : YcBaseActivity<BaseViewModel, ActivityMineScanConfirmBinding>() {
    /**
     * Read lazily from the launching intent under the key that start writes.
     */
    private val codeScanValue: String by intentExtras(CODE_SCANNING_RESULT, "")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("扫码登录", onLeftClick = {
            finish()
        })
    }

    override fun onBindViewClick() {
        super.onBindViewClick()

        with(mBind) {
            setOnclick(tvLogin, tvCancel) {
                // Identity comparison tells which of the two views passed to setOnclick was
                // tapped.
                if (it === tvLogin) {
                    //登录
                    fetchSetScanLogin()
                } else if (it === tvCancel) {
                    //取消
                    finish()
                }
            }
        }
    }


    private fun fetchSetScanLogin() {
        scopeDialog {
            val response = Post<ScanLoginResp>("/pc/login/scanLogin") {
                json(
                    "type" to 1, "time_stamp" to codeScanValue,
                    "token" to UserHelper.userToken
                )
            }.await()
            // If the response is null, nothing is launched and the confirmation screen stays open.
            response?.run {
                if (this.code == "0") {
                    startActivity<ConfirmLoginSuccessActivity>()
                } else {
                    MineScanFailureActivity.start()
                }
                // Finishing after either branch drops this screen from the back stack, so going
                // back does not return to the login button.
                finish()
            }
        }
    }

    companion object {
        const val CODE_SCANNING_RESULT = "code_scanning_result"

        /**
         * Callers pass the scanned value here; it is stored under CODE_SCANNING_RESULT for
         * codeScanValue.
         */
        fun start(codeScanValue: String) {
            startActivity<MineScanConfirmActivity>(CODE_SCANNING_RESULT to codeScanValue)
        }
    }
}
