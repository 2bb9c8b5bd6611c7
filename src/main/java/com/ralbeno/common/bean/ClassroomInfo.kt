package com.ralbeno.common.bean

import java.io.Serializable

/** The lesson a classroom screen opens: its subject id, title, teacher and the teacher's avatar. */
data class ClassroomInfo(
    val subjectId: Int = 0,
    val title: String? = null,
    val teacher: String? = null,
    val avatar: String? = null
) : Serializable
