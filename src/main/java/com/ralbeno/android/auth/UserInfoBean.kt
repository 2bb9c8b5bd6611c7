/*
 * Holds user data from login and from /api/user/info, with every field nullable and defaulting to
 * an empty string.
 */
package com.ralbeno.android.auth

import com.ralbeno.common.bean.BaseEntity

data class UserInfoBean(
    var band_apple_status: String? = "",
    var band_wechat_status: String? = "",
    var book_status: String? = "",
    var idcard: String? = "",
    var phone: String? = "",
    var realname: String? = "",
    var sex: String? = "",
    var status: String? = "",
    var user_id: String? = "",
    var nickname: String? = "",
    var headimg_url: String? = "",
    var token: String? = "",//======================== token在这里，注意
    var unique_mark: String? = "",
): BaseEntity
