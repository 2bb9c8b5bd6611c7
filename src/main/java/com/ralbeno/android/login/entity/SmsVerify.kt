package com.ralbeno.android.login.entity

/**
 * 短信验证码
 */
data class SmsVerify(var temporary_token: String? = "")
