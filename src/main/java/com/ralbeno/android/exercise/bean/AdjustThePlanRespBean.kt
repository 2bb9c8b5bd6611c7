/*
 * Holds four nullable string lists for adjusting a plan: completion days, expected completion
 * dates, new-word counts and review-word counts; each defaults to an empty ArrayList but can be
 * set to null.
 */
package com.ralbeno.android.exercise.bean

data class AdjustThePlanRespBean(
	var complete_days: List<String>? = ArrayList(),  // 计划完成天数  1/计划完成天数
	var expected_completion_dates: List<String>? = ArrayList(), // 完成预计完成日期
	var new_words: List<String>? = ArrayList(),              // 新词数量
	var review_words: List<String>? = ArrayList()             // 复习词数
)
