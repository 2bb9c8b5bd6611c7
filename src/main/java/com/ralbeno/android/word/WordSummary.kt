/*
 * Plain data holder for one word entry; every field is nullable.
 */
package com.ralbeno.android.word

data class WordSummary(
    var id: String? = "",
    var interpretation: String? = "",
    var is_collect: String? = "",
    var word: String? = ""
)
