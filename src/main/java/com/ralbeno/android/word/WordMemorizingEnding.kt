package com.ralbeno.android.word

/**
 * 结算页数据实体
 * */
data class WordMemorizingEnding(
    var learn_mode_words: String? = "",
    var learn_words: String? = "",
    var mastered_new_word: String? = "",
    var mastered_review_word: String? = "",
    var not_mastered_new_word: String? = "",
    var not_mastered_review_word: String? = "",
    var today_word_total: String? = "",
    var today_words: String? = "",
    var total: String? = "",
)
