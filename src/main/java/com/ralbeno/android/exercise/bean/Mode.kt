/*
 * Holds mode data, mode and time names, a tip and default-mode string.
 */
package com.ralbeno.android.exercise.bean

data class Mode(
        var data: ModeData? = null,
        var mode_name: ModeName? = null,
        var time_name: TimeName? = null,
        var tip: String? = "",
        var default_mode: String? = null
)
