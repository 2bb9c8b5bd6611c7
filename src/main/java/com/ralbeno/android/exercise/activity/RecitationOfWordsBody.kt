/*
 * Fills a JSON body with learn_plan_id set to the activity's current practice-home info id, which
 * is read each time it is invoked.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.common.ext.toIntSafe

class RecitationOfWordsBody(private val activity: ReciteWordsActivity) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val id = activity.mViewModel.practiceHomeRespBean?.info?.id
        request.json("learn_plan_id" to id.toIntSafe())
    }
}
