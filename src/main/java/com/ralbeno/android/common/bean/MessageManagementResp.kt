/*
 * Holds three mutable nullable strings, each empty by default, compared by value as a data class.
 */
package com.ralbeno.android.common.bean

data class MessageManagementResp(
    var id: String? = "",
    var is_notice: String? = "",
    var user_id: String? = ""
)
