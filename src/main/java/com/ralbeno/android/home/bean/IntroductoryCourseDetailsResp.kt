package com.ralbeno.android.home.bean

import com.ralbeno.android.mine.bean.SubRookieCourseList

/**
 * @描述: 入门课程 详情
 */

data class IntroductoryCourseDetailsResp(
    var rookie_course_detail: RookieCourseDetail?=null,
    var sub_rookie_course_list: SubRookieCourseList?=null
)
