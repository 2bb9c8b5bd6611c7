package com.ralbeno.android.download.course

import com.ralbeno.android.study.AttachBJPlaybackInfo

/**
 * 已下载课程列表（按学科组装）
 *
 * */
data class CourseDownloadedBySubject(
    val subjectId: Int? = 0,
    val subjectName: String? = "",
    val courses: MutableList<AttachBJPlaybackInfo>
)
