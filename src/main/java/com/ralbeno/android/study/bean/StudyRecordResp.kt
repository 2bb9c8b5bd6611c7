/*
 * Study records for one day; itemHover defaults to true, so BRV treats each record as a hover
 * header.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemHover

data class StudyRecordResp(
    var course_list: MutableList<CourseData>? = mutableListOf(),
    var day: String? = "",
    var third_id_str: String? = "",
    override var itemHover: Boolean = true,
) : ItemHover
