package com.ralbeno.android.common.bean

/**
 * 我的宝典: one claimed materials pack of /api/user/publicFileList. Every field is a nullable
 * String; tag_name_str is comma-separated.
 */
data class MyBibleRespBean(
    var class_name: String? = "",
    var main_image_app: String? = "",
    var public_class_id: String? = "",
    var ref_subject_file_num: String? = "",
    var tag_name_str: String? = ""
)
