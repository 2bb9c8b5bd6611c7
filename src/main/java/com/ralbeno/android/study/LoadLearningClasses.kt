/*
 * Posts the chosen day as JSON to the class-list endpoint and suspends until the reply arrives. It
 * then switches the fragment's state layout to empty or content and hands the list to the
 * recycler's binding adapter.
 */
package com.ralbeno.android.study

import com.drake.brv.utils.bindingAdapter
import com.drake.net.Post
import com.ralbeno.android.common.bean.LearningClassGetListResp
import kotlinx.coroutines.CoroutineScope

/**
 * 加载班级课程列表
 */
class LoadLearningClasses(private val fragment: StudyFragment, private val day: String) {
    suspend fun run(scope: CoroutineScope) {
        val pager = scope.Post<LearningClassGetListResp>("/api/schedule/learningClassGetList") {
            json("day" to day)
        }

        val data = pager.await()
        val listData = data.data
        fragment.mBind.apply {
            // A null list and an empty list both show the empty state, and the adapter is not
            // touched in that case.
            if (listData.isNullOrEmpty()) {
                stateLayout.showEmpty()
            } else {
                stateLayout.showContent()
                rv.bindingAdapter.models = data.data
            }
        }
    }
}
