package com.ralbeno.android.mine.bean

import com.ralbeno.android.study.bean.CourseData

/**
 * Every field defaults to null, so keys absent from a response leave nulls for callers to check.
 */
data class SubRookieCourseList (
        var data:MutableList<CourseData>? = null,
        var page:Int? = null,
        var page_size:Int? = null,
        var total:Int? = null,
        var total_page:Int? = null
)
