/*
 * Every field starts null, and the pages that share this model read whatever was written last. A
 * read that comes before the write sees null.
 */
package com.ralbeno.android.study.vm

import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.common.bean.SystemClassParameterTransfer

/**
 * 学习资料页面数据VM：班级信息由 LearningMaterialsLevel2Activity 写入，各资料页读取
 */
class LearningMaterialsVM : BaseViewModel() {
    var classId: String? = null
    var classType: String? = null
    var className: String? = null
    var tagList: String? = null
    var mSystemClassParameterTransfer: SystemClassParameterTransfer? = null
}
