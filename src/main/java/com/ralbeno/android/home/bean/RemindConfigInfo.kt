/*
 * Holds one reminder configuration record; every value, including flags and ordering, is a
 * nullable string.
 */
package com.ralbeno.android.home.bean

/**
 * Each parameter defaults to an empty string, so an instance can be built with no arguments.
 */
data class RemindConfigInfo(
    var is_open: String? = "",
    var img_url: String? = "",
    var list_order: String? = "",
    var jump_type: String? = "",
    var mp_appid: String? = "",
    var mp_apppath: String? = "",
    var jump_url: String? = "",
    var public_class_id: String? = "",
    var public_file_id: String? = "",
    var rate_type: String? = ""
)
