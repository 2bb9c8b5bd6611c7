/*
 * Drives the 我的 tab and the screens it opens against a fresh AppServer with user 10001 logged in.
 * openMine goes through Splash to MainActivity and posts tab position 3. The helpers open,
 * forResult, input and save tap a view, build the screen it starts and, for result screens, pass
 * its result code and intent back through receiveResult. Every screen built goes into controllers,
 * so back can pause and resume it to make it reload. serverData calls the server directly so tests
 * compare what is shown with what the server answers. The Gallery content provider supplies one
 * photo to the picture picker.
 */
package com.ralbeno.android

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.dylanc.longan.topActivity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ui.CommonInputActivity
import com.ralbeno.android.home.activity.IntroductoryCourseDetailsActivity
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.RegistrationResultActivity
import com.ralbeno.android.mine.MineFragment
import com.ralbeno.android.mine.activity.AboutYcActivity
import com.ralbeno.android.mine.activity.AcademicDegreeActivity
import com.ralbeno.android.mine.activity.AddCertificateActivity
import com.ralbeno.android.mine.activity.CertificateManagementActivity
import com.ralbeno.android.mine.activity.ChooseAMajorActivity
import com.ralbeno.android.mine.activity.ChooseAnInstitutionActivity
import com.ralbeno.android.mine.activity.DataDetailsActivity
import com.ralbeno.android.mine.activity.FAQActivity
import com.ralbeno.android.mine.activity.FilePersonalInformationActivity
import com.ralbeno.android.mine.activity.FirstPersonalFileActivity
import com.ralbeno.android.mine.activity.MineMessageActivity
import com.ralbeno.android.mine.activity.MyFavoriteActivity
import com.ralbeno.android.mine.activity.MyOrderActivity
import com.ralbeno.android.mine.activity.MyProfileActivity
import com.ralbeno.android.mine.activity.OrderDetailsActivity
import com.ralbeno.android.mine.activity.PersonalDetailsActivity
import com.ralbeno.android.mine.activity.PersonalFileActivity
import com.ralbeno.android.mine.activity.SettingActivity
import com.ralbeno.android.study.activity.LearningMaterialsActivity
import com.ralbeno.android.study.activity.MyCoursesActivity
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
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

/** Jobs 62–68: the 我的 tab, profile, archive, certificates, orders, favourites and packs. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    private lateinit var server: AppServer
    /**
     * Set by openMine, so each test calls openMine before using open(main, …).
     */
    private lateinit var main: MainActivity
    /**
     * Keyed by activity instance; back only works for screens made through build, because the !!
     * lookup fails for any other.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    @Before
    fun setUp() {
        server = freshServer()
        // Logs user 10001 in on the fresh server before any screen starts.
        loggedIn(server)
    }

    @After
    fun tearDown() = AppServer.stop()

    /** Starts the app from Splash (logged in), opens the 我的 tab and gives its view. */
    private fun openMine(): View {
        // idle(1500) lets Splash's delayed step start MainActivity, which is then built from that
        // intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1500)
        main = build(MainActivity::class.java, nextStarted(splash))
        LiveEventBus.get<Int>("KEY_FRAGMENT_POSITION").post(3)
        // The fragment's view appears only after the posted tab switch runs, so waitFor keeps
        // looking until a MineFragment has one.
        val mine = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MineFragment }?.view }
        // Each nextStartedActivity call removes one queued intent; draining them all means later
        // nextStarted(main) calls see only what the test's own taps start.
        while (shadowOf(main).nextStartedActivity != null) continue
        return mine
    }

    /** Taps [view] on [from] and builds the screen it starts, which must be a [T]. */
    private inline fun <reified T : Activity> open(from: Activity, view: View): T {
        view.performClick()
        // If nothing started, the error reports the login state, the top activity, the latest
        // dialog's texts and the latest toast.
        val intent = runCatching { nextStarted(from) }.getOrElse {
            error("${T::class.java.simpleName} not started; logged in ${UserHelper.isLogin}, top ${topActivity.javaClass.simpleName}, " +
                "dialog ${ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }}, toast ${ShadowToast.getTextOfLatestToast()}")
        }
        // The started screen must be exactly T; a different target fails here before anything is
        // built.
        assertEquals(T::class.java.name, intent.component!!.className)
        return build(T::class.java, intent)
    }

    private fun <T : Activity> build(type: Class<T>, intent: Intent): T {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // back can drive the lifecycle later.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Comes back to [screen] (it resumes), as when the screen above it closes. */
    private fun back(screen: Activity) {
        // A pause followed by a resume makes the screen rerun its onResume work; idle then runs
        // the posts this queues.
        controllers[screen]!!.pause().resume()
        idle()
    }

    /** Taps [view], which starts a screen for its result, and hands [answer]'s result back. */
    private inline fun <reified T : Activity> forResult(from: Activity, view: View, answer: (T) -> Unit) {
        view.performClick()
        val intent = nextStarted(from)
        val screen = build(T::class.java, intent)
        // The answer must make the screen finish, or the next check fails. Its result code and
        // intent are then handed to the caller as if it had closed.
        answer(screen)
        assertTrue(screen.isFinishing)
        shadowOf(from).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    /** Types [text] in the shared input screen that [view] opens, and saves it. */
    private fun input(from: Activity, view: View, text: String) = forResult<CommonInputActivity>(from, view) {
        it.findViewById<EditText>(R.id.ret_input).setText(text)
        // The input screen's toolbar right view saves the text and finishes with the result.
        it.mToolbar.rightView.performClick()
    }

    private fun save(screen: YcBaseActivity<*, *>) {
        screen.mToolbar.rightView.performClick()
        // A timeout from waitFor is replaced by an error naming the screen and the last toast.
        runCatching { waitFor { screen.isFinishing.takeIf { it } } }
            .onFailure { error("${screen.javaClass.simpleName} stayed open; last toast: ${ShadowToast.getTextOfLatestToast()}") }
    }

    /**
     * The target type comes from the call site, as in details.view<View>(…).
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    private fun text(v: View): String = (v as TextView).text.toString()

    /** The view under [root] showing exactly [text]. */
    private fun find(root: View, text: String): View =
        all(root).firstOrNull { it is TextView && it.text.toString() == text } ?: error("no view shows $text in ${texts(root)}")

    /**
     * Lists the root first, then each child's subtree in order, which fixes the order texts and
     * find see.
     */
    private fun all(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** Waits for [rv] to hold [count] rows, and lays it out on a tall screen so that all show. */
    private fun rows(rv: RecyclerView, count: Int): RecyclerView {
        // Waits for the adapter count, then lays the list out 1080 × 6000 px so every row is
        // bound; for example, the school list's 9 rows then all have view holders.
        waitFor { rv.adapter?.itemCount?.takeIf { it == count } }
        idle(50)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        return rv
    }

    /**
     * Throws if the position has no view holder, so rows must lay the list out first.
     */
    private fun row(rv: RecyclerView, position: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The server stand-in's answer (its `data`) to the logged-in user for [path] with [body]. */
    private fun serverData(path: String, body: String = "{}"): JsonElement {
        // The request goes to base_url + "g-api" + path with the user's token header. Only the
        // "data" member of the JSON reply is returned.
        val c = URL(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "g-api" + path)
            .openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("token", UserHelper.userToken)
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"]
    }

    private fun user(): JsonObject = server.find("users", "user_id", "10001")!!

    @Test
    fun mineHomeShowsTheUserAndOpensEveryEntry() {
        // Adds 3600 s of video time stamped now, so the study-duration total must equal the user's
        // study_logs time plus 3600.
        server.table("study_time_reports").add(JsonParser.parseString(
            """{"user_id": "10001", "subject_id": "1", "entry_time": ${System.currentTimeMillis() / 1000}, "video_on_time": 3600}"""))
        val mine = openMine()
        waitFor { text(mine.findViewById(R.id.tv_nickname)).takeIf { it == "研才同学" } }
        val unread = serverData("/api/message/notReadNum").asJsonObject["not_read_total_num"].asInt
        val seconds = serverData("/api/user/studyDuration", """{"type":2}""").asJsonObject["data"].asJsonObject["total_use_time"].asLong
        // Formats like the screen: 5400 s → "1.5" → 1.5 → "1.5", and 3600 s → "1.0".
        val hours = "%.1f".format(java.util.Locale.US, seconds / 3600.0).toDouble().toString()
        waitFor { text(mine.findViewById(R.id.tv_learning)).takeIf { it == hours } }
        val practice = server.table("study_logs").filter { it.asJsonObject["user_id"].asString == "10001" }
            .sumOf { it.asJsonObject["use_time"].asLong }
        assertEquals(seconds, practice + 3600)
        // Class attendance shows 1.0 from the 3600 s added above; exercise shows the study_logs
        // sum in hours.
        assertEquals(listOf("1.0", "%.1f".format(java.util.Locale.US, practice / 3600.0)),
            listOf(R.id.tv_class_attendance, R.id.tv_do_exercise).map { text(mine.findViewById(it)) })
        // The unread badge is shown only for a positive count, and then holds that count.
        assertEquals(if (unread > 0) View.VISIBLE else View.GONE, mine.findViewById<View>(R.id.tv_unread).visibility)
        if (unread > 0) assertEquals(unread.toString(), text(mine.findViewById(R.id.tv_unread)))

        val entries = mapOf(
            R.id.rl_personal_information to PersonalDetailsActivity::class.java,
            R.id.iv_message to MineMessageActivity::class.java,
            R.id.ll_my_courses to MyCoursesActivity::class.java,
            R.id.ll_learning_data to LearningMaterialsActivity::class.java,
            R.id.ll_my_profile to MyProfileActivity::class.java,
            R.id.ll_my_file to FirstPersonalFileActivity::class.java,
            R.id.ll_my_order to MyOrderActivity::class.java,
            R.id.rtv_my_favorite to MyFavoriteActivity::class.java,
            R.id.ll_faq to FAQActivity::class.java,
            R.id.ll_about_yc to AboutYcActivity::class.java,
            R.id.ll_settings to SettingActivity::class.java,
        )
        // Fragment taps start screens through the host, so each intent is read from main.
        for ((id, screen) in entries) {
            mine.findViewById<View>(id).performClick()
            assertEquals(screen.name, nextStarted(main).component!!.className)
        }
        mine.findViewById<View>(R.id.rtv_more_data).performClick()
        idle()
        // The more-data entry switches the main pager to page 2 instead of starting a screen.
        assertEquals(2, main.findViewById<ViewPager2>(R.id.vp2).currentItem)
    }

    @Test
    fun editingNicknameGenderSchoolAndMajor() {
        val mine = openMine()
        val details = open<PersonalDetailsActivity>(main, mine.findViewById(R.id.rl_personal_information))
        // input goes through CommonInputActivity and its result; the wait covers the screen
        // updating after the save.
        input(details, details.view(R.id.rl_nickname), "小研")
        waitFor { text(details.view(R.id.tv_nickname)).takeIf { it == "小研" } }

        details.view<View>(R.id.rl_sex).performClick()
        idle()
        find(dialog(), "女").performClick()
        waitFor { text(details.view(R.id.tv_sex)).takeIf { it == "女" } }
        // The server stores sex as "2" for 女, and the nickname change also reaches UserHelper.
        assertEquals("小研", user()["nickname"].asString)
        assertEquals("2", user()["sex"].asString)
        assertEquals("小研", UserHelper.userInfo!!.nickname)

        details.view<View>(R.id.rl_major).performClick()
        // Choosing a major before a school only shows a toast; the screen starts nothing.
        assertEquals("请先选择就读院校", ShadowToast.getTextOfLatestToast())
        forResult<ChooseAnInstitutionActivity>(details, details.view(R.id.rl_institution_attended)) { schools ->
            val rv = rows(schools.view(R.id.rv), 5 + 4)
            assertEquals(listOf("B", "北京大学", "北京师范大学", "F", "复旦大学", "Q", "清华大学", "Z", "浙江大学"), texts(rv))
            // A letter header picks nothing, and the screen stays open.
            find(rv, "B").performClick()
            assertFalse(schools.isFinishing)
            schools.view<EditText>(R.id.etSearch).setText("北京")
            rows(rv, 2)
            // Searching 北京 leaves the two matching schools and reports the count.
            assertEquals("已搜索出2个院校", text(schools.view(R.id.tv_search_show)))
            find(rv, "北京大学").performClick()
        }
        assertEquals("北京大学", text(details.view(R.id.tv_institution_attended)))
        forResult<ChooseAMajorActivity>(details, details.view(R.id.rl_major)) { majors ->
            val rv = rows(majors.view(R.id.rv), 2 + 3)
            assertEquals(listOf("F", "法学", "J", "经济学", "计算机科学与技术"), texts(rv))
            find(rv, "F").performClick()
            assertFalse(majors.isFinishing)
            find(rv, "法学").performClick()
        }
        assertEquals("法学", text(details.view(R.id.tv_major)))
    }

    @Test
    fun avatarPickedFromTheGalleryIsUploadedAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted up front so the picker goes straight to the gallery.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A 1×1 PNG padded past 1 KB (the gallery leaves out smaller files).
        Gallery.photo = File(app.cacheDir, "photo.png").apply { writeBytes(Base64.getDecoder().decode(Gallery.PNG) + ByteArray(2048)) }
        // Creating the provider under the authority "media" sends MediaStore queries from the
        // picker to Gallery.
        Robolectric.buildContentProvider(Gallery::class.java).create("media")
        // Opening image id 1 reads the test's photo file, the same id Gallery's row reports.
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { Gallery.photo.inputStream() }
        val mine = openMine()
        val details = open<PersonalDetailsActivity>(main, mine.findViewById(R.id.rl_personal_information))

        // The gallery lists the photo; tick it and finish (the crop keeps it whole).
        val picker = open<PictureSelectorSupporterActivity>(details, details.view(R.id.rl_avatar))
        // The grid is laid out again on each pass until its check button exists, because the items
        // load on other threads.
        val grid = picker.view<RecyclerView>(com.luck.picture.lib.R.id.recycler)
        val check = pump({ "no photo in the gallery: ${grid.adapter?.itemCount} items; ${texts(picker.window.decorView)}; " +
                "toast ${ShadowToast.getTextOfLatestToast()}" }) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            all(grid).firstOrNull { it.id == com.luck.picture.lib.R.id.btnCheck }
        }
        check.performClick()
        picker.view<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()

        // The upload is done once the server's headimg_url contains /uploads/.
        val url = pump({ "not saved; picker finishing ${picker.isFinishing}, toast ${ShadowToast.getTextOfLatestToast()}" }) {
            user()["headimg_url"]?.asString?.takeIf { "/uploads/" in it }
        }
        // The stored URL must point at an uploads/user_img- file under base_url, and its bytes
        // must equal the picked photo.
        assertTrue(url.startsWith(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "uploads/user_img-"))
        assertTrue(URL(url).readBytes().contentEquals(Gallery.photo.readBytes()))
        // The profile in UserHelper must also be reloaded with the new URL.
        pump({ "profile not reloaded" }) { UserHelper.userInfo?.headimg_url?.takeIf { it == url } }
    }

    /**
     * Like waitFor, but runs the main looper one task at a time with a deadline, so a library
     * thread that keeps posting to it makes the test fail instead of hanging.
     */
    private fun <T> pump(describe: () -> String, block: () -> T?): T {
        // The deadline is 10 s. Each pass runs looper tasks until idle or time runs out, then
        // tries block, then sleeps 10 ms before the next pass.
        val end = System.currentTimeMillis() + 10_000
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            while (!looper.isIdle && System.currentTimeMillis() < end) looper.runOneTask()
            block()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out: " + describe() }
            Thread.sleep(10)
        }
    }

    @Test
    fun firstArchiveEntryThenEditingIt() {
        val mine = openMine()
        val first = open<FirstPersonalFileActivity>(main, mine.findViewById(R.id.ll_my_file))
        // Saving an empty form stops at the first missing field, the name.
        first.mToolbar.rightView.performClick()
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
        input(first, first.view(R.id.tv_name), "张三")
        input(first, first.view(R.id.tv_admission), "A2024001")
        // The option wheel is set to 本科 and confirmed; the archive stores it as "2", and 研究生 later
        // as "3".
        first.view<View>(R.id.tv_academic_degree).performClick()
        (ShadowDialog.getLatestDialog() as OptionPicker).apply { wheelLayout.wheelView.setDefaultValue("本科") }.okView.performClick()
        input(first, first.view(R.id.tv_college_name), "北京大学")
        input(first, first.view(R.id.tv_name_major), "法学")
        // One tap opens two date pickers in turn, start then end; the field joins them as
        // start-end with dots inside each date.
        first.view<View>(R.id.tv_school_time).performClick()
        pickDate(2018, 9, 1)
        pickDate(2022, 6, 20)
        assertEquals("2018.9.1-2022.6.20", text(first.view(R.id.tv_school_time)))
        // A new start whose end picker is cancelled keeps the period shown.
        first.view<View>(R.id.tv_school_time).performClick()
        // Cancelling the end picker leaves the earlier period shown, and that period is what gets
        // saved.
        pickDate(2023, 9, 1)
        (ShadowDialog.getLatestDialog() as DatePicker).cancelView.performClick()
        save(first)
        // The later checks read this same object again after edits, so they rely on the server
        // updating the record in place.
        val archive = server.find("archives", "user_id", "10001")!!
        assertEquals(listOf("张三", "A2024001", "2", "北京大学", "法学", "2018.9.1", "2022.6.20"),
            listOf("real_name", "admission_number", "degree", "school_name", "major_name", "degree_start_time", "degree_end_time")
                .map { archive[it].asString })

        // Later visits open the archive itself.
        val file = open<PersonalFileActivity>(main, mine.findViewById(R.id.ll_my_file))
        // With an archive stored, the same entry now opens PersonalFileActivity.
        waitFor { text(file.view(R.id.tv_name)).takeIf { it == "张三" } }
        assertEquals("准考证：A2024001", text(file.view(R.id.tv_exam_attendance_docket)))
        assertEquals("本科", text(file.view(R.id.tv_degree)))
        assertEquals("2018.9.1-2022.6.20", text(file.view(R.id.tv_degree_start_time)))

        // The edit screen is filled from the archive, including the admission number.
        val info = open<FilePersonalInformationActivity>(file, file.view(R.id.iv_edit))
        assertEquals("A2024001", text(info.view(R.id.tv_admission)))
        input(info, info.view(R.id.tv_name), "张小三")
        save(info)
        // The degree screen shows the archive's school; its graduation picker starts from the
        // stored enrolment date.
        val degree = open<AcademicDegreeActivity>(file, file.view(R.id.rtv_academic_degree))
        assertEquals("北京大学", text(degree.view(R.id.tv_college_name)))
        degree.view<View>(R.id.tv_academic_degree).performClick()
        (ShadowDialog.getLatestDialog() as OptionPicker).apply { wheelLayout.wheelView.setDefaultValue("研究生") }.okView.performClick()
        // the graduation picker opens from the enrolment date the first page wrote
        degree.view<View>(R.id.tv_time_of_graduation).performClick()
        pickDate(2023, 6, 30)
        save(degree)
        assertEquals("张小三", archive["real_name"].asString)
        assertEquals("3", archive["degree"].asString)
        assertEquals("2018.9.1-2023.6.30", archive["degree_start_time"].asString + "-" + archive["degree_end_time"].asString)

        // Resuming the archive screen reloads it with the new degree and name.
        back(file)
        waitFor { text(file.view(R.id.tv_degree)).takeIf { it == "研究生" } }
        assertEquals("张小三", text(file.view(R.id.tv_name)))
    }

    /**
     * idle lets the picker dialog appear. Each wheel is set, OK is tapped, and idle runs the
     * update that follows.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        idle()
        (ShadowDialog.getLatestDialog() as DatePicker).apply {
            wheelLayout.yearWheelView.setDefaultValue(year)
            wheelLayout.monthWheelView.setDefaultValue(month)
            wheelLayout.dayWheelView.setDefaultValue(day)
        }.okView.performClick()
        idle()
    }

    @Test
    fun certificatesAddEditDeleteAtMostFive() {
        val mine = openMine()
        // An archive row is needed for the entry to open PersonalFileActivity, which leads to
        // certificate management.
        server.table("archives").add(JsonObject().apply {
            addProperty("user_id", "10001")
            addProperty("real_name", "张三")
        })
        val file = open<PersonalFileActivity>(main, mine.findViewById(R.id.ll_my_file))
        val list = open<CertificateManagementActivity>(file, file.view(R.id.rtv_certificate_management))
        // The user starts with two certificates; the first row shows name, grade and date.
        val rv = rows(list.view(R.id.rv), 2)
        assertEquals(listOf("英语六级", "560", "2022.6.11"), texts(row(rv, 0)))

        val add = open<AddCertificateActivity>(list, list.mToolbar.rightView)
        input(add, add.view(R.id.tv_certificate_name), "普通话二甲")
        input(add, add.view(R.id.tv_grade), "87分")
        add.view<View>(R.id.tv_test_time).performClick()
        pickDate(2023, 5, 20)
        save(add)
        // Resuming the list reloads it; the new certificate comes last.
        back(list)
        rows(rv, 3)
        assertEquals(listOf("普通话二甲", "87分", "2023.5.20"), texts(row(rv, 2)))

        // The same AddCertificateActivity, opened from a row, edits that row and titles itself
        // 修改证书.
        val edit = open<AddCertificateActivity>(list, row(rv, 2).findViewById(R.id.iv_edit))
        assertTrue("修改证书" in texts(edit.mToolbar))
        input(edit, edit.view(R.id.tv_grade), "92分")
        save(edit)
        assertEquals("92分", server.find("certificates", "name", "普通话二甲")!!["achievement"].asString)

        // Deleting asks for confirmation; after 确定 the row and the server record are gone.
        row(rv, 0).findViewById<View>(R.id.iv_delete).performClick()
        idle()
        find(dialog(), "确定").performClick()
        rows(rv, 2)
        assertEquals(null, server.find("certificates", "name", "英语六级"))

        // Five is the most: the list refuses a sixth.
        repeat(3) { server.table("certificates").add(JsonObject().apply {
            // Ids 100 to 102 with names 证书0 to 证书2 bring the user to 2 + 3 = 5 certificates.
            addProperty("id", "${100 + it}"); addProperty("user_id", "10001"); addProperty("name", "证书$it")
        }) }
        back(list)
        rows(rv, 5)
        // At five, the add button shows a toast and starts no screen.
        list.mToolbar.rightView.performClick()
        assertEquals("最多可以添加5个证书", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(list).nextStartedActivity)
    }

    @Test
    fun ordersListAndDetailsIncludingAFreeEnrolment() {
        val mine = openMine()
        val orders = open<MyOrderActivity>(main, mine.findViewById(R.id.ll_my_order))
        // The two seeded orders show a refunded order first, with its refund amount and time.
        val rv = rows(orders.view(R.id.rv), 2)
        assertEquals(listOf("政治冲刺班", "系统课", "已退款", "退款金额：680.00", "退款时间：2024-02-15 14:30:00"),
            listOf(R.id.tv_name, R.id.rtv_order_type, R.id.tv_order_status, R.id.tv_money, R.id.tv_pay_time).map { text(row(rv, 0).findViewById(it)) })
        assertEquals("已完成", text(row(rv, 1).findViewById(R.id.tv_order_status)))

        // Tapping the second row opens its details, which show payment and hide the refund time.
        val details = open<OrderDetailsActivity>(orders, row(rv, 1))
        waitFor { text(details.view(R.id.tv_order_sn)).takeIf { it == "订单编号：YC202401050001" } }
        assertEquals("已完成", text(details.view(R.id.rtv_is_finish)))
        assertEquals("已支付：3980.00", text(details.view(R.id.tv_money_systematic_class)))
        assertEquals("支付方式：微信支付", text(details.view(R.id.tv_pay_type)))
        assertEquals(View.GONE, details.view<View>(R.id.tv_refund_time).visibility)

        // Enrolling in a free open class (job 17) makes a free order.
        OpenClassDetailsActivity.start("2")
        // start is called without an activity, so the intent is read from topActivity.
        val openClass = build(OpenClassDetailsActivity::class.java, nextStarted(topActivity))
        waitFor { text(openClass.view(R.id.rtv_get)).takeIf { it == "免费领取" } }
        // Claiming the free class must lead to RegistrationResultActivity; the order list then has
        // a new first row for it.
        openClass.view<View>(R.id.rtv_get).performClick()
        assertEquals(RegistrationResultActivity::class.java.name, nextStarted(openClass).component!!.className)
        val again = rows(open<MyOrderActivity>(main, mine.findViewById(R.id.ll_my_order)).view(R.id.rv), 3)
        assertEquals(listOf("政治冲刺公开课", "公开课", "已完成", "已支付：0.00"),
            listOf(R.id.tv_name, R.id.rtv_order_type, R.id.tv_order_status, R.id.tv_money).map { text(row(again, 0).findViewById(it)) })
    }

    @Test
    fun favouriteIntroCoursesAndCancellingOne() {
        val mine = openMine()
        // Favourites for courses 201 and 202 are added after the tab opens, so the list reads them
        // when it starts.
        for (id in listOf("201", "202")) server.table("favorites").add(JsonObject().apply {
            addProperty("user_id", "10001")
            addProperty("rookie_course_id", id)
        })
        val favorites = open<MyFavoriteActivity>(main, mine.findViewById(R.id.rtv_my_favorite))
        val rv = rows(favorites.view(R.id.rv), 2)
        // The lesson count is worked out from rookie_courses whose parent is 201, rather than
        // fixed.
        val lessons = server.table("rookie_courses").count { it.asJsonObject["parent_id"].asString == "201" }
        val series = row(rv, 1)
        assertEquals(listOf("考研入门系列", "共${lessons}场", "考研是什么", "备考时间规划"),
            listOf(R.id.tv_name, R.id.tv_total, R.id.tv_sub_1, R.id.tv_sub_2).map { text(series.findViewById(it)) })

        // Tapping the row's top part opens the course details with id 201 as a long extra.
        series.findViewById<View>(R.id.ll_top).performClick()
        val intent = nextStarted(favorites)
        assertEquals(IntroductoryCourseDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(201L, intent.getLongExtra("KEY_ROOKIE_COURSE_ID", 0))

        // Tapping the collect icon removes the favourite on the server, and the list reloads with
        // only 202.
        series.findViewById<View>(R.id.iv_collect_state).performClick()
        rows(rv, 1)
        assertEquals("择校入门指南", text(row(rv, 0).findViewById(R.id.tv_name)))
        assertEquals(listOf("202"), server.table("favorites").map { it.asJsonObject["rookie_course_id"].asString })
    }

    @Test
    fun claimedPackFilesDownloadAndOpen() {
        val mine = openMine()
        // The user gets a pack for public class 1, the source of the listed files.
        server.table("packs").add(JsonObject().apply {
            addProperty("user_id", "10001")
            addProperty("public_class_id", "1")
        })
        // Sets the KEY_AUTOMATIC_DATA_DOWNLOAD setting in MMKV before the pack screens open.
        MMKV.defaultMMKV().encode("KEY_AUTOMATIC_DATA_DOWNLOAD", true)
        val packs = open<MyProfileActivity>(main, mine.findViewById(R.id.ll_my_profile))
        val pack = row(rows(packs.view(R.id.rv), 1), 0)
        assertEquals(listOf("考研英语真题词汇手册", "共3份"),
            listOf(R.id.tv_name, R.id.tv_ref_subject_file_num).map { text(pack.findViewById(it)) })

        val data = open<DataDetailsActivity>(packs, pack.findViewById(R.id.tv_view_data))
        assertEquals("考研英语真题词汇手册", text(data.view(R.id.tv_name)))
        val rv = rows(data.view(R.id.rv), 2)
        assertEquals("词汇", text(row(rv, 0).findViewById(R.id.tv_title)))
        // Tapping the first group row opens it, so 2 rows become 4 and the first file sits in row
        // 1.
        row(rv, 0).performClick()
        rows(rv, 4)
        val file = row(rv, 1)
        assertEquals(listOf("01.", "高频词汇表.pdf"), listOf(R.id.tv_num, R.id.tv_file_name).map { text(file.findViewById(it)) })

        file.findViewById<View>(R.id.iv_start_download).performClick()
        // Rows are laid out again on each pass because the download's progress rebinds them.
        waitFor { row(rows(rv, 4), 1).findViewById<View>(R.id.tv_download_finish).takeIf { it.visibility == View.VISIBLE } }
        // The file lands under filesDir in data_download_directory/u10001/, named after the file's
        // id.
        val saved = File(RuntimeEnvironment.getApplication().filesDir, "data_download_directory/u10001/801.pdf")
        assertTrue(saved.readText().startsWith("%PDF"))
        // Tapping the finished mark sends an ACTION_VIEW intent for the file typed
        // application/pdf.
        row(rv, 1).findViewById<View>(R.id.tv_download_finish).performClick()
        val view = nextStarted(data)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
    }

    /** The phone's media store as the gallery reads it: one photo the test made. */
    class Gallery : ContentProvider() {
        /**
         * photo must be set before the picker queries, since rows reads its path, size and time.
         */
        companion object {
            const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="
            lateinit var photo: File
        }

        /**
         * Counts page-one answers; only the first 49 get the photo row, so a picker that keeps
         * asking gets empty pages.
         */
        private var queries = 0

        /**
         * Returning true reports the provider as ready.
         */
        override fun onCreate() = true

        /** The gallery asks page by page until a page comes back empty: the photo is on the first. */
        override fun query(uri: Uri, projection: Array<out String>?, args: Bundle?, cancel: CancellationSignal?): Cursor =
            rows(projection, (args?.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) ?: 0) == 0)

        /**
         * The older query form carries the page in the sort string: "offset 0" is page one, while
         * "offset 20" matches the pattern and is a later page.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            rows(projection, sort?.contains(Regex("offset [1-9]")) != true)

        /**
         * Makes one cursor row from values, using the caller's projection if there is one; a
         * requested column missing from values gets null.
         */
        private fun rows(projection: Array<out String>?, firstPage: Boolean): Cursor {
            val values = mapOf(
                "_id" to 1L, "_data" to photo.absolutePath, "mime_type" to "image/png", "media_type" to 1,
                "width" to 1, "height" to 1, "duration" to 0L, "_size" to photo.length(), "orientation" to 0,
                "bucket_id" to 7L, "bucket_display_name" to "Camera", "_display_name" to photo.name,
                "date_added" to photo.lastModified() / 1000, "date_modified" to photo.lastModified() / 1000, "count" to 1,
            )
            val columns = projection ?: values.keys.toTypedArray()
            return MatrixCursor(columns).apply { if (firstPage && ++queries < 50) addRow(columns.map { values[it] }) }
        }

        /**
         * Writes change nothing: insert gives no URI, and delete and update report 0 rows.
         */
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
