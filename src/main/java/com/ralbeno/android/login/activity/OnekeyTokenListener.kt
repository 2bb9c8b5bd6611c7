/*
 * Receives the result of a one-key login token request and steers the login activity from it. On
 * success it hides the loading state and acts only when the parsed code is 600000: it closes the
 * auth page and passes the token to fetchOnekeyLogin. On failure, any code other than 700000 shows
 * a toast, sets onekeyLoginError and rebuilds the login methods. Parse errors in either path are
 * printed and swallowed.
 */
package com.ralbeno.android.login.activity

import android.util.Log

import com.hjq.toast.Toaster
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

internal class OnekeyTokenListener(private val activity: LoginActivity) : TokenResultListener {
    override fun onTokenSuccess(s: String) {
        activity.mPhoneNumberAuthHelper.hideLoginLoading()
        Log.d("LoginActivity", "-----> sdkInit onTokenSuccess: s = $s")
        try {
            val tokenRet = TokenRet.fromJson(s)
            if ("600000" == tokenRet.code) {
                activity.mPhoneNumberAuthHelper.quitLoginPage()
                Log.d("LoginActivity", "-----> sdkInit  :获取token成功：$s")
                Log.i("LoginActivity", "-----> sdkInit onTokenSuccess: ${tokenRet.token}")
                activity.fetchOnekeyLogin(tokenRet.token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onTokenFailed(s: String) {
        Log.d("LoginActivity", "----->sdkInit  onTokenFailed 获取token失败 = $s")
        activity.mPhoneNumberAuthHelper.hideLoginLoading()
        try {
            val tokenRet = TokenRet.fromJson(s)
            tokenRet?.let {
                if ("700000" != tokenRet.code) {
                    Toaster.show("一键登录失败切换到其他登录方式")
                    activity.mPhoneNumberAuthHelper.queryCheckBoxIsChecked()
                    activity.onekeyLoginError = true
                    activity.initLoginMethods()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sits outside the try block, so the auth page closes on every failure, even when parsing
        // throws.
        activity.mPhoneNumberAuthHelper.quitLoginPage()
    }

}
