/*
 * Shows the word-deleted dialog for any request failure, ignoring the throwable.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.scope.AndroidScope

internal class ReciteWordsErrorHandler(
	private val activity: ReciteWordsActivity,
) : (AndroidScope, Throwable) -> Unit {
	override fun invoke(scope: AndroidScope, throwable: Throwable) {
		activity.showWordDeletedDialog()
	}
}

/**
 * The instance fits this receiver type because both name the same function type.
 */
internal fun adjustThePlanErrorHandler(activity: ReciteWordsActivity): AndroidScope.(Throwable) -> Unit =
	ReciteWordsErrorHandler(activity)
