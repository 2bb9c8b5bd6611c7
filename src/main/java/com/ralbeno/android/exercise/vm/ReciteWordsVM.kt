/*
 * View model holding one nullable, mutable practice-home response, null until some caller assigns
 * it.
 */
package com.ralbeno.android.exercise.vm

import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.exercise.bean.PracticeHomeRespBean

class ReciteWordsVM : BaseViewModel() {

    var practiceHomeRespBean: PracticeHomeRespBean? = null
}
