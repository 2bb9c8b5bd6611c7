/*
 * Seven word-progress fields held as strings rather than numbers, each defaulting to empty.
 */
package com.ralbeno.android.word

data class Info(
    var learn_words: String="",
    var new_words: String="",
    var new_words_total: String="",
    var review_words: String="",
    var review_words_total: String="",
    var today_words: String="",
    var total: String=""
)
