package com.ralbeno.android.home.bean

/**
 * 温馨提示
 */
data class RemindBean(
        var config_info: RemindConfigInfo? = null
)
