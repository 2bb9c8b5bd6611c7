/*
 * Holds one vocabulary entry as sixteen nullable string properties, each defaulting to an empty
 * string, so an instance can be built with no arguments and filled in field by field.
 */
package com.ralbeno.android.word

/**
 * As a data class, equality, hashing, copy and toString cover all sixteen properties.
 */
data class Word(
    var example: String? = "",
    var example_audio: String? = "",
    var example_audio_json: String? = "",
    var example_interpretation: String? = "",
    var example_interpretation_json: String? = "",
    var example_json: String? = "",
    var id: String? = "",
    var interpretation: String? = "",
    var is_collect: String? = "",
    var phonetic_symbol: String? = "",
    var real_question_audio: String? = "",
    var real_question_interpretation: String? = "",
    var real_question_original_sentence: String? = "",
    var word: String? = "",
    var word_audio: String? = "",
    var word_highlight: String? = ""
)
