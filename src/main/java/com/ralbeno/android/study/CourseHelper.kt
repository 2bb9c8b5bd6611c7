/*
 * Routes a course to the player that fits it: recorded or live, streamed or already downloaded.
 * gotoClass may first ask for confirmation, then enterCourse reads subject_type, video_type,
 * id_type and open_status to pick getBJPlayback, getBJVideo or getBJLive. The playback and video
 * paths first look for a finished local download and play it. If there is none, they fetch tokens
 * from the server on the io scheduler and handle the result on the main thread. All three share
 * the isDoingRequest flag, and each path ends in one of the toBJ* methods that open the room or
 * player.
 */
package com.ralbeno.android.study

import android.content.Context
import android.util.Log

import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.liveuiee.LiveEESDKWithUI
import com.baijiayun.videoplayer.ui.PBRoomUI
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui._custom.CommentToken
import com.blankj.utilcode.util.GsonUtils
import com.drake.net.Net
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.bean.HasPlayBack
import com.ralbeno.android.study.bean.PlayBackToken
import com.ralbeno.common.bean.BaseResponse
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.bean.ThirdPartyInfo
import com.ralbeno.common.ext.checkDownloadCourseDialog
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toLongSafe
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.ralbeno.common.constant.MMKVKeyConstant

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object CourseHelper {

    /**
     * Checked and set at the start of getBJPlayback, getBJVideo and getBJLive, so a repeated tap
     * returns at once while a request is running. It is cleared on error, on completion for
     * playback and video, and on the first result for live.
     */
    var isDoingRequest = false
    private val model = StudyModel()

    @JvmStatic
    fun gotoClass(
        fragmentContext: Context?,
        bean: CourseData,
        classroomInfo: ClassroomInfo,
        clipCallback: ((CourseData) -> Unit)? = null
    ) {
        // A null context does nothing. When checkDownloadCourseDialog returns true, the course
        // opens only after the user confirms the non-WiFi data warning. Cancel only dismisses the
        // dialog, and the course is not opened.
        fragmentContext?.let {
            if (checkDownloadCourseDialog()) {
                val dialog = XPopup.Builder(it)
                val commonConfirmDialog = CommonConfirmCancelDialog(
                    it, "流量提醒", "您正在使用非WiFi网络\n播放将产生流量费", "播放"
                )

                commonConfirmDialog.cancelMethod = {
                    commonConfirmDialog.dismiss()
                }
                commonConfirmDialog.confirmMethod = {
                    enterCourse(bean, it, classroomInfo)
                    commonConfirmDialog.dismiss()
                }
                dialog.asCustom(commonConfirmDialog).show()
            } else {
                enterCourse(bean, it, classroomInfo)
            }
        }
    }

    private fun enterCourse(
        bean: CourseData,
        fragmentContext: Context,
        classroomInfo: ClassroomInfo
    ) {
        // Prefers sub_subject_id and falls back to subject_id when it is null or empty. For
        // example, sub_subject_id "" with subject_id "42" gives 42. This id keys both the download
        // lookup and the token requests.
        val courseSubId =
            if (bean.sub_subject_id.isNullOrEmpty()) {
                bean.subject_id.toIntSafe()
            } else {
                bean.sub_subject_id.toIntSafe()
            }
        // subject_type "1" takes the recorded branch, and every other value, null included, is
        // handled as a live course.
        if (bean.subject_type == "1") {
            when (bean.video_type.toIntSafe()) {
                // video_type 1 and 2 are accepted but do nothing, so no toast is shown for them.
                1, 2 -> {// 不处理
                }

                3 -> {//百家云视频
                    // A null thirdPartyInfo ends here silently. Otherwise id_type "1" goes to the
                    // playback route and "2" to the video route.
                    bean.thirdPartyInfo?.let {
                        when (it.id_type) {//id_type: 1录播，2视屏
                            "1" -> getBJPlayback(fragmentContext, courseSubId, classroomInfo, it)
                            "2" -> getBJVideo(fragmentContext, courseSubId, classroomInfo, it)
                            else -> {
                                Toaster.showShort("不支持的视频类型")
                            }
                        }
                    }
                }

                else -> {
                    Toaster.show("暂不支持该课程播放")
                }
            }
        } else {//直播课
            when (bean.video_type.toIntSafe()) {
                2 -> {// 不处理
                }

                3 -> {//百家云直播
                    // open_status values other than 1, 2 and 3 do nothing.
                    when (bean.open_status.toIntSafe()) {
                        1 -> {
                            Toaster.show("直播未开始")
                        }

                        2 -> {// 正在上课中
                            getBJLive(fragmentContext, classroomInfo, bean.thirdPartyInfo)
                        }

                        // fromLive is set here so the attach takes the session id from the token
                        // response instead of from thirdPartyInfo.
                        3 -> {//直播已结束并生成可回放视频
                            getBJPlayback(
                                fragmentContext,
                                courseSubId,
                                classroomInfo,
                                bean.thirdPartyInfo,
                                true
                            )
                        }
                    }
                }

                else -> {
                    Toaster.show("暂不支持该课程播放")
                }
            }
        }
    }

    /**
     * Builds a failed response with null data. The enum message is used unless msg is given. For
     * example, mockResponse(REQUEST_ERROR) gives status -10016 with the enum's message. Any status
     * other than 0 makes the onNext handlers show the message instead of playing.
     */
    private fun mockResponse(
        errorType: ErrorType,
        msg: String? = null
    ) = BaseResponse<PlayBackToken>(errorType.code, msg ?: errorType.errorMsg, null)

    /**
     * Same pattern as mockResponse but typed for AttachBJPlaybackInfo and carrying an optional
     * result; getBJPlaybackFlow builds all its responses with it.
     */
    fun responseBJY(
        errorType: ErrorType,
        msg: String? = null,
        result: AttachBJPlaybackInfo? = null
    ) = BaseResponse<AttachBJPlaybackInfo>(errorType.code, msg ?: errorType.errorMsg, result)

    private fun getBJPlayback(
        context: Context?,
        courseSubId: Int,
        classroomInfo: ClassroomInfo, info: ThirdPartyInfo?, fromLive: Boolean = false
    ) {
        // A null info is dropped here, before the flag is set, so it cannot leave isDoingRequest
        // stuck at true.
        if (isDoingRequest || info == null) return
        isDoingRequest = true

        // Stage one emits 1 if a local copy was opened and 0 otherwise. takeWhile then passes only
        // a 0 on to the network stage.
        Observable.just(0).subscribeOn(Schedulers.io())
            .flatMap {//尝试从本地下载信息中获取，获取不到向下执行
                // The download is keyed by courseSubId, type "1", third_id and session_id parsed
                // to Long, and version. getBJVideo uses the same key with type "2".
                val taskById = BJDownloader.getInstance().getTaskById(
                    courseSubId,
                    "1",
                    info.third_id.toLongSafe(),
                    info.session_id.toLongSafe(),
                    info.version
                )
                //已下载完成则直接本地播放
                if (taskById != null && taskById.taskStatus == TaskStatus.Finish) {
                    val extraInfo = taskById.videoDownloadInfo?.extraInfo
                    val attachInfo = GsonUtils.fromJson<AttachBJPlaybackInfo>(
                        extraInfo,
                        AttachBJPlaybackInfo::class.java
                    )
                    // If extraInfo does not parse to an object, the result is 0 and the code falls
                    // back to the network. The stored extra's classroomInfo is used, or an empty
                    // ClassroomInfo, never the one passed in.
                    attachInfo?.let { att ->
                        toBJPlaybackLocal(context, taskById, att.extra?.classroomInfo ?: ClassroomInfo(), att)
                        // Emitting 1 makes takeWhile complete the stream without an onNext, so
                        // onComplete clears isDoingRequest after local playback.
                        Observable.just(1)
                    } ?: Observable.just(0)
                } else {
                    Observable.just(0)
                }
            }
            .takeWhile { it == 0 }//执行直到为 1
            .flatMap {//再查询服务器是否有回放
                // First asks whether the server has a playback for this courseSubId, and only then
                // asks for the video token. A thrown request error reaches onError, which clears
                // the flag and toasts the exception message.
                Observable.fromCallable<HasPlayBack> {
                    Net.post("/api/videoProvider/hasPlayBack").apply {
                        json("type" to 1, "sub_subject_id" to courseSubId)
                    }.execute()
                }.flatMap {
                    if (it.has_play_back == 1) {//有可回放的课程
                        // A token response whose token is null becomes a REQUEST_ERROR response
                        // rather than an error signal, so onNext reports it.
                        Observable.fromCallable<PlayBackToken> {
                            Net.post("/api/videoProvider/getVideoToken").apply {
                                json("type" to 1, "sub_subject_id" to courseSubId)
                            }.execute()
                        }.map { res ->
                            if (res.token != null) BaseResponse(0, "ok", res) else mockResponse(
                                ErrorType.REQUEST_ERROR
                            )
                        }
                    } else {
                        // Without a playback the user sees the "playback being generated" message
                        // through the onNext toast.
                        Observable.just(mockResponse(ErrorType.HT_COURSE_PREPARING_PLAYBACK))
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isDoingRequest = false
                Toaster.show(it.message)
            }, onNext = { response ->
                if (response.status == 0 && response.data != null) {
                    // A null token becomes an empty string. The user fields fall back to "" and
                    // toIntSafe of a null user_number.
                    response.data?.apply {
                        val attach = AttachBJPlaybackInfo(
                            courseSubId,
                            info.third_id,
                            token ?: "",
                            if (fromLive) session_id else info.session_id,
                            info.version,
                            user_info?.realname ?: "",
                            (user_info?.user_number).toIntSafe(),
                            user_info?.headimg_url ?: ""
                        )
                        // The flag is not cleared here; onComplete, which follows this single
                        // emission, clears it.
                        toBJPlayback(context, classroomInfo, attach)
                    }

                } else {
                    Toaster.show(response.msg)
                }
            }, onComplete = {
                isDoingRequest = false
            })
    }

    private fun getBJVideo(
        context: Context?,
        courseSubId: Int,
        classroomInfo: ClassroomInfo, info: ThirdPartyInfo?
    ) {
        if (isDoingRequest || info == null) return
        isDoingRequest = true

        // Follows the same local-first pattern as getBJPlayback, but uses download type "2" and
        // opens the video player instead of the playback room.
        Observable.just(0).subscribeOn(Schedulers.io()).flatMap { _ ->
            //1 先尝试从本地下载信息中获取，获取不到向下执行
            val taskById = BJDownloader.getInstance().getTaskById(
                courseSubId,
                "2",
                info.third_id.toLongSafe(),
                info.session_id.toLongSafe(),
                info.version
            )
            //已下载完成则直接本地播放
            if (taskById != null && taskById.taskStatus == TaskStatus.Finish) {
                val extraInfo = taskById.videoDownloadInfo?.extraInfo
                // As in getBJPlayback, the classroom info comes from the stored extra, or is
                // empty, rather than from the argument.
                val attachInfo = GsonUtils.fromJson<AttachBJPlaybackInfo>(
                    extraInfo,
                    AttachBJPlaybackInfo::class.java
                )
                attachInfo?.let { att ->
                    toBJVideoLocal(context, att.extra?.classroomInfo ?: ClassroomInfo(), taskById, att)
                    Observable.just(1)
                } ?: Observable.just(0)
            } else {
                Observable.just(0)
            }
        }.takeWhile { it == 0 }//执行直到为 1.执行2否则直接跳过
            .flatMap { //2 获取评论TOKEN、视频TOKEN
                // Requests the comment token and then the video token one after the other on the
                // io thread. The comment token, which may be null, is copied into the video token
                // object so both travel together.
                Observable.fromCallable<PlayBackToken> {
                    val commentToken = Net.post("/api/videoProvider/getCommentToken").apply {
                        json("type" to 1, "sub_subject_id" to courseSubId)
                    }.execute<CommentToken?>()
                    val playBackToken =
                        Net.post("/api/videoProvider/getVideoToken").apply {
                            json("type" to 1, "sub_subject_id" to courseSubId)
                        }.execute<PlayBackToken?>()
                    playBackToken?.apply { comment_token = commentToken?.comment_token }
                }.map { res ->
                    Log.d("CourseHelper", "getBJVideo: hasToken = ${res.token != null}")
                    // Only the video token decides success. A missing comment token still lets the
                    // video play.
                    if (res.token != null) BaseResponse(
                        0,
                        "ok",
                        res
                    ) else mockResponse(ErrorType.REQUEST_ERROR)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isDoingRequest = false
                Toaster.show(it.message)
            }, onNext = { response ->
                if (response.status == 0 && response.data != null) {
                    response.data?.apply {
                        // The token is passed through unchanged. The comment_token becomes the
                        // player's loginToken in toBJVideo.
                        val attach = AttachBJPlaybackInfo(
                            courseSubId,
                            info.third_id,
                            token,
                            info.session_id,
                            info.version,
                            user_info?.realname ?: "",
                            (user_info?.user_number).toIntSafe(),
                            user_info?.headimg_url ?: "",
                            comment_token,
                        )

                        toBJVideo(context, classroomInfo, attach)
                    }
                } else {
                    Toaster.show(response.msg)
                }
            }, onComplete = {
                isDoingRequest = false
            })
    }

    /**
     * Builds the token lookup as a Flowable without subscribing it and without choosing
     * schedulers, and it does not touch isDoingRequest. Threading and subscription are up to the
     * caller. courseSubId is worked out as in enterCourse.
     */
    fun getBJPlaybackFlow(
        preDownload: Pair<CourseData, BJDownloadExtraInfo>,
        isVideo: Boolean
    ): Flowable<BaseResponse<AttachBJPlaybackInfo>> {
        val courseSubId =
            if (preDownload.first.sub_subject_id.isNullOrEmpty()) {
                preDownload.first.subject_id.toIntSafe()
            } else {
                preDownload.first.sub_subject_id.toIntSafe()
            }
        return Flowable.just(0).flatMap {
            Flowable.fromCallable<HasPlayBack> {
                // For video, a HasPlayBack(1) is made locally and the hasPlayBack request is
                // skipped, so only the token request runs.
                if (isVideo) HasPlayBack(1)
                else Net.post("/api/videoProvider/hasPlayBack").apply {
                    json("type" to 1, "sub_subject_id" to courseSubId)
                }.execute()
            }.flatMap {
                    if (it.has_play_back == 1) {//有可回放的课程
                        Flowable.fromCallable<PlayBackToken> {
                            Net.post("/api/videoProvider/getVideoToken").apply {
                                json("type" to 1, "sub_subject_id" to courseSubId)
                            }.execute()
                        }.map { res ->
                            if (res.token != null) {
                                // The third-party fields fall back to "" and 0 when thirdPartyInfo
                                // is null. preDownload.second is stored as the attach's extra. The
                                // local branches of getBJPlayback and getBJVideo later read
                                // extra.classroomInfo from a task's extraInfo.
                                val attach = AttachBJPlaybackInfo(
                                    preDownload.first.subject_id.toIntSafe(),
                                    preDownload.first.thirdPartyInfo?.third_id ?: "",
                                    res.token,
                                    preDownload.first.thirdPartyInfo?.session_id ?: "",
                                    preDownload.first.thirdPartyInfo?.version ?: 0,
                                    res.user_info?.realname ?: "",
                                    (res.user_info?.user_number).toIntSafe(),
                                    res.user_info?.headimg_url ?: "",
                                    null, preDownload.second
                                )
                                Log.d("CourseHelper", "getBJPlaybackFlow: ${attach.roomOrVideoId}")
                                responseBJY(ErrorType.OK, "ok", attach)
                            } else responseBJY(ErrorType.REQUEST_ERROR)
                        }
                    } else {
                        // Both failure cases arrive as normal emissions with a negative status and
                        // null data, never as errors.
                        Flowable.just(responseBJY(ErrorType.HT_COURSE_PREPARING_PLAYBACK))
                    }
                }
        }
    }

    /**
     * The live token is requested with classroomInfo.subjectId, not the sub-subject id worked out
     * in enterCourse.
     */
    private fun getBJLive(
        context: Context?,
        classroomInfo: ClassroomInfo,
        info: ThirdPartyInfo?
    ) {
        // Unlike the other paths, the flag is cleared in onNext, because the first token result
        // ends the work.
        if (isDoingRequest || info == null) return
        isDoingRequest = true
        Observable.just(0).subscribeOn(Schedulers.io()).flatMap {
            //获取直播token
            Observable.fromCallable<PlayBackToken> {
                Net.post("/api/videoProvider/getLiveVideoToken").apply {
                    json("type" to 1, "sub_subject_id" to classroomInfo.subjectId)
                }.execute()
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
            isDoingRequest = false
            Toaster.show(it.message)
        }, onNext = { res ->
            isDoingRequest = false
            if (res.token.isNullOrEmpty()) {
                // An empty or null live token shows the "live info error" message instead of
                // entering the room.
                Toaster.show(ErrorType.HT_COURSE_DATA_FAIL.errorMsg)
            } else {
                // Live rooms have no session or version, so "" and 0 are passed, and roomOrVideoId
                // carries third_id.
                val attach = AttachBJPlaybackInfo(
                    classroomInfo.subjectId,
                    info.third_id, res.token, "", 0,
                    res.user_info?.realname ?: "",
                    (res.user_info?.user_number).toIntSafe(),
                    res.user_info?.headimg_url ?: ""
                )
                toBJLive(context, classroomInfo, attach)
            }
        })
    }

    /**
     * Negative codes are failures and OK is 0, which matches the status == 0 success check in the
     * onNext handlers.
     */
    enum class ErrorType(val code: Int, val errorMsg: String) {
        HT_COURSE_DATA_FAIL(-10011, "获取直播信息异常，请联系客服"),
        HT_COURSE_NOT_START(-10012, "直播尚未开始，请刷新后重试"),
        HT_COURSE_PREPARING_PLAYBACK(-10013, "直播回放生成中，请稍后"),
        HT_COURSE_NOT_START_FOR_DOWNLOAD(-10014, "直播尚未开始"),
        HT_COURSE_PREPARING_PLAYBACK_FOR_DOWNLOAD(-10015, "直播中，尚未生成回放"),
        REQUEST_ERROR(-10016, "获取播放凭证失败"),
        OK(0, "请求成功"),
    }

    internal fun toBJPlayback(
        context: Context?,
        classroomInfo: ClassroomInfo,
        attach: AttachBJPlaybackInfo
    ) {
        Log.d("CourseHelper", "----->  toBJPlayback = ${attach.roomOrVideoId}")
        // Background audio and looping are off, and resume from the last position is on, for
        // streamed playback.
        VideoPlayerConfig(attach.username, attach.uid.toString()).apply {
            this.avatar = attach.avatar
            this.supportBackgroundAudio = false
            this.supportLooping = false
            this.supportBreakPointPlay = true
            this.isVideoMain = false
        }.let {
            // Failures to enter the room are reported through the trailing callback as a toast
            // with the SDK's message.
            PBRoomUI.enterPBRoom(
                context, classroomInfo,
                attach.roomOrVideoId, attach.token, attach.sessionId, attach.version,
                it
            ) { msg -> Toaster.show("进入播放器失败：$msg") }
        }
    }

    internal fun toBJPlaybackLocal(
        context: Context?,
        task: DownloadTask,
        classroomInfo: ClassroomInfo,
        attach: AttachBJPlaybackInfo
    ) {
        Log.d("CourseHelper", "----->  toBJPlaybackLocal = ${attach.roomOrVideoId}")
        // Unlike the streamed variant, no avatar is set, and the room is built from the task's
        // stored video and signal download info instead of from a token.
        VideoPlayerConfig(attach.username, attach.uid.toString()).apply {
            this.supportBackgroundAudio = false
            this.supportLooping = false
            this.supportBreakPointPlay = true
            this.isVideoMain = false
        }.let {
            PBRoomUI.enterLocalPBRoom(
                context, classroomInfo,
                task.videoDownloadInfo,
                task.signalDownloadInfo,
                it
            )
        }
    }

    internal fun toBJVideo(
        context: Context?,
        classroomInfo: ClassroomInfo,
        attach: AttachBJPlaybackInfo
    ) {
        Log.d("CourseHelper", "----->  toBJVideo = ${attach.roomOrVideoId}")
        VideoPlayerConfig(attach.username, attach.uid.toString()).apply {
            this.avatar = attach.avatar
            this.supportBackgroundAudio = false
            this.isLandscape = false
            this.supportLooping = false
            this.supportBreakPointPlay = true
            // The comment token becomes the player's loginToken only when present, so a null value
            // keeps the config's own loginToken.
            attach.commentToken?.let { this.loginToken = it }
        }.let {
            // roomOrVideoId is parsed to Long here, since the video player takes a numeric id.
            PBRoomUI.startPlayVideo(
                context, classroomInfo, attach.roomOrVideoId.toLongSafe(), attach.token, it
            )
        }
    }

    internal fun toBJVideoLocal(
        context: Context?,
        classroomInfo: ClassroomInfo,
        task: DownloadTask,
        attach: AttachBJPlaybackInfo
    ) {
        Log.d("CourseHelper", "----->  toBJVideoLocal = ${attach.roomOrVideoId}")
        VideoPlayerConfig(attach.username, attach.uid.toString()).apply {
            this.avatar = attach.avatar
            this.supportBackgroundAudio = false
            this.isLandscape = false
            this.supportLooping = false
            this.supportBreakPointPlay = true
            attach.commentToken?.let { this.loginToken = it }
        }.let {
            // Plays from the downloaded video info only, so no token is needed.
            PBRoomUI.startPlayLocalVideo(context, classroomInfo, task.videoDownloadInfo, it)
        }
    }

    internal fun toBJLive(
        context: Context?,
        classroomInfo: ClassroomInfo,
        attach: AttachBJPlaybackInfo
    ) {
        // roomOrVideoId, which getBJLive fills from third_id, is parsed to Long as the room id.
        // The user joins as a student with the live token.
        LPSignEnterRoomModel(
            attach.roomOrVideoId.toLongSafe(),
            attach.username,
            attach.uid.toString(),
            attach.avatar,
            0,
            LPConstants.LPUserType.Student,
            attach.token
        ).let {
            // The stored KEY_PLAY_MODE_LAND flag, false by default, picks LiveSDKWithUI when true
            // and LiveEESDKWithUI otherwise.
            if (MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_PLAY_MODE_LAND, false)) {
                LiveSDKWithUI.enterRoom(context, classroomInfo, it)
            } else {
                LiveEESDKWithUI.enterRoom(context, classroomInfo, it)
            }
        }
    }


}
