/*
 * Five string fields, each defaulting to empty, so the class also gets a no-argument constructor.
 */
package com.ralbeno.android.word

data class RealQuestionInfo(
    var real_question: String="",
    var real_question_audio: String="",
    var real_question_interpretation: String="",
    var source: String="",
    var word_highlight: String=""
)
