/*
 * Each entry point quietly returns on a null context and adds the extras of its own screen. It
 * then hands the intent to start, which adds the lesson and config extras both screens read and
 * launches the screen. Only enterPBRoom checks its input, and it reports problems through onError.
 */
package com.baijiayun.videoplayer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baijiayun.download.DownloadModel
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.ralbeno.common.bean.ClassroomInfo

/**
 * Opens the player screens for a lesson: a playback room ([PBRoomActivity]) or a video
 * ([VideoPlayActivity]), online or from a finished download. The lesson travels under
 * "classroomInfo", the config under "videoPlayerConfig".
 */
object PBRoomUI {

    /** A playback room online; a room id that is not a number or a missing token goes to onError. */
    @JvmStatic
    fun enterPBRoom(
        context: Context?,
        classroomInfo: ClassroomInfo,
        roomId: String?,
        token: String?,
        sessionId: String?,
        version: Int,
        videoPlayerConfig: VideoPlayerConfig,
        onError: (String) -> Unit
    ) {
        if (context == null) return
        // For example, "123" gives 123, while null, "abc", "0" or "-5" all end in onError with the
        // room-number message.
        val room = roomId?.toLongOrNull()
        if (room == null || room <= 0) {
            onError("房间号不正确")
            return
        }
        // A null or empty token is reported through onError, and nothing starts.
        if (token.isNullOrEmpty()) {
            onError("token 为空")
            return
        }
        // A session id that is null or not a number is sent as -1.
        start(context, Intent(context, PBRoomActivity::class.java)
            .putExtra("roomId", room)
            .putExtra("token", token)
            .putExtra("sessionId", sessionId?.toLongOrNull() ?: -1L)
            .putExtra("version", version), classroomInfo, videoPlayerConfig)
    }

    /** A downloaded playback room; the signal file is passed on when there is one. */
    @JvmStatic
    fun enterLocalPBRoom(
        context: Context?,
        classroomInfo: ClassroomInfo,
        videoDownloadInfo: DownloadModel?,
        signalDownloadInfo: DownloadModel?,
        videoPlayerConfig: VideoPlayerConfig
    ) {
        // Without a video download there is nothing to play, so the call returns without any
        // report. The signal model may be null and is passed on as null.
        if (context == null || videoDownloadInfo == null) return
        start(context, Intent(context, PBRoomActivity::class.java)
            .putExtra("isOffline", true)
            .putExtra("videoDownloadModel", videoDownloadInfo)
            .putExtra("signalDownloadModel", signalDownloadInfo), classroomInfo, videoPlayerConfig)
    }

    @JvmStatic
    fun startPlayVideo(
        context: Context?,
        classroomInfo: ClassroomInfo,
        videoId: Long,
        token: String?,
        videoPlayerConfig: VideoPlayerConfig
    ) {
        // The token is passed on unchecked, including null.
        if (context == null) return
        start(context, Intent(context, VideoPlayActivity::class.java)
            .putExtra("videoId", videoId)
            .putExtra("token", token), classroomInfo, videoPlayerConfig)
    }

    @JvmStatic
    fun startPlayLocalVideo(
        context: Context?,
        classroomInfo: ClassroomInfo,
        videoDownloadInfo: DownloadModel?,
        videoPlayerConfig: VideoPlayerConfig
    ) {
        // A null download starts nothing.
        if (context == null || videoDownloadInfo == null) return
        start(context, Intent(context, VideoPlayActivity::class.java)
            .putExtra("isOffline", true)
            .putExtra("videoDownloadModel", videoDownloadInfo), classroomInfo, videoPlayerConfig)
    }

    private fun start(context: Context, intent: Intent, classroomInfo: ClassroomInfo, config: VideoPlayerConfig) {
        // Both player screens read the lesson and the config under these keys.
        intent.putExtra("classroomInfo", classroomInfo).putExtra("videoPlayerConfig", config)
        // A context that is not an activity needs a new task to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
