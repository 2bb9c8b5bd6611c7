/*
 * Drives the study screens end to end under Robolectric against a local HTTP server loaded from
 * its data file, and checks what the user sees and which activity each tap starts. setUp resets
 * process-wide state before each test, because the download manager, the database and the
 * downloader's task list outlive a test: it starts a new server, logs in, and clears stored
 * settings and downloads. The helpers open activities, find resumed fragments and their lists, lay
 * out a RecyclerView so its rows exist, and find dialogs by their text. Each helper waits through
 * waitFor, which runs the main looper until a condition holds. A test then taps, reads the started
 * intent with nextStarted and, where the flow goes on, builds the next activity from that same
 * intent.
 */
package com.ralbeno.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AppServer
import com.baijiayun.liveuiee.LiveEERoomActivity
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity
import com.baijiayun.download.DownloadManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.drake.brv.utils.bindingAdapter
import com.google.gson.JsonObject
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseApplication
import com.ralbeno.android.download.course.CourseDLPOCAddingActivity
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.StudyFragment
import com.ralbeno.android.study.activity.ClassDataDownloadManageActivity
import com.ralbeno.android.study.activity.ClassScheduleActivity
import com.ralbeno.android.study.activity.Constantkey
import com.ralbeno.android.study.activity.CourseOutlineActivity
import com.ralbeno.android.study.activity.DataDownloadManageActivity
import com.ralbeno.android.study.activity.DetailsLearningMaterialsActivity
import com.ralbeno.android.study.activity.LearningMaterialsActivity
import com.ralbeno.android.study.activity.LearningMaterialsLevel2Activity
import com.ralbeno.android.study.activity.LearningRecordActivity
import com.ralbeno.android.study.activity.MyCoursesActivity
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.android.study.activity.SystematicClassCourseDetailsActivity
import com.ralbeno.android.study.activity.WebPreviewActivity
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.fragment.ClassDataFragment
import com.ralbeno.android.study.fragment.CourseOutlineFragment
import com.ralbeno.android.study.fragment.LearningMaterialsFragment
import com.ralbeno.android.study.fragment.MineOpenClassFragment
import com.ralbeno.android.study.fragment.MineSystematicClassFragment
import com.ralbeno.android.study.fragment.OnlineCourseFragment
import com.ralbeno.android.study.fragment.SystematicClassOnlineCourseFragment
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.db.YcAppDatabase
import com.ralbeno.common.db.study_record.StudyRecord
import com.ralbeno.common.download.DatumDownloader
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 24–34: the study tab, the timetable, the learning record, my courses, the class pages, the learning materials. */
@RunWith(RobolectricTestRunner::class)
class StudyTest {

    /**
     * Recreated by each setUp, so a test's edits to its tables never carry over. Tests change rows
     * through find and table before opening a screen, so the screen loads the changed data.
     */
    private lateinit var server: AppServer
    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each use in yyyy-MM-dd form, for example 2026-11-25, the same form as the seeded
     * lesson times and the day headers of the learning record.
     */
    private val today get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @Before
    fun setUp() {
        // Has to come first: freshServer clears SPUtils, so the guide key stored below and
        // anything else stored before this call would be wiped.
        server = freshServer()
        // What utilcode's file provider does when the app starts: its activity list (checkLogin's
        // top activity) then follows this test's application.
        Utils.init(app)
        // Needs the new server, which issues the session token for the seeded user.
        loggedIn(server)
        SPUtils.getInstance().put("KEY_SHOW_GUIDE_1", false)
        // What every launch after the first run does (MMKV, the video SDK).
        BaseApplication.delayInitSDK()
        // The flag is shared across tests in the same process, so a value left by an earlier test
        // would otherwise carry into this one.
        CourseHelper.isDoingRequest = false
        // A fresh install has no downloaded lessons (the download manager outlives a test here).
        DownloadManager.getInstance(app).run {
            // The folder is set before loadDownloadInfo, so the manager reads its download records
            // from this test's files directory.
            setTargetFolder(app.filesDir.absolutePath + "/download/bjy")
            loadDownloadInfo(true)
        }
        // A fresh install has no downloaded materials (the database and the downloader outlive a test here).
        background { YcAppDatabase.getInstance().clearAllTables() }
        // The downloader's one task list is shared; tasks left by an earlier test would otherwise
        // still be in it when the class-data pages refill it.
        DatumDownloader.allTask.clear()
    }

    @After
    fun tearDown() = AppServer.stop()

    // ---- helpers

    private fun <T> background(block: () -> T): T {
        // A Result holds either the value or the thrown error, so a failure on the worker thread
        // is rethrown on the calling thread by getOrThrow.
        var result: Result<T>? = null
        // join waits for the thread to end, and runCatching records every throwable, so result is
        // always set before it is read.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** The downloaded materials the app keeps for this user. */
    private fun downloads(): List<DatumDownloadBean> =
        background { runBlocking { YcAppDatabase.getInstance().dataDownloadDao().getAll(UserHelper.uniqueMark) } }

    /**
     * The app saves a material under the user's own folder, named after the server's file id, for
     * example 904.pdf for the file whose subject_file_id is 904.
     */
    private fun downloaded(name: String) = File(app.filesDir, "data_download_directory/${UserHelper.uniqueMark}/$name")

    /**
     * setup() takes the activity through create, start and resume, so its views and first network
     * calls already exist when it returns.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    private inline fun <reified T : Activity> opened(from: Activity): T {
        // Takes the next queued start from the shared list, so anything started earlier and not
        // yet read would be returned here instead.
        val intent = nextStarted(from)
        assertEquals(T::class.java.name, intent.component!!.className)
        // Builds the activity from the started intent itself, so the extras the app passed reach
        // it unchanged.
        return open(T::class.java, intent)
    }

    private fun studyTab(): Pair<MainActivity, StudyFragment> {
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // Tab 1 is the study tab.
        main.mBind.tabLayout.getTabAt(1)!!.select()
        // singleOrNull gives null while there is no StudyFragment, or more than one, so waiting
        // goes on until exactly one is resumed.
        val study = waitFor { main.supportFragmentManager.fragments.filterIsInstance<StudyFragment>().singleOrNull()?.takeIf { it.isResumed } }
        // Drops anything MainActivity started while opening, so a test's later nextStarted returns
        // only what its own tap started.
        shadowOf(main).clearNextStartedActivities()
        return main to study
    }

    /**
     * Opens class 101 with a city, major and round; job29 expects the headings built from these
     * values, and job24 checks that the study card starts this same class id.
     */
    private fun systematicClass(): SystematicClassCourseDetailsActivity = open(
        SystematicClassCourseDetailsActivity::class.java,
        Intent(app, SystematicClassCourseDetailsActivity::class.java)
            .putExtra(SystematicClassCourseDetailsActivity.KEY_CLASS_ID, 101)
            .putExtra(SystematicClassCourseDetailsActivity.KEY_PARAMETER_BEAN, SystemClassParameterTransfer("1", "北京", "11", "法学", "1", "一轮"))
    )

    /**
     * The id is the open class's public_class_id, the same key that enrol and the classes table
     * use.
     */
    private fun openClass(id: Int): OpenCourseDetailsActivity = open(
        OpenCourseDetailsActivity::class.java,
        Intent(app, OpenCourseDetailsActivity::class.java).putExtra(OpenCourseDetailsActivity.KEY_CLASS_ID, id)
    )

    /** The user holds a paid order for the open class (a free enrolment). */
    private fun enrol(publicClassId: String) = server.table("orders").add(JsonObject().apply {
        // The order id is 9 followed by the class id, for example 95 for class 5. User 10001 is
        // the seeded user that loggedIn picks by default.
        addProperty("order_id", "9$publicClassId"); addProperty("user_id", "10001"); addProperty("order_type", "3")
        addProperty("public_class_id", publicClassId); addProperty("order_status", "1")
    })

    /**
     * Walks down through child fragment managers, each parent before its children, because the
     * pages sit inside nested pagers whose fragments the activity's own manager does not list.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The list of the page (fragment of [type]) the user sees, once it holds [count] items. */
    private fun <F : Fragment> shownList(activity: AppCompatActivity, type: Class<F>, count: Int): RecyclerView = waitFor {
        // Picks the first resumed fragment of the type whose list holds exactly count items; a
        // list that never reaches that count makes waitFor time out after 10 s.
        fragments(activity.supportFragmentManager).filter { type.isInstance(it) && it.isResumed }
            .firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv) }?.takeIf { it.adapter?.itemCount == count }
    }

    /**
     * The row of [rv] showing [text], laid out tall enough to hold every row, as a user scrolling
     * reaches it (the test's clock runs no layout frames by itself).
     */
    private fun row(rv: RecyclerView, text: String): View = waitFor {
        // A list shorter than 4000 px, or one waiting for layout, is laid out again, so the
        // RecyclerView binds holders for every row that fits.
        if (rv.height < 4000 || rv.isLayoutRequested) {
            // A list not yet laid out has width 0, so 1080 is used in that case.
            val w = if (rv.width > 0) rv.width else 1080
            rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            // The list keeps its left and top and is sized 4000 px tall, so rows far down the list
            // still get holders.
            rv.layout(rv.left, rv.top, rv.left + w, rv.top + 4000)
        }
        (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { texts(it).contains(text) }
    }

    /**
     * A string matches only when it equals a TextView's whole text, and the most recently shown
     * dialog that is still open is taken.
     */
    private fun dialogWith(text: String): Dialog = waitFor {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).contains(text) }
    }

    /** Confirms the prompt titled [title] (e.g. the mobile-data warnings). */
    private fun confirm(title: String) = dialogWith(title).findViewById<View>(R.id.rtv_confirm).performClick()

    /** The message of the empty or error view a StateLayout shows. */
    private fun messageView(state: ViewGroup): TextView? = (0 until state.childCount).map { state.getChildAt(it) }
        .firstOrNull { it.visibility == View.VISIBLE }?.findViewById(R.id.msg)

    /**
     * Null while no child is visible or while the visible child has no msg view, which keeps
     * waitFor waiting.
     */
    private fun shownMessage(state: ViewGroup): String? = messageView(state)?.text?.toString()

    /**
     * Finds a dialog by a view id, for popups whose text is not known in advance.
     */
    private fun dialogWithView(id: Int): Dialog = waitFor {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
    }

    /**
     * Checks only the view's own visibility, not its parents'.
     */
    private fun shows(v: View) = v.visibility == View.VISIBLE

    // ---- jobs

    @Test
    fun job24StudyTabShowsTheDaysLessonsAndMyClassesAndACardOpensItsPage() {
        // Gives the course of subject 9101 a lesson at 19:00 today, so the study tab counts
        // exactly one lesson for the day.
        server.find("courses", "subject_id", "9101")!!.addProperty("live_start_time", "$today 19:00:00")
        val (main, study) = studyTab()
        val b = study.mBind
        // The count text appears only once the day's lessons have loaded.
        waitFor { b.tvCourseSize.text.toString().takeIf { it == "当天共1节课" } }
        assertTrue(shows(b.banner))
        val card = row(b.rv, "（北京）2027考研全程班")
        assertTrue(texts(card).contains("（一轮）法学"))
        // The card's go-to-class button starts the class page with class id 101, the id that
        // systematicClass() also opens.
        card.findViewById<View>(R.id.tv_go_to_class).performClick()
        val intent = nextStarted(main)
        assertEquals(SystematicClassCourseDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(101, intent.getIntExtra(SystematicClassCourseDetailsActivity.KEY_CLASS_ID, 0))
    }

    @Test
    fun job24WithNoClassTheStudyTabPointsHomeAndAGuestIsAskedToLogIn() {
        // Drops the seeded schedule, so the user has no class and the tab shows its empty message.
        server.table("schedules").remove(0)
        val (main, study) = studyTab()
        waitFor { shownMessage(study.mBind.stateLayout)?.takeIf { it == "你暂无课程，可以去首页看看" } }
        messageView(study.mBind.stateLayout)!!.performClick()
        // Tapping the empty message moves the main pager back to page 0.
        waitFor { main.mBind.vp2.currentItem.takeIf { it == 0 } }

        // The study tab is opened again as a guest in a new MainActivity, so it shows the guest
        // message.
        UserHelper.logout()
        val (_, guest) = studyTab()
        waitFor { shownMessage(guest.mBind.stateLayout)?.takeIf { it == "你暂无课程，立即登录获取更多课程" } }
        messageView(guest.mBind.stateLayout)!!.performClick()
        // The dialog lookup is itself the check; it times out if the login prompt never shows.
        dialogWith("您未登录！")
    }

    @Test
    fun job25TimetableListsTheLessonsOfTheChosenDay() {
        val (main, study) = studyTab()
        study.mBind.tvTimetable.performClick()
        val timetable = opened<ClassScheduleActivity>(main)
        // The timetable first shows the current day, which has no lessons.
        waitFor { shownMessage(timetable.mBind.state)?.takeIf { it == "你暂无课程，可以去首页看看" } }
        timetable.mBind.calendarView.scrollToCalendar(2026, 11, 25)
        // Months are passed from 1 here, so month 11 is shown as 2026-11.
        assertEquals("2026-11", timetable.mBind.tvCurrentDate.text.toString())
        val lesson = row(timetable.mBind.rv, "政治马原串讲")
        assertTrue(texts(lesson).containsAll(listOf("19:00", "2027考研全程班", "主讲老师：李老师", "系统班", "已学习", "立即学习")))
        lesson.findViewById<View>(R.id.tv_course_status).performClick()
        // A tap on play brings up the prompt first; only confirming it starts the room.
        confirm("流量提醒")
        assertEquals(PBRoomActivity::class.java.name, nextStarted(timetable).component!!.className)

        // A lesson on another day starts a different room activity.
        timetable.mBind.calendarView.scrollToCalendar(2026, 11, 20)
        row(timetable.mBind.rv, "英语阅读精讲").findViewById<View>(R.id.tv_course_status).performClick()
        confirm("流量提醒")
        assertEquals(LiveEERoomActivity::class.java.name, nextStarted(timetable).component!!.className)
    }

    @Test
    fun job26LearningRecordListsStudiedLessonsByDayAndContinuesOne() {
        // What the player recorded today, besides the earlier records: the main screen uploads it.
        val now = System.currentTimeMillis() / 1000
        // blockingAwait waits until the local row is written.
        background { YcAppDatabase.getInstance().studyRecordDAO().insertStudyRecord(StudyRecord(now, 1, 9105, 600, now)).blockingAwait() }
        val (main, study) = studyTab()
        // The main screen uploads local records and then deletes them, so an empty list shows the
        // upload is done before the record screen asks the server.
        waitFor { background { YcAppDatabase.getInstance().studyRecordDAO().getStudyRecordList() }.takeIf { it.isEmpty() } }
        study.mBind.tvLearningRecord.performClick()
        val record = opened<LearningRecordActivity>(main)
        val rv = record.findViewById<RecyclerView>(R.id.rv)
        val lesson = row(rv, "英语长难句")
        // The adapter mixes day strings with CourseData entries, newest day first: today, then
        // 2026-11-25, then 2026-11-18, each followed by its lessons.
        assertEquals(
            listOf(today, "政治史纲录播", "2026-11-25", "政治马原串讲", "2026-11-18", "英语长难句"),
            rv.bindingAdapter.models!!.map { if (it is CourseData) it.subject_name else it }
        )
        assertTrue(texts(lesson).contains("已学25/40分钟"))
        lesson.findViewById<View>(R.id.rtv_continue_learning).performClick()
        confirm("流量提醒")
        val player = nextStarted(record)
        assertEquals(VideoPlayActivity::class.java.name, player.component!!.className)
        // The player gets the lesson's video id as a long extra.
        assertEquals(31004L, player.getLongExtra("videoId", 0))
    }

    @Test
    fun job27MyCoursesListsMySystematicAndOpenClasses() {
        // One open-class order, so that tab lists exactly one class.
        enrol("5")
        val (main, study) = studyTab()
        study.mBind.tvMoreCourse.performClick()
        val courses = opened<MyCoursesActivity>(main)
        val systematic = shownList(courses, MineSystematicClassFragment::class.java, 1)
        row(systematic, "（北京）2027考研全程班").findViewById<View>(R.id.tv_go_to_class).performClick()
        val classPage = nextStarted(courses)
        assertEquals(SystematicClassCourseDetailsActivity::class.java.name, classPage.component!!.className)
        // The class parameters go on as a Parcelable extra; its round name is checked.
        val bean = classPage.getParcelableExtra<SystemClassParameterTransfer>(SystematicClassCourseDetailsActivity.KEY_PARAMETER_BEAN)!!
        assertEquals("一轮", bean.round_name)

        // Page 1 of the pager is the open-class list.
        courses.findViewById<ViewPager>(R.id.vp).currentItem = 1
        val openClasses = shownList(courses, MineOpenClassFragment::class.java, 1)
        row(openClasses, "往期英语答疑课").findViewById<View>(R.id.tv_go_to_class).performClick()
        // The class page receives the enrolled class's id, 5.
        assertEquals(5, nextStarted(courses).getIntExtra(OpenCourseDetailsActivity.KEY_CLASS_ID, 0))
    }

    @Test
    fun job28OpenClassPageShowsTheLastLessonAndPlaysOne() {
        enrol("5")
        // A server record of 720 s for subject 7502, shown below as 720 / 60 = 12 minutes.
        server.table("study_records").add(JsonObject().apply {
            addProperty("user_id", "10001"); addProperty("subject_id", "7502"); addProperty("day", "2026-12-01"); addProperty("video_on_time", 720)
        })
        val page = openClass(5)
        waitFor { page.findViewById<TextView>(R.id.tv_subject_name).text.toString().takeIf { it == "作文答疑录播" } }
        waitFor { page.findViewById<TextView>(R.id.tv_title).text.toString().takeIf { it == "往期英语答疑课" } }
        assertEquals("已学12分钟", page.findViewById<TextView>(R.id.tv_have_learned).text.toString())

        val rv = page.findViewById<RecyclerView>(R.id.rv)
        // The group row is tapped before its lesson row is looked up.
        row(rv, "答疑回放").performClick()
        row(rv, "作文答疑录播").performClick()
        confirm("流量提醒")
        val player = nextStarted(page)
        assertEquals(VideoPlayActivity::class.java.name, player.component!!.className)
        assertEquals(37502L, player.getLongExtra("videoId", 0))

        // Each of the two buttons starts its own activity; each start is read off in turn.
        page.findViewById<View>(R.id.tv_learning_materials).performClick()
        assertEquals(DetailsLearningMaterialsActivity::class.java.name, nextStarted(page).component!!.className)
        page.findViewById<View>(R.id.tv_download_course).performClick()
        assertEquals(CourseDLPOCAddingActivity::class.java.name, nextStarted(page).component!!.className)
    }

    @Test
    fun job29SystematicClassPageByModuleWithTheSubjectFilter() {
        val page = systematicClass()
        waitFor { page.mBind.tvSubjectName.text.toString().takeIf { it == "政治马原串讲" } }
        waitFor { page.mBind.tvTitle.text.toString().takeIf { it == "（北京）2027考研全程班" } }
        assertEquals("（一轮）法学", page.mBind.tvNameMajor.text.toString())
        // The time learned comes from the server's records for this class.
        assertEquals("已学40分钟", page.mBind.tvHaveLearned.text.toString())

        // The first module's page lists two rows before any are unfolded.
        val english = shownList(page, SystematicClassOnlineCourseFragment::class.java, 2)
        row(english, "阅读精讲").performClick()
        val lesson = row(english, "英语长难句")
        assertTrue(texts(lesson).containsAll(listOf("录播", "已学25/40分钟")))
        lesson.performClick()
        confirm("流量提醒")
        // The same lesson and video id as in the learning record of job26.
        assertEquals(31004L, nextStarted(page).getLongExtra("videoId", 0))

        page.mBind.ivFiltrate.performClick()
        // Picking a subject in the filter dialog moves the pager to that subject's page, here page
        // 1.
        row(dialogWith("选择科目").findViewById(R.id.rv), "政治").performClick()
        assertEquals(1, page.mBind.vp.currentItem)
        // The subject's page lists one row, and its topic row shows.
        row(shownList(page, SystematicClassOnlineCourseFragment::class.java, 1), "马原")

        page.mBind.tvContinueLearning.performClick()
        confirm("流量提醒")
        // Continuing starts the room of the last lesson studied.
        assertEquals(PBRoomActivity::class.java.name, nextStarted(page).component!!.className)
    }

    @Test
    fun lessonsNotYetStartedOrLockedDoNotPlay() {
        val page = systematicClass()
        val english = shownList(page, SystematicClassOnlineCourseFragment::class.java, 2)
        row(english, "阅读精讲").performClick()
        row(english, "阅读真题精练").performClick()
        // One locked lesson answers with a toast instead of the prompt.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "当前课程未到开课时间" } }
        row(english, "翻译").performClick()
        row(english, "翻译技巧").performClick()
        // The other lesson gives no toast to wait for, so the looper is run once before checking
        // that nothing started and no prompt shows.
        idle()
        assertNull(shadowOf(page).nextStartedActivity)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && texts(it.window!!.decorView).contains("流量提醒") })
    }

    @Test
    fun job30CourseOutlineUnfoldsLevelByLevel() {
        val page = systematicClass()
        // The outline button shows only after the class loads, so it is awaited before the click.
        waitFor { page.mBind.tvCourseOutline.takeIf { shows(it) } }.performClick()
        val outline = opened<CourseOutlineActivity>(page)
        val rv = shownList(outline, CourseOutlineFragment::class.java, 2)
        row(rv, "阅读理解").performClick()
        row(rv, "细节题").performClick()
        row(rv, "定位原文").performClick()
        row(rv, "同义替换")
        // Two top rows plus one row unfolded by each of three taps gives 5.
        assertEquals(5, rv.adapter!!.itemCount)
    }

    @Test
    fun job31ContactTheClassTeacherOpensTheQrPage() {
        val page = systematicClass()
        // The systematic class's button opens the teacher's WeChat mini program (a host the test can't see).
        waitFor { page.mBind.tvContactTheClassTeacher.takeIf { shows(it) } }

        val qr = "http://localhost:18080/img/qr-5.png"
        // Set before the page opens, so the page loads a class that has a QR image.
        server.find("classes", "public_class_id", "5")!!.addProperty("head_teacher_qr_image", qr)
        enrol("5")
        val openPage = openClass(5)
        waitFor { openPage.findViewById<View>(R.id.tv_contact_the_class_teacher).takeIf { shows(it) } }.performClick()
        val intent = nextStarted(openPage)
        assertEquals(WebPreviewActivity::class.java.name, intent.component!!.className)
        // The preview gets the image URL unchanged under KEY_URL.
        assertEquals(qr, intent.getStringExtra(Constantkey.KEY_URL))
        val preview = open(WebPreviewActivity::class.java, intent)
        // The WebView loads exactly that URL.
        assertEquals(qr, shadowOf(preview.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** Study tab → 学习资料 → the systematic class → its 班级资料 page. */
    private fun classDataPage(): Triple<LearningMaterialsActivity, LearningMaterialsLevel2Activity, RecyclerView> {
        // Path: study tab, materials list, class card, second-level page.
        val (main, study) = studyTab()
        study.mBind.tvLearningMaterials.performClick()
        val materials = opened<LearningMaterialsActivity>(main)
        val card = row(materials.findViewById(R.id.rv), "（北京）2027考研全程班")
        // The card shows the class's number of files.
        assertTrue(texts(card).contains("5份"))
        card.performClick()
        val level2 = opened<LearningMaterialsLevel2Activity>(materials)
        return Triple(materials, level2, classDataList(level2))
    }

    /** The 班级资料 page of the first module (英语: 在线课程, 知识点视频, 班级资料). */
    private fun classDataList(level2: LearningMaterialsLevel2Activity): RecyclerView {
        // The first page loads first: each page refills the downloader's one task list with its own files.
        shownList(level2, OnlineCourseFragment::class.java, 1)
        // Waits for the resumed LearningMaterialsFragment whose pager holds all three pages, then
        // moves to page 2, the class-data page.
        waitFor {
            fragments(level2.supportFragmentManager).filterIsInstance<LearningMaterialsFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById<ViewPager>(R.id.vp)?.takeIf { it.adapter?.count == 3 }
        }.currentItem = 2
        // The class-data page lists the one file of this module.
        return shownList(level2, ClassDataFragment::class.java, 1)
    }

    /** Downloads the file in [rv]'s row [name] (on mobile data the app asks first); returns the row once done. */
    private fun download(rv: RecyclerView, name: String): View {
        // Each step looks the row up again, because a holder can be rebound when the list changes.
        row(rv, name).findViewById<View>(R.id.iv_start_download).performClick()
        confirm("下载提醒")
        // Returns once the finished icon shows, that is once the download has completed.
        return waitFor { row(rv, name).findViewById<View>(R.id.iv_download_finish).takeIf { shows(it) } }
    }

    @Test
    fun job32DownloadAClassFileIntoTheUsersFolderAndOpenIt() {
        val (_, level2, rv) = classDataPage()
        val done = download(rv, "开班须知.pdf")
        // Exactly one material saved for the user.
        val saved = waitFor { downloads().singleOrNull() }
        assertEquals("开班须知.pdf", saved.subject_file_name)
        // The saved file's bytes equal what the file's URL serves.
        assertArrayEquals(URL(saved.file_url).readBytes(), downloaded("904.pdf").readBytes())
        // Tapping a finished row opens the file with ACTION_VIEW and the PDF type.
        done.performClick()
        val view = nextStarted(level2)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)

        // Listed again later, the file shows as downloaded: its size and MD5 match what the server lists.
        val again = classDataList(open(LearningMaterialsLevel2Activity::class.java, level2.intent))
        waitFor { row(again, "开班须知.pdf").findViewById<View>(R.id.iv_download_finish).takeIf { shows(it) } }
    }

    @Test
    fun aFileTheServerNoLongerHasFailsToDownloadAndCanBeTriedAgain() {
        val (_, _, rv) = classDataPage()
        // Removes the file from the server, so the download request fails.
        server.table("files").remove(server.find("files", "subject_file_id", "904"))
        row(rv, "开班须知.pdf").findViewById<View>(R.id.iv_start_download).performClick()
        confirm("下载提醒")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "下载失败文件已损坏请联系辅导员" } }
        // The start icon shows again, so the download can be retried.
        waitFor { row(rv, "开班须知.pdf").findViewById<View>(R.id.iv_start_download).takeIf { shows(it) } }
        // A failed download stores no record.
        assertTrue(downloads().isEmpty())
    }

    @Test
    fun job33ALessonsMaterialsDownloadFromItsPopup() {
        val page = systematicClass()
        // Waits for the class to load before reading its lesson list.
        waitFor { page.mBind.tvTitle.text.takeIf { it.isNotEmpty() } }
        val english = shownList(page, SystematicClassOnlineCourseFragment::class.java, 2)
        row(english, "阅读精讲").performClick()
        row(english, "英语长难句").findViewById<View>(R.id.iv_learning_materials).performClick()
        // The popup has no known text, so it is found by its close button.
        val files = dialogWithView(R.id.iv_close).findViewById<RecyclerView>(R.id.rv)
        assertEquals(2, files.adapter!!.itemCount)
        val done = download(files, "长难句笔记.pdf")
        val saved = waitFor { downloads().singleOrNull() }
        // The saved record keeps the class's details in otherJson.
        assertTrue(saved.otherJson!!.contains("2027考研全程班"))
        assertTrue(downloaded("902.pdf").exists())
        done.performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted(page).action)
    }

    @Test
    fun job34ManageDownloadedMaterialsOpenThenDeleteAfterConfirming() {
        val (materials, _, rv) = classDataPage()
        download(rv, "开班须知.pdf")
        waitFor { downloads().singleOrNull() }
        // The materials page's toolbar button opens download management.
        materials.mToolbar.rightView.performClick()
        val manage = opened<DataDownloadManageActivity>(materials)
        val group = row(manage.findViewById(R.id.rv), "（北京）2027考研全程班")
        // Downloads are grouped by class, with a count for each.
        assertTrue(texts(group).contains("1份"))
        group.performClick()
        val files = opened<ClassDataDownloadManageActivity>(manage)
        val list = files.findViewById<RecyclerView>(R.id.rv)
        row(list, "开班须知.pdf").performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted(files).action)

        // The toolbar button lets rows be chosen, so the next row tap chooses the file rather than
        // opening it.
        files.mToolbar.rightView.performClick()
        row(list, "开班须知.pdf").performClick()
        files.findViewById<View>(R.id.rtv_delete).performClick()
        confirm("资料删除后无法恢复，是否继续删除？")
        // Deleting removes the database record and the file on disk.
        waitFor { downloads().takeIf { it.isEmpty() } }
        assertFalse(downloaded("904.pdf").exists())
        waitFor { shownMessage(files.findViewById(R.id.state))?.takeIf { it == "暂无资料" } }
    }
}
