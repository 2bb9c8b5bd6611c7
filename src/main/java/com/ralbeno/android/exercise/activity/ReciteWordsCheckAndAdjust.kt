/*
 * Asks the server off the main thread whether the plan needs adjusting, opening the plan-adjust
 * screen with the practice info as JSON when the reply is non-null.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.internal.NetDeferred
import com.ralbeno.common.ext.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.checkAndAdjustThePlan(activity: ReciteWordsActivity) {
	// The fresh SupervisorJob becomes the parent, so a failure surfaces only at await instead of
	// cancelling the calling scope.
	val flagDeferred: Deferred<Any?> = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
		postEnglishCheck1("/api/english/check", null, ReciteWordsCheckBodyBuilder(activity = activity))
	})
	val flag = flagDeferred.await()
	if (flag != null) {
		val practiceInfo = activity.mViewModel.practiceHomeRespBean?.info
		AdjustThePlanActivity.start(practiceInfo.toJson(), 2)
	}
}

/** The plan-adjust request of ReciteWordsClickListener, run in its dialog scope. */
internal fun adjustThePlanRequest(activity: ReciteWordsActivity): suspend CoroutineScope.() -> Unit =
	{ checkAndAdjustThePlan(activity) }
