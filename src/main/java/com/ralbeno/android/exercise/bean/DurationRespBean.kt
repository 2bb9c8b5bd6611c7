/*
 * Holds six nullable integer study statistics, each defaulting to zero.
 */
package com.ralbeno.android.exercise.bean

data class DurationRespBean(
	var percent: Int? = 0,
	var total_question_num: Int? = 0,
	var total_use_time: Int? = 0,
	var class_use_time: Int? = 0,
	var question_use_time: Int? = 0,
	var study_day: Int? = 0
)
