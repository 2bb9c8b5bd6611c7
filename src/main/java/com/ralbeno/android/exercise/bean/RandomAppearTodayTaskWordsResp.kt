/*
 * Carries today's word sets and their total as nullable strings that default to empty.
 */
package com.ralbeno.android.exercise.bean

data class RandomAppearTodayTaskWordsResp(
    var learn_mode_word_id_key: String? = "",
    var learn_mode_words: String? = "",
    var learn_words: String? = "",
    var summary_words: String? = "",
    var total: String? = ""
)
