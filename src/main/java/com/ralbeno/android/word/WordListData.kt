/*
 * One word entry with its text, interpretation, audio field and a checked flag, all nullable with
 * defaults.
 */
package com.ralbeno.android.word

data class WordListData(
    var id: String? = "",
    var interpretation: String? = "",
    var is_collect: String? = "",
    var word: String? = "",
    var word_audio: String? = "",
    var checked: Boolean? = false
)
