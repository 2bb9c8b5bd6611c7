/*
 * Holds four nullable, mutable string values, each defaulted so Learn() needs no arguments.
 */
package com.ralbeno.android.exercise.bean

data class Learn(
        var id: String? = "",
        var is_auto: String? = "",
        var mode: String? = "",
        var time_type: String? = ""
)
