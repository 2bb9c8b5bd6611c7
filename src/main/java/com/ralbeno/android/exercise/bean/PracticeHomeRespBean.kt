/*
 * Bundles adherence days, optional info and a mode defaulting to Mode().
 */
package com.ralbeno.android.exercise.bean

data class PracticeHomeRespBean(
        var adherence_days: String? = "",
        var info: Info? = null,
        var mode: Mode? = Mode()
)
