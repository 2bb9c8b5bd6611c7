/*
 * Holds one rookie course record, with its ids, parent and subject links, timestamps and collect
 * state, all as nullable strings.
 */
package com.ralbeno.android.home.bean

/**
 * Fields default to an empty string, so callers must parse values such as list_order or is_collect
 * themselves.
 */
data class RookieCourseDetail(

    var create_time : String? = "",
    var img_url : String? = "",
    var list_order : String? = "",
    var name : String? = "",
    var parent_id : String? = "",
    var rookie_course_id : String? = "",
    var status : String? = "",
    var subject_id : String? = "",
    var type : String? = "",
    var update_time : String? = "",
    var is_collect: String? = ""

)
