/*
 * Holds a message's extra subject and class fields as nullable strings that default to empty.
 */
package com.ralbeno.android.common.bean

data class MessageExtData(
    var ext_type: String? = "",
    var subject_id: String? = "",
    var subject_name: String? = "",
    var public_class_id: String? = "",
    var name: String? = "",
    var main_image_app: String? = ""
)
