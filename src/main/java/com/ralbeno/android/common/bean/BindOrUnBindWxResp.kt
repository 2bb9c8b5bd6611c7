/*
 * Holds one nullable WeChat bind status string, defaulting to empty.
 */
package com.ralbeno.android.common.bean

data class BindOrUnBindWxResp(
    var bind_wechat_status: String? = "",
)
