/*
 * Pairs a Learn and a Recite value, both null unless set.
 */
package com.ralbeno.android.exercise.bean

data class ModeData(
        var learn: Learn? = null,
        var recite: Recite? = null
)
