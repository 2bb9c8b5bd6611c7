/*
 * Fills the plan-check POST with a JSON body of type 1 and the lexicon id from the practice info.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.common.ext.toIntSafe

internal class ReciteWordsCheckBodyBuilder(
	private val activity: ReciteWordsActivity,
) : (BodyRequest) -> Unit {
	override fun invoke(post: BodyRequest) {
		post.json(
			"type" to 1,
			"id" to activity.mViewModel.practiceHomeRespBean?.info?.lexicon_id.toIntSafe()
		)
	}
}
