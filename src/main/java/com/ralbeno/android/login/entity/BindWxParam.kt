/*
 * Carries phone, verify_code and wechat_user_id together as one binding request.
 */
package com.ralbeno.android.login.entity

data class BindWxParam(
    var phone: String,
    var verify_code: String,
    var wechat_user_id: Int
)
