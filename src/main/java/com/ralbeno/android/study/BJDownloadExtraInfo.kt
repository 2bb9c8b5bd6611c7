/*
 * Data class carrying class, subject, outline, module and sub-subject ids and names, add time,
 * size and optional raw JSON and parameters; AttachBJPlaybackInfo holds it as extra.
 */
package com.ralbeno.android.study

import com.ralbeno.common.bean.BaseEntity
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.bean.SystemClassParameterTransfer

/**
 * Only fileSize is var, so it alone can change after construction.
 */
data class BJDownloadExtraInfo(
    val classId: Int? = 0,
    val className: String? = "",
    val classType: Int? = 1,
    val subjectId: Int? = 0,
    val subjectName: String? = "",
    val subjectTypeId: Int? = 1,
    val outlineId: Int? = 0,
    val outlineName: String? = "",
    val moduleId: Int? = 0,
    val moduleName: String? = "",
    val subSubjectId: Int? = 0,
    val subSubjectName: String? = "",
    val addTime: Long? = 0,
    var fileSize: Long? = 0,
    val classroomInfo: ClassroomInfo? = null,
    val rawJson: String? = null,
    val params: SystemClassParameterTransfer? = null
) : BaseEntity
