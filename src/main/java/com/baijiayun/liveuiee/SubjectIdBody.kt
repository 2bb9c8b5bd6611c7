/*
 * Request block that sends subject_id from the activity's classroom info, read at call time, or 0
 * when it is absent.
 */
package com.baijiayun.liveuiee

import com.drake.net.request.BodyRequest

class SubjectIdBody(private val activity: LiveEERoomActivity) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(
            "subject_id" to (activity.classroomInfo?.subjectId ?: 0)
        )
    }
}
