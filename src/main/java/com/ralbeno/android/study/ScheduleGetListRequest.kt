/*
 * Sends one POST with the given path, tag and optional body setup in the caller's scope, suspends
 * until it completes, and returns the parsed schedule response, which may itself be null.
 */
package com.ralbeno.android.study

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.bean.ScheduleGetListBean
import kotlinx.coroutines.CoroutineScope

/**
 * 课表列表请求
 */
class ScheduleGetListRequest(
        private val path: String,
        private val tag: Any?,
        private val block: (BodyRequest.() -> Unit)?
) {
    suspend fun run(scope: CoroutineScope): ResponseWithData<ScheduleGetListBean?>? {
        return scope.Post<ResponseWithData<ScheduleGetListBean?>?>(path, tag, block).await()
    }
}
