/*
 * View model with a single mutable practice-home response slot, left null until assigned.
 */
package com.ralbeno.android.exercise.vm

import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.exercise.bean.PracticeHomeRespBean

class WorkBankVM : BaseViewModel() {

    var respBean: PracticeHomeRespBean? = null
}
