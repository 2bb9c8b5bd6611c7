/*
 * Configures the WeChat login request with device headers from UserHelper. It also adds the given
 * code as a query parameter named code.
 */
package com.ralbeno.android.login.activity

import com.drake.net.request.UrlRequest
import com.ralbeno.android.auth.UserHelper

internal class WechatLoginHeaders(private val code: String) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.setHeader("login-device", "android")
        request.setHeader("device-token", UserHelper.pushToken)
        request.setHeader("device-uuid", UserHelper.deviceId)
        request.addQuery("code", code)
    }
}
