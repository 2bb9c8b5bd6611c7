/*
 * Four string fields for an example sentence, each defaulting to empty.
 */
package com.ralbeno.android.word

data class ExampleJson(
    var example: String="",
    var example_audio: String="",
    var example_interpretation: String="",
    var word_highlight: String=""
)
