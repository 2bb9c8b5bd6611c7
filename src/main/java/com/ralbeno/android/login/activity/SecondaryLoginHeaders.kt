/*
 * Adds the login-device, push-token and device-UUID headers to a secondary login request. The
 * values are read from UserHelper on every call and are not cached.
 */
package com.ralbeno.android.login.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.android.auth.UserHelper

internal object SecondaryLoginHeaders : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.setHeader("login-device", "android")
        request.setHeader("device-token", UserHelper.pushToken)
        request.setHeader("device-uuid", UserHelper.deviceId)
    }
}
