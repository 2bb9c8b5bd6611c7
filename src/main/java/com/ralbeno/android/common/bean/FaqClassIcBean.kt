/*
 * Issue entry with parent id, order and status, all nullable Strings defaulting empty.
 */
package com.ralbeno.android.common.bean

data class FaqClassIcBean(
    var create_time: String? = "",
    var issue_id: String? = "",
    var list_order: String? = "",
    var name: String? = "",
    var parent_id: String? = "",
    var status: String? = "",
    var update_time: String? = ""
)
