package com.ralbeno.android.common.bean

/**
 * 选择专业
 */
data class SelectMajorBean(
    var major_id : String? = "",
    var major_name : String? = ""
)
