/*
 * Holds nullable lists of study days and finished study days, empty by default.
 */
package com.ralbeno.android.common.bean

data class ScheduleGetListBean(

    var study_day_list: List<String>? = listOf(),

    var finished_study_day_list: List<String>? = listOf()

)
