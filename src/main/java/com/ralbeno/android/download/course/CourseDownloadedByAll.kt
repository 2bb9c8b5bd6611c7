package com.ralbeno.android.download.course

import com.ralbeno.android.study.AttachBJPlaybackInfo

/**
 * 已下载课程列表（所有）
 *
 * */
data class CourseDownloadedByAll(
    //班级id
    val classId: Int,
    //班级名
    val className: String,
    //班级类型
    val classType: Int,
    //课程列表
    val courses: List<AttachBJPlaybackInfo>,
    //是否选中
    var checked: Boolean = false,
    //是否可选
    var visibility: Boolean = false
)
