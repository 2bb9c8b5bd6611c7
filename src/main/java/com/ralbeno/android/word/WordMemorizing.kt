/*
 * Groups examples, info, question entries and a word, each defaulting to an empty value.
 */
package com.ralbeno.android.word

data class WordMemorizing(
    var example_json: List<ExampleJson>? = listOf(),
    var info: Info? = Info(),
    var real_question_info: List<RealQuestionInfo>? = listOf(),
    var word: Word? = Word()
)
