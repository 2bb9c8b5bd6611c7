/*
 * Maps a failed class-list load to an error state: a ResponseException tagged "-401" passes that
 * string to showError, and any other throwable shows the default error.
 */
package com.ralbeno.android.study

import com.drake.net.exception.ResponseException
import com.drake.net.scope.AndroidScope

/**
 * 加载班级课程列表错误
 */
class LoadLearningClassesError(private val fragment: StudyFragment) {
    operator fun invoke(scope: AndroidScope, it: Throwable) {
        if (it is ResponseException && it.tag == "-401") {
            fragment.mBind.stateLayout.showError("-401")
        } else {
            fragment.mBind.stateLayout.showError()
        }
    }
}
