/*
 * Holds one teacher record as mutable nullable strings that default to empty, times, order and
 * status included.
 */
package com.ralbeno.android.common.bean

data class TeacherRespItem(
    var create_time: String? = "",
    var img_url: String? = "",
    var img_full_url: String? = "",
    var intro: String? = "",
    var list_order: String? = "",
    var name: String? = "",
    var status: String? = "",
    var teacher_id: String? = "",
    var title: String? = "",
    var update_time: String? = ""
)
