package com.ralbeno.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dylanc.longan.topActivity
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ui.CommonInputActivity
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.RegistrationResultActivity
import com.ralbeno.android.mine.MineFragment
import com.ralbeno.android.mine.activity.AboutYcActivity
import com.ralbeno.android.mine.activity.AcademicDegreeActivity
import com.ralbeno.android.mine.activity.AddCertificateActivity
import com.ralbeno.android.mine.activity.CertificateManagementActivity
import com.ralbeno.android.mine.activity.ChooseAMajorActivity
import com.ralbeno.android.mine.activity.ChooseAnInstitutionActivity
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
import com.ralbeno.android.study.activity.MyCoursesActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 62–68: the 我的 tab, profile, archive, certificates, orders, favourites and packs. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    private lateinit var server: AppServer
    private lateinit var main: MainActivity
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    @Before
    fun setUp() {
        server = freshServer()
        loggedIn(server)
    }

    @After
    fun tearDown() = AppServer.stop()

    /** Starts the app from Splash (logged in), opens the 我的 tab and gives its view. */
    private fun openMine(): View {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1500)
        main = build(MainActivity::class.java, nextStarted(splash))
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        idle()
        return main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    /** Taps [view] on [from] and builds the screen it starts, which must be a [T]. */
    private inline fun <reified T : Activity> open(from: Activity, view: View): T {
        view.performClick()
        val intent = nextStarted(from)
        assertEquals(T::class.java.name, intent.component!!.className)
        return build(T::class.java, intent)
    }

    private fun <T : Activity> build(type: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Comes back to [screen] (it resumes), as when the screen above it closes. */
    private fun back(screen: Activity) {
        controllers[screen]!!.pause().resume()
        idle()
    }

    /** Taps [view], which starts a screen for its result, and hands [answer]'s result back. */
    private inline fun <reified T : Activity> forResult(from: Activity, view: View, answer: (T) -> Unit) {
        view.performClick()
        val intent = nextStarted(from)
        val screen = build(T::class.java, intent)
        answer(screen)
        assertTrue(screen.isFinishing)
        shadowOf(from).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    /** Types [text] in the shared input screen that [view] opens, and saves it. */
    private fun input(from: Activity, view: View, text: String) = forResult<CommonInputActivity>(from, view) {
        it.findViewById<EditText>(R.id.ret_input).setText(text)
        it.mToolbar.rightView.performClick()
    }

    private fun save(screen: YcBaseActivity<*, *>) {
        screen.mToolbar.rightView.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    private fun text(v: View): String = (v as TextView).text.toString()

    /** The view under [root] showing exactly [text]. */
    private fun find(root: View, text: String): View =
        all(root).firstOrNull { it is TextView && it.text.toString() == text } ?: error("no view shows $text in ${texts(root)}")

    private fun all(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun rows(rv: RecyclerView, count: Int): RecyclerView {
        waitFor { rv.adapter?.itemCount?.takeIf { it == count } }
        idle()
        return rv
    }

    private fun row(rv: RecyclerView, position: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The server stand-in's answer (its `data`) to the logged-in user for [path] with [body]. */
    private fun serverData(path: String, body: String = "{}"): JsonElement {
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
        val mine = openMine()
        waitFor { text(mine.findViewById(R.id.tv_nickname)).takeIf { it == "研才同学" } }
        val unread = serverData("/api/message/notReadNum").asJsonObject["not_read_total_num"].asInt
        val hours = serverData("/api/user/studyDuration", """{"type":2}""").asJsonObject["total_use_time"].asLong / 3600.0
        waitFor { text(mine.findViewById(R.id.tv_learning)).takeIf { it == String.format("%.1f", hours) } }
        assertEquals(if (unread > 0) View.VISIBLE else View.GONE, mine.findViewById<View>(R.id.tv_unread).visibility)
        if (unread > 0) assertEquals(unread.toString(), text(mine.findViewById(R.id.tv_unread)))

        val entries = mapOf(
            R.id.rl_personal_information to PersonalDetailsActivity::class.java,
            R.id.iv_message to MineMessageActivity::class.java,
            R.id.ll_my_courses to MyCoursesActivity::class.java,
            R.id.ll_my_profile to MyProfileActivity::class.java,
            R.id.ll_my_file to FirstPersonalFileActivity::class.java,
            R.id.ll_my_order to MyOrderActivity::class.java,
            R.id.rtv_my_favorite to MyFavoriteActivity::class.java,
            R.id.ll_faq to FAQActivity::class.java,
            R.id.ll_about_yc to AboutYcActivity::class.java,
            R.id.ll_settings to SettingActivity::class.java,
        )
        for ((id, screen) in entries) {
            mine.findViewById<View>(id).performClick()
            assertEquals(screen.name, nextStarted(main).component!!.className)
        }
        mine.findViewById<View>(R.id.rtv_more_data).performClick()
        idle()
        assertEquals(2, main.findViewById<ViewPager2>(R.id.vp2).currentItem)
    }

    @Test
    fun editingNicknameGenderSchoolAndMajor() {
        val mine = openMine()
        val details = open<PersonalDetailsActivity>(main, mine.findViewById(R.id.rl_personal_information))
        input(details, details.view(R.id.rl_nickname), "小研")
        waitFor { text(details.view(R.id.tv_nickname)).takeIf { it == "小研" } }

        details.view<View>(R.id.rl_sex).performClick()
        idle()
        find(dialog(), "女").performClick()
        waitFor { text(details.view(R.id.tv_sex)).takeIf { it == "女" } }
        assertEquals("小研", user()["nickname"].asString)
        assertEquals("2", user()["sex"].asString)
        assertEquals("小研", UserHelper.userInfo!!.nickname)

        details.view<View>(R.id.rl_major).performClick()
        assertEquals("请先选择就读院校", ShadowToast.getTextOfLatestToast())
        forResult<ChooseAnInstitutionActivity>(details, details.view(R.id.rl_institution_attended)) { schools ->
            val rv = rows(schools.view(R.id.rv), 5 + 4)
            assertEquals(listOf("B", "北京大学", "北京师范大学", "F", "复旦大学", "Q", "清华大学", "Z", "浙江大学"), texts(rv))
            schools.view<EditText>(R.id.etSearch).setText("北京")
            rows(rv, 2)
            assertEquals("已搜索出2个院校", text(schools.view(R.id.tv_search_show)))
            find(rv, "北京大学").performClick()
        }
        assertEquals("北京大学", text(details.view(R.id.tv_institution_attended)))
        forResult<ChooseAMajorActivity>(details, details.view(R.id.rl_major)) { majors ->
            val rv = rows(majors.view(R.id.rv), 3 + 3)
            assertEquals(listOf("F", "法学", "J", "经济学", "计算机科学与技术"), texts(rv).take(5))
            find(rv, "法学").performClick()
        }
        assertEquals("法学", text(details.view(R.id.tv_major)))
    }

    @Test
    fun firstArchiveEntryThenEditingIt() {
        val mine = openMine()
        val first = open<FirstPersonalFileActivity>(main, mine.findViewById(R.id.ll_my_file))
        first.mToolbar.rightView.performClick()
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
        input(first, first.view(R.id.tv_name), "张三")
        input(first, first.view(R.id.tv_admission), "A2024001")
        first.view<View>(R.id.tv_academic_degree).performClick()
        (ShadowDialog.getLatestDialog() as OptionPicker).apply { wheelLayout.wheelView.setDefaultValue("本科") }.okView.performClick()
        input(first, first.view(R.id.tv_college_name), "北京大学")
        input(first, first.view(R.id.tv_name_major), "法学")
        first.view<View>(R.id.tv_school_time).performClick()
        pickDate(2018, 9, 1)
        pickDate(2022, 6, 20)
        assertEquals("2018.9.1-2022.6.20", text(first.view(R.id.tv_school_time)))
        save(first)
        val archive = server.find("archives", "user_id", "10001")!!
        assertEquals(listOf("张三", "A2024001", "2", "北京大学", "法学", "2018.9.1", "2022.6.20"),
            listOf("real_name", "admission_number", "degree", "school_name", "major_name", "degree_start_time", "degree_end_time")
                .map { archive[it].asString })

        // Later visits open the archive itself.
        val file = open<PersonalFileActivity>(main, mine.findViewById(R.id.ll_my_file))
        waitFor { text(file.view(R.id.tv_name)).takeIf { it == "张三" } }
        assertEquals("准考证：A2024001", text(file.view(R.id.tv_exam_attendance_docket)))
        assertEquals("本科", text(file.view(R.id.tv_degree)))
        assertEquals("2018.9.1-2022.6.20", text(file.view(R.id.tv_degree_start_time)))

        val info = open<FilePersonalInformationActivity>(file, file.view(R.id.iv_edit))
        assertEquals("A2024001", text(info.view(R.id.tv_admission)))
        input(info, info.view(R.id.tv_name), "张小三")
        save(info)
        val degree = open<AcademicDegreeActivity>(file, file.view(R.id.rtv_academic_degree))
        assertEquals("北京大学", text(degree.view(R.id.tv_college_name)))
        degree.view<View>(R.id.tv_academic_degree).performClick()
        (ShadowDialog.getLatestDialog() as OptionPicker).apply { wheelLayout.wheelView.setDefaultValue("研究生") }.okView.performClick()
        save(degree)
        assertEquals("张小三", archive["real_name"].asString)
        assertEquals("3", archive["degree"].asString)

        back(file)
        waitFor { text(file.view(R.id.tv_degree)).takeIf { it == "研究生" } }
        assertEquals("张小三", text(file.view(R.id.tv_name)))
    }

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
        server.table("archives").add(JsonObject().apply {
            addProperty("user_id", "10001")
            addProperty("real_name", "张三")
        })
        val file = open<PersonalFileActivity>(main, mine.findViewById(R.id.ll_my_file))
        val list = open<CertificateManagementActivity>(file, file.view(R.id.rtv_certificate_management))
        val rv = rows(list.view(R.id.rv), 2)
        assertEquals(listOf("英语六级", "560", "2022.6.11"), texts(row(rv, 0)))

        val add = open<AddCertificateActivity>(list, list.mToolbar.rightView)
        input(add, add.view(R.id.tv_certificate_name), "普通话二甲")
        input(add, add.view(R.id.tv_grade), "87分")
        add.view<View>(R.id.tv_test_time).performClick()
        pickDate(2023, 5, 20)
        save(add)
        back(list)
        rows(rv, 3)
        assertEquals(listOf("普通话二甲", "87分", "2023.5.20"), texts(row(rv, 2)))

        val edit = open<AddCertificateActivity>(list, row(rv, 2).findViewById(R.id.iv_edit))
        assertEquals("修改证书", edit.mToolbar.titleView.text.toString())
        input(edit, edit.view(R.id.tv_grade), "92分")
        save(edit)
        assertEquals("92分", server.find("certificates", "name", "普通话二甲")!!["achievement"].asString)

        row(rv, 0).findViewById<View>(R.id.iv_delete).performClick()
        idle()
        find(dialog(), "确定").performClick()
        rows(rv, 2)
        assertEquals(null, server.find("certificates", "name", "英语六级"))

        // Five is the most: the list refuses a sixth.
        repeat(3) { server.table("certificates").add(JsonObject().apply {
            addProperty("id", "${100 + it}"); addProperty("user_id", "10001"); addProperty("name", "证书$it")
        }) }
        back(list)
        rows(rv, 5)
        list.mToolbar.rightView.performClick()
        assertEquals("最多可以添加5个证书", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(list).nextStartedActivity)
    }

    @Test
    fun ordersListAndDetailsIncludingAFreeEnrolment() {
        val mine = openMine()
        val orders = open<MyOrderActivity>(main, mine.findViewById(R.id.ll_my_order))
        val rv = rows(orders.view(R.id.rv), 2)
        assertEquals(listOf("政治冲刺班", "系统课", "已退款", "退款金额：680.00", "退款时间：2024-02-15 14:30:00"),
            listOf(R.id.tv_name, R.id.rtv_order_type, R.id.tv_order_status, R.id.tv_money, R.id.tv_pay_time).map { text(row(rv, 0).findViewById(it)) })
        assertEquals("已完成", text(row(rv, 1).findViewById(R.id.tv_order_status)))

        val details = open<OrderDetailsActivity>(orders, row(rv, 1))
        waitFor { text(details.view(R.id.tv_order_sn)).takeIf { it == "订单编号：YC202401050001" } }
        assertEquals("已完成", text(details.view(R.id.rtv_is_finish)))
        assertEquals("已支付：3980.00", text(details.view(R.id.tv_money_systematic_class)))
        assertEquals("支付方式：微信支付", text(details.view(R.id.tv_pay_type)))
        assertEquals(View.GONE, details.view<View>(R.id.tv_refund_time).visibility)

        // Enrolling in a free open class (job 17) makes a free order.
        OpenClassDetailsActivity.start("2")
        val openClass = build(OpenClassDetailsActivity::class.java, nextStarted(topActivity))
        waitFor { text(openClass.view(R.id.rtv_get)).takeIf { it == "免费领取" } }
        openClass.view<View>(R.id.rtv_get).performClick()
        assertEquals(RegistrationResultActivity::class.java.name, nextStarted(openClass).component!!.className)
        val again = rows(open<MyOrderActivity>(main, mine.findViewById(R.id.ll_my_order)).view(R.id.rv), 3)
        assertEquals(listOf("政治冲刺公开课", "公开课", "已完成", "已支付：0.00"),
            listOf(R.id.tv_name, R.id.rtv_order_type, R.id.tv_order_status, R.id.tv_money).map { text(row(again, 0).findViewById(it)) })
    }
}
