package com.ralbeno.android.home.bean

/**
 * 问题结构
 */
data class Question(
    var error_tips: String? = "",
    var select_value_list: List<String>? = listOf(),
    var input_limit: String? = "",
    var field_name: String? = "",
    var field_type: String? = ""
)
