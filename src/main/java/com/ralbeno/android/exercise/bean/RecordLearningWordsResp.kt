/*
 * Holds eight nullable string fields, each defaulting to empty, so constructing it without
 * arguments yields all-empty values.
 */
package com.ralbeno.android.exercise.bean

data class RecordLearningWordsResp(
    var code: String? = "",
    var is_complete: String? = "",
    var learn_mode_word_id_key: String? = "",
    var learn_mode_words: String? = "",
    var learn_words: String? = "",
    var summary_words: String? = "",
    var today_words: String? = "",
    var total: String? = ""
)
