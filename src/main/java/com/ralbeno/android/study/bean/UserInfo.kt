/*
 * Plain holder for three nullable user profile strings.
 */
package com.ralbeno.android.study.bean

data class UserInfo(
    var headimg_url: String? = null,
    var realname: String? = null,
    var user_number: String? = null
)
