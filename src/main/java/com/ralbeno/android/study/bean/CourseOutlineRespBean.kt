/*
 * Holds the top-level course outline nodes under cate_data.
 */
package com.ralbeno.android.study.bean

data class CourseOutlineRespBean(
    var cate_data: MutableList<CourseOutlineChildrenRespBean>? = null,
)
