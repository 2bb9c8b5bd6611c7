/*
 * Mutable screen state: the bean fields start null, the ids start at 0 and the name and tag
 * strings start empty.
 */
package com.ralbeno.android.study.vm

import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.study.bean.ClassGetOneBean
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.SystemClassParameterTransfer

/**
 * 上课页面数据VM
 */
class SystematicClassCourseDetailsVM : BaseViewModel(){
    var mClassGetOne: ClassGetOneBean? = null
    var mCourseData: CourseData? = null
    var mParameterBean: SystemClassParameterTransfer? = null
    /**
     * The type is nullable, so despite the 0 default, readers must handle both null and 0.
     */
    var mClassId: Int?=0
    var mLastStudySubjectId: Int?=0
    var mClassName: String?=""
    var mTagList: String?=""
}
