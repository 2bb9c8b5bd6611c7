/*
 * Holds one study class record as mutable nullable strings, each defaulting to empty so that it
 * can be built with no arguments.
 */
package com.ralbeno.android.common.bean

/**
 * Counts and ids such as total and area_id are kept as strings too.
 */
data class StudyClassGetListBean(
//    班课ID
    var class_id: String? = "",
//    班课名称
    var class_name: String? = "",
    var total: String? = "",
    var class_type: String? = "",
    var tag_list: String? = "",
    var area_name: String? = "",
    var major_name: String? = "",
    var round_name: String? = "",
    var area_id: String? = "",
    var major_id: String? = "",
    var round_id: String? = ""
)
