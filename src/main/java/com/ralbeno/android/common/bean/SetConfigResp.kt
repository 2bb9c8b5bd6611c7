/*
 * Holds a user's is_notice setting as nullable strings defaulting to empty.
 */
package com.ralbeno.android.common.bean

data class SetConfigResp(
    var id: String? = "",
    var is_notice: String? = "",
    var user_id: String? = ""
)
