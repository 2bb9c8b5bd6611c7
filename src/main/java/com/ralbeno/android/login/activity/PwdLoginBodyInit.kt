/*
 * Fills a password login request with device headers and a JSON body built from the phone and
 * password fields in the given LoginActivity binding.
 */
package com.ralbeno.android.login.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.login.entity.AccountLoginLoginParam
import com.ralbeno.common.ext.toJsonBody

internal class PwdLoginBodyInit constructor(private val activity: LoginActivity) :
    (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            setHeader("login-device", "android")
            setHeader("device-token", UserHelper.pushToken)
            setHeader("device-uuid", UserHelper.deviceId)
            // The fields are read each time this runs. The password is trimmed, but the phone text
            // is sent as typed.
            setBody(
                AccountLoginLoginParam(
                    activity.mBind.etPwdPhone.text.toString(),
                    activity.mBind.etPwdPassword.text.toString().trim()
                ).toJsonBody()
            )
        }
    }
}
