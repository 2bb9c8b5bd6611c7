/*
 * Describes one banner entry with image, ordering and jump fields; every field is nullable and
 * defaults to null, so partial entries construct.
 */
package com.ralbeno.android.home.bean

data class HomeBannerData(
    var config_id: Int? = null,
    var img_url: String? = null,
    var list_order: Int? = null,
    var jump_type: Int? = null,
    var mp_appid: String? = null,
    var mp_apppath: String? = null,
    var jump_url: String? = null,
    var public_class_id: Int? = null,
    var public_file_id: Int? = null
)
