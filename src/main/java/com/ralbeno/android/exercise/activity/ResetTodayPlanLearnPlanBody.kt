/*
 * Sets a JSON body with learn_plan_id set to the practice-home info id, read from the view model
 * when the request is built.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.common.ext.toIntSafe

class ResetTodayPlanLearnPlanBody(private val activity: ReciteWordsActivity) :
    (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val id = activity.mViewModel.practiceHomeRespBean?.info?.id
        request.json("learn_plan_id" to id.toIntSafe())
    }
}
