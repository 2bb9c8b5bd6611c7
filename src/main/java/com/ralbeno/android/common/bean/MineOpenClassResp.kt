/*
 * Carries one open-class record with its status, creation time, image, tags, id and teachers.
 */
package com.ralbeno.android.common.bean

/**
 * Every field is a nullable var, so any field can be null or reassigned after construction.
 */
data class MineOpenClassResp(
    var class_status: String? = "",
    var create_time: String? = "",
    var main_image_app: String? = "",
    var name: String? = "",
    var public_class_id: String? = "",
    var tag_name_str: String? = "",
    var teacher_list: List<TeacherRespItem>? = null
)
