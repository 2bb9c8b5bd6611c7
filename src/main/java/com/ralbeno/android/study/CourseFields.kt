package com.ralbeno.android.study

/**
 * 课程相关字段的键名常量。
 */
object CourseFields {
    /** 课程ID。 */
    const val CLASS_ID = "class_id"

    /** 课程名称。 */
    const val CLASS_NAME = "class_name"

    /** 课程类型。 */
    const val CLASS_TYPE = "class_type"

    /** 科目ID。 */
    const val SUBJECT_ID = "subject_id"

    /** 科目名称。 */
    const val SUBJECT_NAME = "subject_name"
}
