/*
 * Holds a list of learning class records, each with nullable string fields and a teacher list, all
 * defaulting to empty values.
 */
package com.ralbeno.android.common.bean

/**
 * Defaults to an empty list but stays nullable, so readers should still check for null.
 */
data class LearningClassGetListResp(
    var data: MutableList<LearningClassGetResp>? = ArrayList()
) {
    /**
     * Data class equality covers all sixteen strings and the teacher list.
     */
    data class LearningClassGetResp(
        var class_name: String? = "",
        var class_type: String? = "",
        var main_id: String? = "",
        var tag_name_str: String? = "",
        var class_id: String? = "",
        var create_time: String? = "",
        var exam_year: String? = "",
        var sub_subject_id: String? = "",
        var subject_name: String? = "",
        var area_id: String? = "",
        var area_name: String? = "",
        var major_id: String? = "",
        var major_name: String? = "",
        var round_id: String? = "",
        var round_name: String? = "",
        var user_id: String? = "",
        var teacher_list: MutableList<TeacherRespItem>? = ArrayList(),
    )
}
