/*
 * Holds new-word and review-word counts as nullable strings that default to empty.
 */
package com.ralbeno.android.exercise.bean

data class DailyScheduledTasksRespBean(
	var new_words: String? = "",             // 新词数量
	var review_words: String? = ""               // 复习词数
)
