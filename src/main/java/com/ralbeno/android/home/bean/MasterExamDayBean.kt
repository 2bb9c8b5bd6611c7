package com.ralbeno.android.home.bean

/**
 * 考试日期的信息
 */
data class MasterExamDayBean(
    var config_info: ConfigInfo? = null
)
