/*
 * Turns the fragment's class-list fetch into a no-argument function value.
 */
package com.ralbeno.android.study

class FetchClassListAction(private val fragment: StudyFragment) : () -> Unit by {
    fragment.fetchLearningClassGetList()
}
