/*
 * Decides what the room shows on exit. It first asks the server whether a rating was already
 * submitted for this subject, then either opens the exit dialog or fetches the comment options and
 * opens the rating popup. The two requests run one after another, never together.
 */
package com.baijiayun.liveuiee

import com.drake.net.internal.NetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 查询学生是否提交过评论，如果没有，获取评论选项设置信息
 *
 *  int 1：提交过 0：未提交
 */
suspend fun CoroutineScope.loadRatingState(activity: LiveEERoomActivity) {

    // Giving the request its own SupervisorJob parent means that its failure does not cancel the
    // calling scope's job.
    val isCommentTask = async(Dispatchers.IO + SupervisorJob()) {
        postForInt("/api/subject/isComment") {
            json("subject_id" to (activity.classroomInfo?.subjectId ?: 0))
        }
    }
    val isComment = NetDeferred(isCommentTask).await()


    // Any reply other than 1, including 0, leads to the rating popup.
    if (isComment == 1) {
        activity.showExitDialog()
    } else {
        val getCommentDataTask = async(Dispatchers.IO + SupervisorJob()) {
            postForStringList("/api/subject/getCommentData") {
                json()
            }
        }
        val commentData = NetDeferred(getCommentDataTask).await()
        activity.showRatingPopup(commentData)
    }

}
