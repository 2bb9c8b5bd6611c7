/*
 * Holds one favorite entry, which can nest a SubRookieCourseList. Every field is nullable and
 * defaults to null, so callers must handle absent values.
 */
package com.ralbeno.android.mine.bean

data class MyFavoriteResp(
        var create_time: String? = null,
        var img_url: String? = null,
        var list_order: String? = null,
        var name: String? = null,
        var parent_id: String? = null,
        var rookie_course_id: String? = null,
        var status: String? = null,
        var sub_rookie_course_list: SubRookieCourseList? = null,
        var subject_id: String? = null,
        var type: String? = null,
        var update_time: String? = null,
        var is_collect: String? = null
)
