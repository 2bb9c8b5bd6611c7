/*
 * Extension helpers that look up download tasks either by room, session and version or by video
 * id, plus null-tolerant accessors that read ids from a possibly null ThirdPartyInfo.
 */
package com.ralbeno.android.download

import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadTask
import com.ralbeno.common.bean.ThirdPartyInfo
import com.ralbeno.common.ext.toLongSafe

/**
 * Scans all tasks linearly, skips tasks without video info, and returns the first task matching
 * all three keys.
 */
fun DownloadManager.getTask(roomId: Long, sessionId: Long, version: Int): DownloadTask? {
    for (t in allTasks) {
        val info = t.videoDownloadInfo ?: continue
        if (info.roomId == roomId && info.sessionId == sessionId && info.version == version) {
            return t
        }
    }
    return null
}

fun DownloadManager.getTask(videoId: Long): DownloadTask? {
    return getTaskByVideoId(videoId)
}

val ThirdPartyInfo?.roomOrVideoId: Long
    get() = this?.third_id.toLongSafe()

val ThirdPartyInfo?.roomOrVideoIdString: String
    get() = this?.third_id ?: ""

val ThirdPartyInfo?.sessionId: Long
    get() = this?.session_id.toLongSafe()

/**
 * Both a null info and a null version give 0.
 */
val ThirdPartyInfo?.version: Int
    get() = this?.version ?: 0

val ThirdPartyInfo?.idType: String
    get() = this?.id_type ?: ""
