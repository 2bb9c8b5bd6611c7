/*
 * Holds learn and recite name strings, each defaulting to empty, not null.
 */
package com.ralbeno.android.exercise.bean

data class ModeName(
        var learn: String? = "",
        var recite: String? = ""
)
