/*
 * Runs the check request on the IO dispatcher and, on a non-null reply, reloads the words of the
 * current mode; a null reply does nothing.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.internal.NetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.checkAndRefresh(activity: ReciteWordsActivity) {
	val flag = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
		postEnglishCheck3("/api/english/check", null, ReciteWordsRefreshBodyBuilder(activity = activity))
	}).await()
	if (flag != null) {
		// Only "1" selects recitation; any other value, null included, falls through to study.
		if (activity.modeStatus == "1") {
			activity.fetchRecitationOfWords()
		} else {
			activity.fetchStudy()
		}
	}
}

/** The start request of ReciteWordsClickListener: check, then fetch the words of the current mode. */
internal fun startPracticeRequest(activity: ReciteWordsActivity): suspend CoroutineScope.() -> Unit =
	{ checkAndRefresh(activity) }
