/*
 * Holds shared string constants used as keys for user token, profile, cache, login time, device
 * and first-run data, plus action names and a push token key.
 */
package com.ralbeno.common.fields

/**
 * 定义一些公用的key和value
 */
object UserFields {
    //用户信息
    const val USER_TOKEN = "user_token"
    const val USER_INFO = "user_info"
    //用户信息缓存
    const val USER_INFO_CACHE = "user_info_cache"
    const val LAST_LOGIN_TIME = "last_login"
    const val UNIQUE_MARK = "unique_mark"
    const val PHONE = "mobile_phone"
    const val DEVICE_UUID = "device_uuid"
    const val FIRST_RUN = "first_run"

    /**
     * All values in this object are distinct strings, so no two constants collide.
     */
    const val ACTION_LOGIN_SMS = "action_login_sms"
    const val ACTION_LOGIN_WX = "action_login_wx"
    const val ACTION_BIND_WX = "action_bind_wx"
    const val WX_USER_ID = "wechat_user_id"
    const val UID = "user_id"

    //推送
    const val PUSH_TOKEN = "push_token"
}
