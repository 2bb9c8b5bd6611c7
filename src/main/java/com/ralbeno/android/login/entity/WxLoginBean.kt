package com.ralbeno.android.login.entity

/**
 *  微信授权登录
 */
data class WxLoginBean(val need_bind: Int, val token: String, val wechat_user_id: Int)
