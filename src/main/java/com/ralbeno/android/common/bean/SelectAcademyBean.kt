package com.ralbeno.android.common.bean

/**
 * 院系
 */
data class SelectAcademyBean(
    var college_id : String? = "",
    var college_name : String? = ""
)
