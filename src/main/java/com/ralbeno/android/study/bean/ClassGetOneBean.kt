/*
 * Holds a class lookup result with nested class data and optional tag, jump and source strings.
 */
package com.ralbeno.android.study.bean

data class ClassGetOneBean(
    var data: ClassGetOneData? = null,
    var tag_list: String? = "",
    var jump_url: String? = "",
    var source_appid: String? = ""
)
