/*
 * Holds an exam id, user id, answer points and full points as nullable strings.
 */
package com.ralbeno.android.exercise.bean

data class ExamLogInfo(
	var answer_point: String? = "",
	var exam_id: String? = "",
	var full_point: String? = "",
	var user_id: String? = ""
)
