/*
 * Writes a rating as the request's JSON body: the captured score, comment and advice, plus the
 * classroom's subject id.
 */
package com.baijiayun.liveuiee

import com.drake.net.request.BodyRequest

class FetchRatingBody(
    private val activity: LiveEERoomActivity,
    private val score: Int,
    private val comment: String,
    private val advice: String) : (BodyRequest) -> Unit {

    override fun invoke(body: BodyRequest) {

        // If there is no classroom info, subject_id is sent as 0.
        body.json(
            "subject_id" to (activity.classroomInfo?.subjectId ?: 0),
            "score" to score,
            "comment" to comment,
            "advice" to advice
        )
    }
}
