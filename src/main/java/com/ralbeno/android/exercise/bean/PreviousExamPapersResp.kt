/*
 * Holds one past exam paper record, keeping status, visibility and timestamps as nullable text.
 */
package com.ralbeno.android.exercise.bean

/**
 * Text fields default to empty, but exam_log_info defaults to null.
 */
data class PreviousExamPapersResp(
    var create_at: String? = "",
    var create_time: String? = "",
    var exam_id: String? = "",
    var exam_log_info: ExamLogInfo? = null,
    var exam_name: String? = "",
    var exam_sort_rule_id: String? = "",
    var exam_type: String? = "",
    var is_no_finish_status: String? = "",
    var is_show: String? = "",
    var status: String? = "",
    var type_id: String? = "",
    var update_at: String? = "",
    var update_time: String? = ""
)
