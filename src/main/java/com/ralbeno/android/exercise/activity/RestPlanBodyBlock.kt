/*
 * Fills a BodyRequest with a JSON body holding type 1 and the lexicon_id read from the activity's
 * view model when invoked.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.common.ext.toIntSafe

internal class RestPlanBodyBlock(val activity: ReciteWordsActivity) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.json(
            "type" to 1,
            "id" to activity.mViewModel.practiceHomeRespBean?.info?.lexicon_id.toIntSafe()
        )
    }
}
