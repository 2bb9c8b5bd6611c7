package com.ralbeno.common.db.study_record

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stretch of watching a lesson: type 1 is a video, subjectId its lesson; duration in seconds. */
@Entity(tableName = "StudyRecord")
data class StudyRecord(
    @PrimaryKey val startTime: Long,
    val type: Int,
    val subjectId: Int,
    var duration: Int,
    var endTime: Long
)
