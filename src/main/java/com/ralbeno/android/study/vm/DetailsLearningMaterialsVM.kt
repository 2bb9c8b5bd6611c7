/*
 * Mutable holder for a class id, class type, tag list and class name; the ids start at zero and
 * the strings start empty.
 */
package com.ralbeno.android.study.vm

import com.ralbeno.android.common.base.BaseViewModel

class DetailsLearningMaterialsVM: BaseViewModel() {
    var mClassId: Int? = 0
    var mClassType: Int? = 0
    var mTagList: String = ""
    var mClassName: String = ""
}
