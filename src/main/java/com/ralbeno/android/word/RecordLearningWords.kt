package com.ralbeno.android.word

/**
 * 获取应该背诵的单词   学习进度
 */
data class RecordLearningWords(
    var code: String="",
    var is_complete: String="",
    var is_summary: String="",
    var learn_mode_word_id_key: String = "",
    var learn_mode_words: String="",
    var learn_words: String="",
    var summary_words: String="",
    var today_words: String="",
    var total: String=""
)
