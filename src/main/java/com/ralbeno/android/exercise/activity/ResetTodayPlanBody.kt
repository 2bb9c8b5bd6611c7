/*
 * Fills a JSON body with a fixed type of 1 and an id set to the lexicon_id of the activity's
 * current practice-home info.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.common.ext.toIntSafe

class ResetTodayPlanBody(private val activity: ReciteWordsActivity) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        val id = activity.mViewModel.practiceHomeRespBean?.info?.lexicon_id
        request.json("type" to 1, "id" to id.toIntSafe())
    }
}
