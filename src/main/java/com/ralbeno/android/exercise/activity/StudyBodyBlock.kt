/*
 * Sets a JSON body whose learn_plan_id is the plan info id, read from the activity's view model
 * when invoked.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.common.ext.toIntSafe

internal class StudyBodyBlock(val activity: ReciteWordsActivity) : (BodyRequest) -> Unit {

    override fun invoke(post: BodyRequest) {
        post.json(
            "learn_plan_id" to activity.mViewModel.practiceHomeRespBean?.info?.id.toIntSafe()
        )
    }
}
