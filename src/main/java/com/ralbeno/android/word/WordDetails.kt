/*
 * Groups one WordDetail with its example and real-question lists.
 */
package com.ralbeno.android.word

data class WordDetails(
    var `example_json`: List<ExampleJson>? = listOf(),
    var `real_question_info`: List<RealQuestionInfo>? = listOf(),
    var `word`: WordDetail? = WordDetail()
)
