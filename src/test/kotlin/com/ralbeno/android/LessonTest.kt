/*
 * Robolectric tests that tap lessons the way the course lists do and follow each one into the
 * screen it opens: live rooms, replays, on-demand and offline video, the rating popup, study-time
 * upload and the landscape setting. Each tap goes through play(), which calls
 * CourseHelper.gotoClass and confirms the mobile-data warning. The test then reads the launched
 * intent with nextStarted and opens that screen with open(). Results are checked in the screens'
 * views, in toasts and dialogs, in the AppServer tables and in the local Room study records. setUp
 * gives every test a fresh server, login, download manager and request flag, and tearDown closes
 * every screen opened through open().
 */
package com.ralbeno.android

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import appserver.AppServer
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadModel
import com.baijiayun.download.constant.TaskStatus
import com.baijiayun.live.ui.LiveRoomActivity
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.liveuiee.LiveEERoomActivity
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.ralbeno.android.common.base.BaseApplication
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.mine.activity.PlaySettingActivity
import com.ralbeno.android.mine.activity.SettingActivity
import com.ralbeno.android.study.BJDownloadExtraInfo
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.db.YcAppDatabase
import com.ralbeno.common.db.study_record.StudyRecord
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 50–56: live class, playback, video, rating, offline play, study time, player orientation. */
@RunWith(RobolectricTestRunner::class)
class LessonTest {

    /**
     * Backend tables that the tests read through find and table. It is replaced in each setUp, so
     * ratings and reports written by one test never reach the next.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = freshServer()
        loggedIn(server)
        // What every launch after the first run does (MMKV, the video SDK).
        BaseApplication.delayInitSDK()
        // CourseHelper.isDoingRequest is static and outlives a test. The last test shows that taps
        // are dropped while a lesson is still opening, so a flag left set by an earlier test would
        // block this test's taps.
        CourseHelper.isDoingRequest = false
        // A fresh install has no downloads: the manager (kept by earlier tests) starts again empty.
        val app = RuntimeEnvironment.getApplication()
        // The folder is set before the task list is loaded, so the manager works under this run's
        // filesDir.
        DownloadManager.getInstance(app).run {
            setTargetFolder(app.filesDir.absolutePath + "/download/bjy")
            loadDownloadInfo(true)
        }
    }

    /** The screens a test opened, closed after it so that no player keeps counting study time. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Screens are closed newest first, because later screens were opened from earlier ones.
        // Controllers whose activity is already destroyed are skipped, such as the player the
        // study-time test closes itself.
        opened.reversed().filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        AppServer.stop()
    }

    /**
     * setup() takes the activity all the way to resumed. Recording the controller here is what
     * lets tearDown stop its players.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    /** A lesson row as the course lists get it from the server. */
    private fun course(id: String): CourseData {
        // Throws if the id has no lesson_media row. The media kind decides every type field below.
        val media = server.find("lesson_media", "subject_id", id)!!
        val kind = media["kind"].asString
        val third = JsonObject().apply {
            // A "video" row gets id_type "2" and a live or replay row gets "1". For example, 9104
            // (video) gives id_type "2" and subject_type "1", while 9101 (live) gives id_type "1"
            // and subject_type "2".
            addProperty("id_type", if (kind == "video") "2" else "1")
            add("third_id", media["third_id"])
            add("session_id", media["session_id"])
            add("version", media["version"])
        }
        // video_type "3" is the value the player accepts; lessonsThatCannotPlayYetSaySo changes it
        // to "4" to reach the unsupported case. open_status becomes "" when the row has no
        // live_status.
        return CourseData(
            subject_id = id, subject_name = media["title"].asString, teacher_name = "李老师",
            subject_type = if (kind == "live") "2" else "1", video_type = "3",
            open_status = media["live_status"]?.asString ?: "", third_info_json = third.toString()
        )
    }

    /**
     * subject_id must be numeric: "9104" becomes room id 9104.
     */
    private fun classroom(c: CourseData) = ClassroomInfo(c.subject_id!!.toInt(), c.subject_name, c.teacher_name, c.img_url)

    private fun main(): MainActivity = open(MainActivity::class.java).get().also {
        idle()
        // Launches made while the main screen starts are cleared, so nextStarted afterwards only
        // sees what a lesson tap started.
        shadowOf(it).clearNextStartedActivities()
    }

    /** Taps a lesson: on mobile data the app first asks, and 播放 goes on. */
    private fun play(host: Activity, c: CourseData) {
        CourseHelper.gotoClass(host, c, classroom(c))
        // The tests run as if on mobile data: every tap must show the 流量提醒 warning, even when the
        // tap later ends in a toast.
        val warning = shown(R.id.rtv_confirm)
        assertTrue(texts(warning.window!!.decorView).contains("流量提醒"))
        warning.findViewById<View>(R.id.rtv_confirm).performClick()
    }

    /**
     * The newest dialog that is showing and holds the given view. The block yields null until such
     * a dialog exists.
     */
    private fun shown(id: Int): Dialog =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }

    /**
     * Throws NoSuchElementException if the server has no token of that kind for the lesson.
     */
    private fun token(kind: String, subjectId: String): String = server.table("lesson_tokens").map { it.asJsonObject }
        .first { it["kind"].asString == kind && it["subject_id"].asString == subjectId }["token"].asString

    /** Room answers off the main thread only. */
    private fun <T> background(block: () -> T): T {
        var result: Result<T>? = null
        // join() waits for the worker thread. Catching into a Result lets a failure in the block
        // rethrow on the test thread through getOrThrow.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun studyRecords() = background { YcAppDatabase.getInstance().studyRecordDAO().getStudyRecordList() }

    /** The rating popup: a score, the first reason (picked already) and a suggestion, then 提交. */
    private fun rate(score: Int, advice: String) {
        // The rating popup is recognised by its 提交 button (R.id.go).
        val popup = shown(R.id.go)
        assertTrue(texts(popup.window!!.decorView).containsAll(listOf("讲解清晰", "重点突出")))
        // The SeekBar progress is the score that is sent, for example 95.
        popup.findViewById<SeekBar>(R.id.sb_rating).progress = score
        popup.findViewById<EditText>(R.id.et).setText(advice)
        popup.findViewById<View>(R.id.go).performClick()
    }

    @Test
    fun joiningALiveClassOpensThePortraitRoomAndAsksForARatingOnLeaving() {
        val main = main()
        play(main, course("9101"))
        val intent = nextStarted(main)
        assertEquals(LiveEERoomActivity::class.java.name, intent.component!!.className)
        val model = intent.getSerializableExtra("enterRoomModel") as LPSignEnterRoomModel
        assertEquals(21001L, model.roomId)
        assertEquals("张三", model.userName)
        assertEquals(token("live", "9101"), model.sign)

        // The room is opened with the very intent the tap produced, so its title comes from the
        // enter-room model above.
        val room = open(LiveEERoomActivity::class.java, intent).get()
        assertEquals("英语阅读精讲", room.findViewById<TextView>(R.id.tv_title).text.toString())
        // Leaving the room does not finish it at once: the rating popup comes first.
        room.onBackPressed()
        rate(95, "希望多讲例题")
        // The room only finishes after the rating is submitted. The block yields null until then.
        waitFor { room.isFinishing.takeIf { it } }
        val rating = server.find("lesson_ratings", "subject_id", "9101")!!
        assertEquals(95, rating["score"].asInt)
        assertEquals("讲解清晰", rating["comment"].asString)
        assertEquals("希望多讲例题", rating["advice"].asString)

        // The same lesson reopened: the server now holds its rating, so the rating button only
        // answers with a toast.
        val again = open(LiveEERoomActivity::class.java, intent).get()
        again.findViewById<View>(R.id.tv_rating).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已完成评价，无需再次评价" } }
    }

    @Test
    fun anEndedLiveOpensItsPlaybackOnceTheReplayIsMade() {
        val main = main()
        // Lesson 9103's replay is not made yet, so the tap ends in a toast and nothing is
        // launched.
        play(main, course("9103"))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "直播回放生成中，请稍后" } }
        assertNull(shadowOf(main).nextStartedActivity)

        play(main, course("9102"))
        val intent = nextStarted(main)
        assertEquals(PBRoomActivity::class.java.name, intent.component!!.className)
        assertEquals(21002L, intent.getLongExtra("roomId", 0))
        assertEquals(3002L, intent.getLongExtra("sessionId", 0))
        assertEquals(token("play", "9102"), intent.getStringExtra("token"))
        val room = open(PBRoomActivity::class.java, intent).get()
        idle()
        assertEquals("政治马原串讲", room.findViewById<TextView>(R.id.tv_title).text.toString())
        val tabs = room.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("公告", "问答"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Opening the replay room starts playback with no further tap.
        assertEquals(PlayerStatus.STATE_STARTED, room.findViewById<BJYVideoView>(R.id.pb_bjy_videoview).player.playerStatus)
    }

    @Test
    fun anOnDemandVideoPlaysInTheVideoPlayerWithItsCommentTab() {
        val main = main()
        play(main, course("9104"))
        val intent = nextStarted(main)
        assertEquals(VideoPlayActivity::class.java.name, intent.component!!.className)
        assertEquals(31004L, intent.getLongExtra("videoId", 0))
        assertEquals(token("play", "9104"), intent.getStringExtra("token"))
        val config = intent.getSerializableExtra("videoPlayerConfig") as VideoPlayerConfig
        // The comment tab signs in with its own token, separate from the play token.
        assertEquals(token("comment", "9104"), config.loginToken)

        val player = open(VideoPlayActivity::class.java, intent).get()
        idle()
        assertEquals("英语长难句", player.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("李老师", player.findViewById<TextView>(R.id.tv_teacher).text.toString())
        assertEquals(PlayerStatus.STATE_STARTED, player.findViewById<BJYVideoView>(R.id.bjyvideoview).player.playerStatus)
        val tabs = player.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("聊天", tabs.getTabAt(tabs.tabCount - 1)!!.text.toString())

        // A copy of the current configuration set to landscape. It is passed straight to the
        // activity, so no real rotation takes place.
        player.onConfigurationChanged(android.content.res.Configuration(player.resources.configuration)
            .apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE })
        // In landscape the info panel is hidden and the video fills the height.
        assertEquals(View.GONE, player.findViewById<View>(R.id.ll_info).visibility)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.findViewById<View>(R.id.bjyvideoview).layoutParams.height)
    }

    @Test
    fun leavingAVideoAsksForARatingOnceThenOnlyToConfirm() {
        val main = main()
        play(main, course("9104"))
        val intent = nextStarted(main)
        val player = open(VideoPlayActivity::class.java, intent).get()
        player.onBackPressed()
        // An empty suggestion is accepted; only the score is checked on the server.
        rate(80, "")
        waitFor { player.isFinishing.takeIf { it } }
        // The success toast uses a custom view, so its text is read from the view.
        assertEquals(listOf("提交成功！"), texts(ShadowToast.getLatestToast().view!!))
        assertEquals(80, server.find("lesson_ratings", "subject_id", "9104")!!["score"].asInt)

        val again = open(VideoPlayActivity::class.java, intent).get()
        // After a rating exists, leaving asks for confirmation instead of showing the rating
        // popup.
        again.onBackPressed()
        val confirm = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } as AlertDialog? }
        assertTrue(texts(confirm.window!!.decorView).contains("确定要退出播放吗？"))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(again.isFinishing)
        // Still one row: confirming the exit sent no second rating.
        assertEquals(1, server.table("lesson_ratings").size())
    }

    @Test
    fun aDownloadedLessonPlaysOfflineFromItsFinishedTask() {
        val main = main()
        val lesson = course("9106")
        // As the download screens do: a play token, then a task that fetches the video file.
        val attach = CourseHelper.getBJPlaybackFlow(lesson to BJDownloadExtraInfo(classroomInfo = classroom(lesson)), true)
            .blockingFirst().data!!
        val task = BJDownloader.getInstance().addVideoTask(attach).blockingFirst()
        task.start()
        // The block stops waiting on Error as well as Finish, so a failed download fails at the
        // next assertion instead of waiting on.
        waitFor { task.taskStatus.takeIf { it == TaskStatus.Finish || it == TaskStatus.Error } }
        assertEquals(TaskStatus.Finish, task.taskStatus)

        play(main, lesson)
        val intent = nextStarted(main)
        assertEquals(VideoPlayActivity::class.java.name, intent.component!!.className)
        // The tap found the finished task, so the player gets the download model and plays
        // offline.
        assertTrue(intent.getBooleanExtra("isOffline", false))
        assertEquals(31006L, (intent.getSerializableExtra("videoDownloadModel") as DownloadModel).videoId)
        val player = open(VideoPlayActivity::class.java, intent).get()
        idle()
        assertEquals("英语写作模板", player.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(PlayerStatus.STATE_STARTED, player.findViewById<BJYVideoView>(R.id.bjyvideoview).player.playerStatus)
    }

    @Test
    fun studyTimeIsRecordedWhileAVideoPlaysAndUploadedWhenThePlayerCloses() {
        // With no older rows in the table, single() below can only match this test's record.
        background { YcAppDatabase.getInstance().studyRecordDAO().deleteAllStudyRecord().blockingAwait() }
        val main = main()
        // The recorder writes every 10 s of the computation clock; this test's clock is driven by hand.
        val clock = TestScheduler()
        // Only scheduling that asks for the computation scheduler while the player opens gets the
        // hand-driven clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val player = try {
            play(main, course("9104"))
            open(VideoPlayActivity::class.java, nextStarted(main)).also {
                idle()
                // TestScheduler runs due actions on the thread that advances it, so the recorder's
                // database writes happen off the main thread. Thirty seconds at a 10 s step gives
                // three writes and a duration of 30.
                background { clock.advanceTimeBy(30, TimeUnit.SECONDS) }
            }
        } finally {
            // Reset in finally so later code gets the real computation scheduler even if opening
            // the player fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        val record: StudyRecord = studyRecords().single { it.subjectId == 9104 }
        assertEquals(30, record.duration)

        // Closing the player is what sends the upload. The report is matched to the record by
        // entry_time == startTime.
        player.pause().stop().destroy()
        val report = waitFor {
            server.table("study_time_reports").map { it.asJsonObject }.firstOrNull { it["entry_time"].asLong == record.startTime }
        }
        assertEquals("9104", report["subject_id"].asString)
        assertEquals(30, report["video_on_time"].asInt)
        // After upload the local row is removed. The block yields null while it is still there.
        waitFor { studyRecords().takeIf { rows -> rows.none { it.startTime == record.startTime } } }
    }

    @Test
    fun choosingLandscapeOpensLiveClassesInTheLandscapeRoom() {
        val settings = open(SettingActivity::class.java).get()
        settings.findViewById<View>(R.id.tv_play_setting).performClick()
        val page = open(PlaySettingActivity::class.java, nextStarted(settings)).get()
        assertEquals("竖屏模式", page.findViewById<TextView>(R.id.mode).text.toString())
        // Opens the mode dialog; choosing l2 and confirming turns the label from 竖屏模式 to 横屏模式.
        page.findViewById<View>(R.id.ll).performClick()
        val dialog = shown(R.id.l2)
        dialog.findViewById<View>(R.id.l2).performClick()
        dialog.findViewById<View>(R.id.rtv_confirm).performClick()
        assertEquals("横屏模式", page.findViewById<TextView>(R.id.mode).text.toString())

        // The tap is made from the settings page: with landscape chosen, the live lesson opens
        // LiveRoomActivity rather than LiveEERoomActivity.
        play(page, course("9101"))
        val intent = nextStarted(page)
        assertEquals(LiveRoomActivity::class.java.name, intent.component!!.className)
        assertEquals(21001L, (intent.getSerializableExtra("enterRoomModel") as LPSignEnterRoomModel).roomId)
    }

    @Test
    fun aSecondTapWhileALessonIsOpeningIsDropped() {
        val main = main()
        // Both taps are confirmed before the main thread gets to the first answer.
        val warnings = listOf(course("9104"), course("9105")).map { c ->
            CourseHelper.gotoClass(main, c, classroom(c))
            // Each tap's warning is captured right after it, before either is confirmed.
            ShadowDialog.getLatestDialog()
        }
        warnings.forEach { it.findViewById<View>(R.id.rtv_confirm).performClick() }
        assertEquals(VideoPlayActivity::class.java.name, nextStarted(main).component!!.className)
        // Time for a second launch to appear if the second tap had gone through.
        idle(500)
        assertNull(shadowOf(main).nextStartedActivity)
        // The flag is cleared again once the first lesson has opened, so later taps work.
        assertFalse(CourseHelper.isDoingRequest)
    }

    @Test
    fun lessonsThatCannotPlayYetSaySo() {
        val main = main()
        // open_status "1" makes a live lesson report that it has not started.
        play(main, course("9101").apply { open_status = "1" })
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast())
        play(main, course("9104").apply { video_type = "4" })
        assertEquals("暂不支持该课程播放", ShadowToast.getTextOfLatestToast())
        // Neither tap launched a screen.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
