/*
 * Holds a questionnaire's id, name, status, timestamps and its Ref entries, each carrying that
 * entry's questions.
 */
package com.ralbeno.android.home.bean

data class QuestionnaireResp(
    var create_time: String? = "",
    var name: String? = "",
    var questionnaire_id: String? = "",
    var ref_list: List<Ref>? = listOf(),
    var status: String? = "",
    var type: String? = "",
    var update_time: String? = ""
)
