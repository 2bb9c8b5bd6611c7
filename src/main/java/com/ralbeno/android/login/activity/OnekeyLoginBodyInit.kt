/*
 * Fills a one-key login request with device headers and sends the given token as the JSON field
 * access_token.
 */
package com.ralbeno.android.login.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.android.auth.UserHelper

internal class OnekeyLoginBodyInit constructor(private val token: String) :
    (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            setHeader("login-device", "android")
            // The push token and device ID are read from UserHelper each time this runs, not when
            // the object is built.
            setHeader("device-token", UserHelper.pushToken)
            setHeader("device-uuid", UserHelper.deviceId)
            json("access_token" to token)
        }
    }
}
