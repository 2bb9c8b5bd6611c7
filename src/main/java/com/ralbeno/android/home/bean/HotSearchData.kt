/*
 * Holds one hot-search entry: a type code, three ids, and optional payloads for a public class, a
 * public file or a question.
 */
package com.ralbeno.android.home.bean

/**
 * Every property is a nullable var defaulting to 0 or null, so HotSearchData() builds with no
 * arguments.
 */
data class HotSearchData(
        var config_id: Int? = 0,
        var type: Int? = 0,
        var public_class_id: Int? = 0,
        var public_file_id: Int? = 0,
        var question_id: Int? = 0,
        var public_class_data: HotSearchClassData? = null,
        var public_file_data: HotSearchFileData? = null,
        var question_data: QuestionData? = null
)
