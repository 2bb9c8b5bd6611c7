/*
 * Holds one question's id, name, type text and type as nullable strings.
 */
package com.ralbeno.android.home.bean

data class QuestionData(
    var question_id: String? = "",
    var question_name: String? = "",
    var question_type_txt: String? = "",
    var type: String? = ""
)
