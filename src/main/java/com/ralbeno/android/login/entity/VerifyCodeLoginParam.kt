package com.ralbeno.android.login.entity

/**
 * 短信验证码验证参数
 */
data class VerifyCodeLoginParam(var phone: String, var verify_code: String)
