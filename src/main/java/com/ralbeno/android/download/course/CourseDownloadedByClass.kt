package com.ralbeno.android.download.course

import com.ralbeno.android.study.AttachBJPlaybackInfo

/**
 * 已下载课程列表（按班级组装）
 *
 * */
data class CourseDownloadedByClass(
    //班级id
    val classId: Int,
    //班级名
    val className: String,
    //班级类型
    val classType: Int,
    //课程列表
    val courses: MutableList<AttachBJPlaybackInfo>
)
