/*
 * Holds one list entry whose scalar fields are all nullable strings defaulting to empty, while
 * teacher_list defaults to null rather than an empty list.
 */
package com.ralbeno.android.common.bean

/**
 * As a data class with defaults on every property, it can be built with no arguments, and its
 * equals, hashCode, copy and toString cover all sixteen properties.
 */
data class HomeOpenClassListResp(
    var buy_num: String? = "",
    var is_free: String? = "",
    var list_order: String? = "",
    var main_image_app: String? = "",
    var class_name: String? = "",
    var price: String? = "",
    var public_class_id: String? = "",
    var stock: String? = "",
    var tag_name_str: String? = "",
    var up_status: String? = "",
    var up_time: String? = "",
    var virtual_buy_num: String? = "",
    var is_buy: String? = "",
    var start_time: String? = "",
    var end_time: String? = "",
    var teacher_list: List<TeacherRespItem>? = null,
)
