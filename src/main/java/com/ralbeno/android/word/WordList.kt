/*
 * One page of WordListData entries with its page counters; every field is nullable and has a
 * default.
 */
package com.ralbeno.android.word

data class WordList(
    var data: List<WordListData>? = listOf(),
    var page: Int? = 0,
    var page_size: Int? = 0,
    var total: Int? = 0,
    var total_page: Int? = 0
)
