/*
 * Exercises the course download features under Robolectric against AppServer. The tests pick
 * lessons of a systematic class and of an open class and check the files written, then drive the
 * downloaded-courses screen, the queue with pause, resume and delete, the download settings kept
 * in MMKV, and a lesson whose media disappears mid-download. Each test starts from a fresh server,
 * a logged-in user and a download manager reset to an empty folder. Every activity opened through
 * open is recorded and torn down newest first. The helpers poll with waitFor until the screen or
 * the tasks reach the asserted state.
 */
package com.ralbeno.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.ralbeno.android.common.base.BaseApplication
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.download.course.CourseDLAddingActivity
import com.ralbeno.android.download.course.CourseDLAddingFragment
import com.ralbeno.android.download.course.CourseDLAddingOnlineFragment
import com.ralbeno.android.download.course.CourseDLDetailActivity
import com.ralbeno.android.download.course.CourseDLOnlineFragment
import com.ralbeno.android.download.course.CourseDLPOCAddingActivity
import com.ralbeno.android.download.course.CourseDLSubjectFragment
import com.ralbeno.android.download.course.CourseDownloadManagerActivity
import com.ralbeno.android.download.course.CourseDownloadingActivity
import com.ralbeno.android.mine.activity.DownloadSettingsActivity
import com.ralbeno.android.mine.activity.SettingActivity
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.android.study.activity.SystematicClassCourseDetailsActivity
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.baijiayun.download.DownloadModel
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 57–61: picking lessons to download, the downloaded courses, the queue, the download settings. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    /**
     * Fresh for each test. Code that holds its lock keeps the server from answering, because it
     * serves one call at a time.
     */
    private lateinit var server: AppServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers in the order they were opened, for tearDown.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        server = freshServer()
        loggedIn(server)
        BaseApplication.delayInitSDK()
        // This static flag is reset so that a value left over from an earlier test in the same
        // process does not carry over.
        CourseHelper.isDoingRequest = false
        // A fresh install: the download manager (kept by earlier tests in this process) starts
        // again on this run's files folder, as BJDownloader's init does, with no tasks.
        DownloadManager.getInstance(app).run {
            setTargetFolder(app.filesDir.absolutePath + "/download/bjy")
            loadDownloadInfo(true)
        }
    }

    @After
    fun tearDown() {
        // Screens close newest first, and ones already destroyed, for example by finishing, are
        // left alone.
        opened.reversed().filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        AppServer.stop()
    }

    /**
     * setup takes the activity through create, start, resume and visible; the controller is
     * recorded so tearDown closes it.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    /** The row of [rv] showing [text], laid out tall enough to hold every row, as a user scrolling reaches it. */
    private fun row(rv: RecyclerView, text: String): View = waitFor {
        // A 4000 px tall list at 1080 px width binds every row at once, as long as the rows fit,
        // so rows beyond the first screen get view holders. The layout is done once and later
        // polls reuse it.
        if (rv.height < 4000) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
        }
        (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { texts(it).contains(text) }
    }

    private fun TextView.shows(): String = text.toString()

    /** [v] shows [expected] once the screen has redrawn. */
    private fun assertShows(expected: String, v: TextView) {
        // Waits up to 3000 ms, idling 20 ms between tries. A timeout is swallowed so that the
        // assertion below reports the text actually shown.
        runCatching { waitFor(3000) { idle(20); v.shows().takeIf { it == expected } } }
        assertEquals(expected, v.shows())
    }

    private fun View.status(): String = findViewById<TextView>(R.id.tv_status).shows()

    /** A plain toast, or a styled one (its own view) with [text]. */
    private fun toasted(text: String): Boolean =
        ShadowToast.showedToast(text) || shadowOf(app).shownToasts.any { t -> t.view?.let { texts(it).contains(text) } == true }

    /**
     * takeIf turns false into null, so waitFor keeps polling until the text appears.
     */
    private fun showsText(activity: Activity, text: String) = waitFor { texts(activity.window.decorView).contains(text).takeIf { it } }

    private fun dialog(text: String): Dialog = waitFor {
        // When several showing dialogs contain the text, lastOrNull picks the newest.
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).contains(text) }
    }

    private fun Dialog.click(text: String) {
        // Searches depth first for a TextView whose whole text equals the label; the !! below
        // fails the test if no such TextView exists.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(window!!.decorView)!!.performClick()
    }

    private fun tasks(classId: Int): List<DownloadTask> = BJDownloader.getInstance().getTasksByClass(classId)

    private fun DownloadTask.file() = File(videoDownloadInfo.targetFolder, videoDownloadInfo.targetName)

    /** The file on disk is the one the server gives for [key]. */
    private fun assertFileOf(task: DownloadTask, key: String) {
        assertEquals(TaskStatus.Finish, task.taskStatus)
        // The file must sit under the folder set in setUp, which shows the download manager's
        // reset took effect.
        assertTrue(task.file().path.startsWith(app.filesDir.absolutePath + "/download/bjy/"))
        val bytes = task.file().readBytes()
        // The size on disk must equal the task's total length, so a partly written file fails
        // here.
        assertEquals(task.totalLength, bytes.size.toLong())
        // The content starts with "BJY " and then the key. For the key "video/31004" that is the
        // first 4 + 11 = 15 bytes.
        assertEquals("BJY $key", String(bytes, 0, 4 + key.length))
    }

    /** Class 101 (2027考研全程班): its page's 下载 opens the lessons to pick. */
    private fun systematicClassLessons(): CourseDLAddingActivity {
        val page = open(SystematicClassCourseDetailsActivity::class.java, Intent(app, SystematicClassCourseDetailsActivity::class.java)
            .putExtra(SystematicClassCourseDetailsActivity.KEY_CLASS_ID, 101)
            .putExtra(SystematicClassCourseDetailsActivity.KEY_PARAMETER_BEAN, SystemClassParameterTransfer("1", "北京", "11", "法学", "1", "一轮"))).get()
        page.findViewById<View>(R.id.tv_download_course).performClick()
        return open(CourseDLAddingActivity::class.java, nextStarted(page)).get()
    }

    /** The 在线课程 page of the module tab at [index], once its lessons are listed. */
    private fun onlineLessons(adding: CourseDLAddingActivity, index: Int): CourseDLAddingOnlineFragment {
        // Class 101 has two module tabs, and both must exist before one is selected.
        waitFor { adding.fragmentList.size.takeIf { it == 2 } }
        // Moving the pager makes that module's page the resumed one, which the wait below depends
        // on.
        adding.mBind.vp.currentItem = index
        val module = adding.fragmentList[index] as CourseDLAddingFragment
        return waitFor {
            module.childFragmentManager.fragments.filterIsInstance<CourseDLAddingOnlineFragment>()
                .firstOrNull { it.isResumed && (it.mBind.rv.adapter?.itemCount ?: 0) > 0 }
        }
    }

    /** Ticks [names] on the page and taps 下载, then 下载 in the mobile-data prompt. */
    private fun download(page: CourseDLAddingOnlineFragment, vararg names: String) {
        names.forEach { row(page.mBind.rv, it).performClick() }
        page.mBind.tvDownload.performClick()
        // The prompt appears because, on a fresh install, course downloads on mobile data are not
        // allowed.
        dialog("当前网络为非WI-FI状态下，是否继续下载？").click("下载")
    }

    /** Job 57's steps: 英语长难句 (a video) and 政治马原串讲 (a live replay) of class 101, downloaded. */
    private fun downloadSystematicClassLessons(): CourseDLAddingActivity {
        val adding = systematicClassLessons()
        download(onlineLessons(adding, 0), "英语阅读精讲", "英语长难句", "阅读真题精练", "翻译技巧")
        // Waits for the first file before the second module, so the next wait sees exactly two
        // finished tasks.
        waitFor { tasks(101).singleOrNull()?.takeIf { it.taskStatus == TaskStatus.Finish } }
        download(onlineLessons(adding, 1), "政治马原串讲")
        waitFor { tasks(101).takeIf { t -> t.size == 2 && t.all { it.taskStatus == TaskStatus.Finish } } }
        return adding
    }

    @Test
    fun job57PickLessonsOfASystematicClassByModuleEachBecomesADownloadedFile() {
        val adding = systematicClassLessons()
        val english = onlineLessons(adding, 0)
        assertEquals(listOf("英语", "政治"), (0 until adding.mBind.tabLayout.tabCount).map { adding.mBind.tabLayout.getTabAt(it)!!.text })
        val rv = english.mBind.rv
        // The status label of each lesson that cannot be downloaded yet is checked before any
        // tick.
        assertEquals("直播中", row(rv, "英语阅读精讲").status())
        assertEquals("未开课", row(rv, "阅读真题精练").status())
        assertEquals("未解锁", row(rv, "翻译技巧").status())
        assertEquals("时长：40:00", row(rv, "英语长难句").findViewById<TextView>(R.id.tv_count).shows())
        // Only the lesson that can be watched is picked.
        download(english, "英语阅读精讲", "英语长难句", "阅读真题精练", "翻译技巧")
        waitFor { toasted("已加入下载队列").takeIf { it } }
        // singleOrNull requires exactly one task, which shows that the other three ticks added
        // nothing.
        val video = waitFor { tasks(101).singleOrNull()?.takeIf { it.taskStatus == TaskStatus.Finish } }
        assertFileOf(video, "video/31004")

        download(onlineLessons(adding, 1), "政治马原串讲")
        val replay = waitFor { tasks(101).firstOrNull { it != video && it.taskStatus == TaskStatus.Finish } }
        assertFileOf(replay, "playback/21002/3002/0")
        // Each task is kept under its class and module (the manage screens' query).
        assertEquals(listOf(video), BJDownloader.getInstance().getTasksBySubject(101, 1, 1011, 1))
        assertEquals(listOf(replay), BJDownloader.getInstance().getTasksBySubject(101, 1, 1012, 1))
    }

    @Test
    fun job59DownloadedCoursesByClassThenSubjectPlayOfflineAndAreDeletedAfterConfirming() {
        val adding = downloadSystematicClassLessons()
        val downloaded = tasks(101)
        // The toolbar's right button leads to the downloaded-courses screen.
        adding.mToolbar.rightView.performClick()
        val manager = open(CourseDownloadManagerActivity::class.java, nextStarted(adding)).get()
        val classRow = row(manager.mBind.rv, "（北京）2027考研全程班")
        // The class row counts the two files from the helper.
        assertEquals("已下载2个视频", classRow.findViewById<TextView>(R.id.tv_count).shows())
        assertEquals("（一轮）法学", classRow.findViewById<TextView>(R.id.tv_text2).shows())
        classRow.performClick()

        val detail = open(CourseDLDetailActivity::class.java, nextStarted(manager)).get()
        assertEquals("2027考研全程班", detail.mBind.tvClassName.shows())
        waitFor { detail.mBind.tabLayout.tabCount.takeIf { it == 2 } }
        assertEquals(listOf("英语", "政治"), (0 until 2).map { detail.mBind.tabLayout.getTabAt(it)!!.text })
        val english = waitFor { detail.supportFragmentManager.fragments.filterIsInstance<CourseDLSubjectFragment>().firstOrNull { it.isResumed } }
        val lessons = waitFor { english.childFragmentManager.fragments.filterIsInstance<CourseDLOnlineFragment>().firstOrNull { it.isAdded } }
        // Only waits until the lesson list has loaded; the row is not used.
        row(lessons.mBind.rv, "阅读精讲")
        row(lessons.mBind.rv, "英语长难句").performClick()
        // Playing also asks first while on mobile data.
        dialog("流量提醒").click("播放")
        val play = nextStarted(detail)
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        // The player gets the offline flag and the downloaded model, and the model's video id
        // 31004 matches the file checked earlier.
        assertTrue(play.getBooleanExtra("isOffline", false))
        assertEquals(31004L, (play.getSerializableExtra("videoDownloadModel") as DownloadModel).videoId)

        // Edit, tick the class, delete, confirm.
        manager.mToolbar.rightView.performClick()
        row(manager.mBind.rv, "（北京）2027考研全程班").performClick()
        // The selected count is padded to two digits.
        assertShows("已选择01个", manager.mBind.tvCount)
        manager.mBind.rtvDelete.performClick()
        dialog("视频删除后无法恢复，是否继续删除？").click("确定")
        // The two tasks were the only ones, so deleting the class leaves no tasks at all.
        assertTrue(BJDownloader.getInstance().getAllTask().isEmpty())
        // downloaded was captured before the delete, so the file paths are still known.
        assertTrue(downloaded.none { it.file().exists() })
        showsText(manager, "暂无已下载课程")
    }

    /** Open class 5 (往期英语答疑课): its page's 下载课程 opens the lessons to pick. */
    private fun openClassLessons(): CourseDLPOCAddingActivity {
        val page = open(OpenCourseDetailsActivity::class.java,
            Intent(app, OpenCourseDetailsActivity::class.java).putExtra(OpenCourseDetailsActivity.KEY_CLASS_ID, 5)).get()
        page.findViewById<View>(R.id.tv_download_course).performClick()
        return open(CourseDLPOCAddingActivity::class.java, nextStarted(page)).get()
    }

    /**
     * Waits, without running the main thread (where the tasks would start), until the app holds
     * [count] play tokens.
     */
    private fun awaitPlayTokens(count: Int) {
        // The 10 s deadline turns a token that never arrives into a failure instead of a hang.
        val end = System.currentTimeMillis() + 10_000
        // The server lock is held only for each read, so the server can keep answering between
        // polls.
        while (synchronized(server) { server.table("lesson_tokens").size() } < count) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Ticks the given lessons of open class 5 and taps 下载. */
    private fun pickOpenClassLessons(vararg names: String): CourseDLPOCAddingActivity {
        val adding = openClassLessons()
        val rv = adding.findViewById<RecyclerView>(R.id.rv)
        names.forEach { row(rv, it).performClick() }
        adding.findViewById<View>(R.id.tv_download).performClick()
        return adding
    }

    @Test
    fun job58PickLessonsOfAnOpenClassEachBecomesADownloadedFile() {
        // Four lessons are ticked, but only two of them end up as tasks.
        val adding = pickOpenClassLessons("翻译答疑直播", "阅读答疑回放", "作文答疑录播", "完形答疑回放")
        val rv = adding.findViewById<RecyclerView>(R.id.rv)
        // On mobile data the app asks first.
        dialog("当前网络为非WI-FI状态下，是否继续下载？").click("下载")

        waitFor { toasted("已加入下载队列").takeIf { it } }
        // Besides the queue toast, a replay that is not yet available is reported with its own
        // toast.
        assertTrue(toasted("直播回放生成中，请稍后"))
        val done = waitFor { tasks(5).takeIf { t -> t.size == 2 && t.all { it.taskStatus == TaskStatus.Finish } } }
        // Replays are keyed by roomId and videos by videoId, the ids that appear in their file
        // keys.
        val byId = done.associateBy { it.videoDownloadInfo.run { if (playback) roomId else videoId } }
        assertFileOf(byId.getValue(37502L), "video/37502")
        assertFileOf(byId.getValue(27501L), "playback/27501/3751/0")
        // Back on the list, the rows show what is on the phone.
        opened.last { it.get() === adding }.pause().resume()
        assertShows("已下载", row(rv, "作文答疑录播").findViewById(R.id.tv_status))
        assertEquals("直播中", row(rv, "翻译答疑直播").status())
        assertEquals("", row(rv, "完形答疑回放").status())
    }

    @Test
    fun job60TheQueueShowsPausesResumesAndDeletesDownloads() {
        val adding = pickOpenClassLessons("阅读答疑回放", "作文答疑录播")
        dialog("当前网络为非WI-FI状态下，是否继续下载？").click("下载")
        // Both play tokens are out; the server (one call at a time) is held busy so the downloads stay running.
        awaitPlayTokens(2)
        val queue: CourseDownloadingActivity
        // While this block holds the lock the server cannot answer, so both tasks stay Downloading
        // through every UI step inside it.
        synchronized(server) {
            waitFor { tasks(5).takeIf { t -> t.size == 2 && t.all { it.taskStatus == TaskStatus.Downloading } } }
            adding.mToolbar.rightView.performClick()
            val manager = open(CourseDownloadManagerActivity::class.java, nextStarted(adding)).get()
            // The count in the title is the number of running tasks, here 2.
            assertEquals("正在下载（2）", waitFor { manager.findViewById<TextView>(R.id.tv_downloading).shows().takeIf { it.isNotEmpty() } })
            manager.findViewById<View>(R.id.ll_downloading).performClick()
            queue = open(CourseDownloadingActivity::class.java, nextStarted(manager)).get()
            val rv = queue.findViewById<RecyclerView>(R.id.rv)
            for (name in listOf("阅读答疑回放", "作文答疑录播")) {
                row(rv, name).findViewById<View>(R.id.iv_download_status).performClick()
                // Each tap pauses one row, and its speed label turns into 暂停.
                assertShows("暂停", row(rv, name).findViewById(R.id.tv_speed))
            }
        }
        // The lock is released, and 500 ms lets both tasks settle as paused.
        idle(500)
        assertTrue(tasks(5).all { it.taskStatus == TaskStatus.Pause })
        val rv = queue.findViewById<RecyclerView>(R.id.rv)

        // Resume one: on mobile data the app asks again.
        row(rv, "作文答疑录播").findViewById<View>(R.id.iv_download_status).performClick()
        // Resuming on mobile data brings the same prompt as starting.
        dialog("当前网络为非WI-FI状态下，是否继续下载？").click("下载")
        val video = waitFor { tasks(5).firstOrNull { it.taskStatus == TaskStatus.Finish } }
        assertFileOf(video, "video/37502")
        // The 1-second refresh drops the finished one from the queue.
        waitFor { rv.adapter!!.itemCount.takeIf { it == 1 } }
        val manager = open(CourseDownloadManagerActivity::class.java).get()
        assertEquals("正在下载（1）", waitFor { manager.findViewById<TextView>(R.id.tv_downloading).shows().takeIf { it.isNotEmpty() } })
        // Progress 1 of a maximum of 2: one of the two tasks started here has finished.
        assertEquals(1, manager.findViewById<ProgressBar>(R.id.pb_downloading).progress)
        assertEquals(2, manager.findViewById<ProgressBar>(R.id.pb_downloading).max)

        // Delete the paused one.
        val paused = tasks(5).single { it.taskStatus == TaskStatus.Pause }
        queue.mToolbar.rightView.performClick()
        row(rv, "阅读答疑回放").performClick()
        assertShows("已选择01个", queue.findViewById(R.id.tv_count))
        queue.findViewById<View>(R.id.rtv_delete).performClick()
        dialog("视频删除后无法恢复，是否继续删除？").click("确定")
        // Only the finished video is left.
        assertEquals(listOf(video), tasks(5))
        assertFalse(paused.file().exists())
        showsText(queue, "暂无正在下载")
    }

    @Test
    fun job61TheDownloadSettingsAreKeptAndTheCourseSwitchSkipsTheMobileDataPrompt() {
        val settings = open(SettingActivity::class.java).get()
        settings.findViewById<View>(R.id.tv_download_settings).performClick()
        val page = open(DownloadSettingsActivity::class.java, nextStarted(settings)).get()
        // The switches are in the order autoplay, course download and data download, matching the
        // MMKV keys checked below.
        val switches = listOf(R.id.switch_button1, R.id.switch_button2, R.id.switch_button3).map { page.findViewById<SwitchCompat>(it) }
        assertTrue(switches.none { it.isChecked })
        switches[1].performClick()
        switches[2].performClick()
        val mmkv = MMKV.defaultMMKV()
        assertFalse(mmkv.decodeBool("KEY_AUTOPLAY_COURSE", false))
        assertTrue(mmkv.decodeBool("KEY_AUTOMATIC_COURSE_DOWNLOAD", false))
        assertTrue(mmkv.decodeBool("KEY_AUTOMATIC_DATA_DOWNLOAD", false))
        // Shown again as saved.
        val again = open(DownloadSettingsActivity::class.java).get()
        // A second page reads the stored values, so it shows them as saved.
        assertEquals(listOf(false, true, true),
            listOf(R.id.switch_button1, R.id.switch_button2, R.id.switch_button3).map { again.findViewById<SwitchCompat>(it).isChecked })

        // With course downloads allowed on mobile data, 下载 starts at once.
        pickOpenClassLessons("作文答疑录播")
        assertFileOf(waitFor { tasks(5).singleOrNull()?.takeIf { it.taskStatus == TaskStatus.Finish } }, "video/37502")
        // The tap downloaded directly, and no 下载提醒 dialog was ever shown.
        assertTrue(ShadowDialog.getShownDialogs().none { texts(it.window!!.decorView).contains("下载提醒") })
    }

    @Test
    fun aLessonFileTheServerNoLongerHasFailsAndTheQueueSaysSo() {
        // Written straight into MMKV so the mobile-data prompt is skipped.
        MMKV.defaultMMKV().encode("KEY_AUTOMATIC_COURSE_DOWNLOAD", true)
        pickOpenClassLessons("作文答疑录播")
        // The token is out, then the video is taken off the server before its file is fetched.
        awaitPlayTokens(1)
        // The media row is removed under the lock after the token is out, so the file fetch that
        // follows finds it gone.
        synchronized(server) { server.table("lesson_media").remove(server.find("lesson_media", "subject_id", "7502")) }
        val failed = waitFor { tasks(5).singleOrNull()?.takeIf { it.taskStatus == TaskStatus.Error } }
        // The failed task leaves no file behind.
        assertFalse(failed.file().exists())
        val queue = open(CourseDownloadingActivity::class.java).get()
        // The queue shows the failed task with 下载失败 in place of its speed.
        assertEquals("下载失败", row(queue.findViewById(R.id.rv), "作文答疑录播").findViewById<TextView>(R.id.tv_speed).shows())
    }
}
