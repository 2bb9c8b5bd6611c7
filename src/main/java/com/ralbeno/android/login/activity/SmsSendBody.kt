/*
 * Sets the SMS-send request body to a JSON SmsSendParam built from the phone field's text at the
 * moment the request is configured.
 */
package com.ralbeno.android.login.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.android.login.entity.SmsSendParam
import com.ralbeno.common.ext.toJsonBody

internal class SmsSendBody(private val activity: LoginActivity) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.body = SmsSendParam(activity.mBind.etSmsPhone.text.toString()).toJsonBody()
    }

}
