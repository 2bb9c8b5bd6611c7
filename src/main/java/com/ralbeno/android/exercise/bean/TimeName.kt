/*
 * Holds two nullable string lists, learn and recite, defaulting to empty.
 */
package com.ralbeno.android.exercise.bean

data class TimeName(
    var learn:List<String>? = ArrayList(),
    var recite:List<String>? = ArrayList()
)
