/*
 * Holds one word's record with every field kept as a nullable String defaulting to empty,
 * including the fields named _json, which keep JSON text unparsed.
 */
package com.ralbeno.android.word

/**
 * Absent values start as empty strings, but any field can still be set to null.
 */
data class WordDetail(
    var create_time: String? = "",
    var example_audio: String? = "",
    var example_audio_json: String? = "",
    var example_interpretation_json: String? = "",
    var example_json: String? = "",
    var id: String? = "",
    var interpretation: String? = "",
    var is_collect: String? = "",
    var lexicon: String? = "",
    var phonetic_symbol: String? = "",
    var real_question_audio: String? = "",
    var real_question_interpretation: String? = "",
    var real_question_original_sentence: String? = "",
    var source: String? = "",
    var status: String? = "",
    var update_time: String? = "",
    var word: String? = "",
    var word_audio: String? = "",
    var word_highlight: String? = ""
)
