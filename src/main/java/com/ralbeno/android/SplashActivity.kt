/*
 * Decides where the app goes at launch. On first run it shows a policy dialog that back presses
 * and outside touches cannot dismiss, and only agreeing moves on; later runs move on at once.
 * Moving on schedules a check 1500 ms later that logs out sessions older than 30 days, then opens
 * the main or the login screen and closes this one.
 */
package com.ralbeno.android

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.XPopup
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseApplication
import com.ralbeno.android.common.base.BaseVBActivity
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.databinding.ActivitySplashBinding
import com.ralbeno.android.login.activity.LoginActivity
import com.ralbeno.android.login.dialog.StartupPolicyDialog

/**
 * Splash Activity
 *
 */
class SplashActivity : BaseVBActivity<BaseViewModel, ActivitySplashBinding>() {

    private var splashDebug = false

    private val checkLoginRunnable = CheckLoginRunnable()

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Agreeing clears the first-run flag before the delayed SDK init, so later launches skip
        // the dialog; disagreeing shows an exit confirm whose second listener finishes the
        // activity.
        if (UserHelper.isFirstRun) { //首次必须弹出政策询问
            val dialog: StartupPolicyDialog = StartupPolicyDialog(
                context = this,
                onAgree = {
                    UserHelper.isFirstRun = false
                    BaseApplication.delayInitSDK()
                    startUp()
                },
                onDisagree = {
                    XPopup.Builder(this).asConfirm("退出提示", "同意协议才能使用所有的功能，\n如不同意你将会退出APP", "退出", "查看协议",
                        null, {
                            finish()
                        }, false).show()
                })
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(dialog).show()
        } else {
            startUp()
        }
    }

    private fun startUp() {
        // 延迟检测登录状态
        ThreadUtils.runOnUiThreadDelayed(checkLoginRunnable, 1500)
    }

    /**
     * 检测登录信息，如果登录未过期，则跳转到 MainActivity，
     * 否则跳转到 LoginActivity
     */
    private fun checkLogin() {
        // lastLoginTime 大于零表示登录过
        val lastLoginTime = UserHelper.lastLoginTime
        if (lastLoginTime > 0) {
            // 上次登录超过一个月，则登出
            val isMoreOneMonth = System.currentTimeMillis() - lastLoginTime > 30 * 24 * 60 * 60 * 1000L
            if (isMoreOneMonth) {
                UserHelper.logout()
            }
        }
        if (UserHelper.isLogin) {
            // 跳转到 MainActivity
            val bundle = bundleOf()
            startActivity(Intent(this, MainActivity::class.java).putExtras(bundle))
        } else {
            // 跳转到登录界面
            val bundle = bundleOf()
            startActivity(Intent(this, LoginActivity::class.java).putExtras(bundle))
        }
        // Finishing takes the splash screen off the back stack, so back does not return to it.
        finish()
    }

    inner class CheckLoginRunnable : Runnable {
        override fun run() {
            checkLogin()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same runnable instance is removed from the main handler, so a check still pending at
        // destruction never opens another screen.
        ThreadUtils.getMainHandler().removeCallbacks(checkLoginRunnable)
    }

}
