/*
 * Checks MainActivity's four tabs and the home tab's screens under Robolectric, each test against
 * a fresh local AppServer whose tables it seeds, then reads back as orders, favourites or packs.
 * startHome goes from Splash to the loaded home feed, and opened asserts which activity a tap
 * started before building it from that same intent. item, shownList and bannerPage lay out lists
 * and pick rows to tap; dialogWith and loginAsked look through Robolectric's shown dialogs. The
 * nested WeChat provider records what the WeChat SDK queries when a banner launches a mini
 * program.
 */
package com.ralbeno.android

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.drake.brv.utils.bindingAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.home.activity.BaoDianActivity
import com.ralbeno.android.home.activity.CourseMoreActivity
import com.ralbeno.android.home.activity.HomeOpenClassActivity
import com.ralbeno.android.home.activity.IntroductoryCourseDetailsActivity
import com.ralbeno.android.home.activity.MustSeeForBeginnersActivity
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.RegistrationResultActivity
import com.ralbeno.android.home.activity.SKCYXActivity
import com.ralbeno.android.home.activity.SearchActivity
import com.ralbeno.android.home.activity.SelectSchoolActivity
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.android.home.fragment.CourseCatalogFragment
import com.ralbeno.android.home.fragment.DataCatalogFragment
import com.ralbeno.android.home.fragment.HomeBaoDianFragment
import com.ralbeno.android.home.fragment.HomeFragment
import com.ralbeno.android.home.fragment.HomeOpenClassFragment
import com.ralbeno.android.home.fragment.IntroductoryCourseFragment
import com.ralbeno.android.mine.MineFragment
import com.ralbeno.android.mine.activity.DataDetailsActivity
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.android.study.bean.Course
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** MainActivity's tabs and jobs 12–23: the home tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Rebuilt in every setUp; tests change its tables before starting screens so the first load
     * sees the change.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = freshServer()
        // What utilcode's file provider does when the app starts: its activity list then follows this
        // test's application (checkLogin asks it for the top activity).
        Utils.init(RuntimeEnvironment.getApplication())
        loggedIn(server)
        // Keeps the first-run guides away; job14 removes this key to see them.
        SPUtils.getInstance().put("KEY_SHOW_GUIDE_1", false)
    }

    @After
    fun tearDown() = AppServer.stop()

    /** Starts the app from Splash (a stored login goes on to MainActivity) and waits for the home feed. */
    private fun startHome(): Pair<MainActivity, HomeFragment> {
        // The test idles 1500 ms so Splash can start its next screen, which opened then builds.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1500)
        val main = opened<MainActivity>(splash)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Both the course count and the countdown label must be filled, so the home stats have
        // arrived before tests read them.
        waitFor { home.mBind.tvCourseSize.text.takeIf { it.isNotEmpty() && home.mBind.tvCountDay.text.isNotEmpty() } }
        // Waits for the top banner to hold items and both card banners to get adapters, so
        // bannerPage can find their pages.
        waitFor {
            home.mBind.banner.realCount.takeIf {
                it > 0 && home.mBind.bannerGongkaike.adapter != null && home.mBind.bannerIntroductoryCourse.adapter != null
            }
        }
        return main to home
    }

    /**
     * Asserts the next started intent targets T and builds T from that intent, so its extras reach
     * T as the app sent them.
     */
    private inline fun <reified T : Activity> opened(from: Activity): T {
        val intent = nextStarted(from)
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun item(rv: RecyclerView, position: Int): View = waitFor {
        // Measures with exact 1080 by 2000 specs only while the list has no height, so later calls
        // keep the layout; a banner's page list is laid out the same way.
        if (rv.height == 0) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 2000)
        }
        rv.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The list of the page (fragment of [type]) the user sees in [activity], once it holds [count] items. */
    private fun <F : Fragment> shownList(activity: AppCompatActivity, type: Class<F>, count: Int): RecyclerView = waitFor {
        // Only resumed fragments count, so of a pager's pages the one in front is taken; the block
        // yields null until its adapter holds exactly count items.
        activity.supportFragmentManager.fragments.filter { type.isInstance(it) && it.isResumed }
            .firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv) }?.takeIf { it.adapter?.itemCount == count }
    }

    /** Taps the page of a looping banner that shows its item [position]. */
    private fun bannerPage(banner: Banner<*, *>, position: Int): View {
        // With more than one item the looping banner has an extra page before the first, so item n
        // sits at page n + 1: item 0 of a 4-item banner is page 1. A single item has no extra
        // page.
        banner.setCurrentItem(if (banner.realCount > 1) position + 1 else position, false)
        // ViewPager2's first child is its RecyclerView; the current page is fetched from it by
        // adapter position.
        return item(banner.viewPager2.getChildAt(0) as RecyclerView, banner.viewPager2.currentItem)
    }

    /**
     * Takes the last still-showing dialog that holds the view, so a newer dialog wins over an
     * older one.
     */
    private fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * The login prompt is found by its text in any showing dialog.
     */
    private fun loginAsked(): Boolean =
        ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains("您未登录！") }

    /**
     * 30 rounds of idling with 20 ms sleeps, about 600 ms, give requests time to answer where no
     * view change can be awaited.
     */
    private fun settle() = repeat(30) { idle(); Thread.sleep(20) }

    /**
     * Rows without the field, or with another value, are not counted.
     */
    private fun count(table: String, field: String, value: String) =
        server.table(table).count { it.asJsonObject.get(field)?.asString == value }

    @Test
    fun mainShowsItsFourTabsAndSwitchesThem() {
        val (main, _) = startHome()
        val tabs = main.mBind.tabLayout
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title).text }
        assertEquals(listOf("研才", "学习", "练习", "我的"), titles)
        // The pager follows positions posted to this bus key; 3 is the 我的 tab.
        LiveEventBus.get<Int>("KEY_FRAGMENT_POSITION").post(3)
        idle()
        assertEquals(3, main.findViewById<ViewPager2>(R.id.vp2).currentItem)
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().isResumed)
        // The first back press only shows the 再按一次退出 toast; the second finishes the activity.
        main.onBackPressed()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"))
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun job12HomeFeedShowsTheServersContentAndRefreshes() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // An exam 30 days from now, written into the second exam_days row, drives the countdown.
        val exam = Date(System.currentTimeMillis() + 30 * 86_400_000L)
        server.table("exam_days").get(1).asJsonObject.addProperty("day", day.format(exam))
        // A course of subject 7201 set live at 19:00 today makes the today banner show one lesson.
        val lesson = server.find("courses", "subject_id", "7201")!!
        lesson.addProperty("live_start_time", day.format(Date()) + " 19:00:00")
        // An order with status 1 by user 10001 for public class 2 makes that class's card read
        // 已报名.
        server.table("orders").add(JsonObject().apply {
            addProperty("order_id", "900"); addProperty("user_id", "10001"); addProperty("order_type", "3")
            addProperty("public_class_id", "2"); addProperty("order_status", "1")
        })
        val (_, home) = startHome()
        val b = home.mBind
        assertEquals(4, b.banner.realCount)
        assertEquals("距${day.format(exam).take(4)}考研", b.tvCountDay.text)
        // With precision 1 the span has one unit, such as days; dropLast(1) strips the unit
        // character, leaving the number the view shows.
        val left = TimeUtils.getFitTimeSpanByNow(day.format(exam), day, 1)
        assertEquals(left.dropLast(1), b.tvCountNum.text)
        assertEquals("当天共1节课", b.tvCourseSize.text)
        assertEquals(View.VISIBLE, b.bannerToday.visibility)
        assertEquals(2, b.bannerGongkaike.realCount)
        assertTrue(texts(bannerPage(b.bannerGongkaike, 0)).containsAll(listOf("考研英语公开课", "政治冲刺公开课", "100人已预约", "已报名")))
        assertEquals(2, b.bannerIntroductoryCourse.realCount)
        b.tabLayout.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, b.llIntroductoryCourse.visibility)
        assertEquals(View.GONE, b.llGongkaike.visibility)

        val shown = b.viewSwitcher.displayedChild
        // Ten seconds of idle time let the view switcher rotate to another child.
        idle(10_000)
        assertNotEquals(shown, b.viewSwitcher.displayedChild)

        // Dropping one of the four banners and pulling to refresh must reload the feed: 4 - 1 = 3.
        server.table("banners").remove(0)
        b.refresh.refresh()
        waitFor { b.banner.realCount.takeIf { it == 3 } }
    }

    @Test
    fun job13BannersFollowTheirJumpTypes() {
        val (main, home) = startHome()
        val banner = home.mBind.banner
        // Banner items 0 to 2 each use a different jump: open-class details, pack details, and a
        // web page on the local server.
        bannerPage(banner, 0).performClick()
        assertEquals("1", nextStarted(main).getStringExtra(OpenClassDetailsActivity.KEY_PUBLIC_CLASS_ID))
        bannerPage(banner, 1).performClick()
        assertEquals("1", nextStarted(main).getStringExtra(ShoreBibleDetailsActivity.KEY_PUBLIC_CLASS_ID))
        bannerPage(banner, 2).performClick()
        assertEquals("http://localhost:18080/edu-h5/#/activity", nextStarted(main).getStringExtra(YcWebViewActivity.KEY_URL))

        // A mini program goes to the WeChat app through the WeChat SDK.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        // Installs a package named com.tencent.mm carrying the signature the SDK holds in
        // WX_APP_SIGNATURE.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        // Registers WeChat under the authority the SDK queries, so its calls land in
        // WeChat.queries.
        Robolectric.setupContentProvider(WeChat::class.java, "com.tencent.mm.sdk.comm.provider")
        bannerPage(banner, 3).performClick()
        // The launchWXMiniprogram query must carry both values set for this banner.
        val query = WeChat.queries.single { it.first() == "launchWXMiniprogram" }
        assertTrue(query.containsAll(listOf("gh_counsel01", "pages/index/index")))

        // As a guest the same banner asks for login instead of opening details.
        UserHelper.logout()
        bannerPage(banner, 0).performClick()
        assertTrue(loginAsked())
    }

    @Test
    fun job13ReminderShowsOnceADayOrOnceAWeekAndFollowsItsJump() {
        // A live reference to the reminder row; later edits to it change what the next start
        // receives.
        val remind = server.table("reminds").get(0).asJsonObject
        val (main, _) = startHome()
        // On the first start the reminder shows, and its cover opens public class 2.
        val popup = waitFor { dialogWith(R.id.riv_cover) }
        popup.findViewById<View>(R.id.riv_cover).performClick()
        assertEquals("2", nextStarted(main).getStringExtra(OpenClassDetailsActivity.KEY_PUBLIC_CLASS_ID))
        // Compares counts before and after one more start, since earlier dialogs stay in
        // ShadowDialog's list.
        fun shownOnStart(): Boolean {
            val before = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.riv_cover) != null }
            startHome()
            settle()
            return ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.riv_cover) != null } > before
        }
        val mmkv = MMKV.defaultMMKV()
        // Already shown today, so no repeat; with the stored time a day back it shows again.
        // rate_type 3 is expected to stay hidden after one day but show after eight, rate_type 4
        // to show on every start, and is_open 0 to turn it off.
        assertFalse(shownOnStart())
        mmkv.encode("KEY_REMIND_TIME", System.currentTimeMillis() - 86_400_000L)
        assertTrue(shownOnStart())
        remind.addProperty("rate_type", "3")
        assertFalse(shownOnStart())
        mmkv.encode("KEY_REMIND_TIME", System.currentTimeMillis() - 8 * 86_400_000L)
        assertTrue(shownOnStart())
        remind.addProperty("rate_type", "4")
        assertTrue(shownOnStart())
        remind.addProperty("is_open", "0")
        assertFalse(shownOnStart())
    }

    @Test
    fun job14FirstRunGuideStepsThroughBothGuidesThenTheReminder() {
        // Without the flag the first-run guides run, and the reminder waits behind them.
        SPUtils.getInstance().remove("KEY_SHOW_GUIDE_1")
        startHome()
        idle(600)
        assertNull(dialogWith(R.id.riv_cover))
        val guide1 = waitFor { dialogWith(R.id.l1) }
        // The first guide advances one step per tap from l1 to l4 and closes after the last.
        for (id in listOf(R.id.l1, R.id.l2, R.id.l3, R.id.l4)) {
            guide1.findViewById<View>(id).performClick()
            idle()
        }
        assertFalse(guide1.isShowing)
        val guide2 = waitFor { dialogWith(R.id.l5) }
        guide2.findViewById<View>(R.id.l5).performClick()
        idle()
        guide2.findViewById<View>(R.id.l6).performClick()
        waitFor { dialogWith(R.id.riv_cover) }
        // Finishing the guides stores the flag as false; reading with default true makes a missing
        // key fail.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_SHOW_GUIDE_1", true))

        startHome()
        idle(600)
        // The second start adds no guide, so the count of dialogs holding l1 stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.l1) != null })
    }

    @Test
    fun job15SearchFindsClassesPacksAndQuestionsAndKeepsHistory() {
        val (main, home) = startHome()
        home.mBind.llSearch.performClick()
        val search = opened<SearchActivity>(main)
        val hot = search.findViewById<RecyclerView>(R.id.rv_hot)
        waitFor { hot.adapter?.itemCount?.takeIf { it == 3 } }
        val et = search.findViewById<EditText>(R.id.et)
        et.setText("英语")
        // Searching through the keyboard action fills three lists: open classes, packs and
        // questions.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rvClasses = waitFor { search.findViewById<RecyclerView>(R.id.rv_open_class)?.takeIf { it.adapter?.itemCount == 1 } }
        val name = item(rvClasses, 0).findViewById<TextView>(R.id.tv_name).text as Spanned
        assertEquals("考研英语公开课", name.toString())
        val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        // The matched keyword gets one colour span; 英语 starts at index 2 of 考研英语公开课.
        assertEquals(2, name.getSpanStart(span))
        waitFor { search.findViewById<RecyclerView>(R.id.rv_ashore_bible).adapter?.itemCount?.takeIf { it == 2 } }
        waitFor { search.findViewById<RecyclerView>(R.id.rv_topic).adapter?.itemCount?.takeIf { it == 2 } }

        et.setText("政治")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // History is a JSON array in search order, kept in the MMKV store named login for a
        // logged-in user; the guest store stays empty.
        assertEquals("[\"英语\",\"政治\"]", MMKV.mmkvWithID("login").decodeString(SearchActivity.KEY_HISTORY))
        assertNull(MMKV.mmkvWithID("no_login").decodeString(SearchActivity.KEY_HISTORY))
        // Clearing asks for confirmation first; only the confirm tap removes the key.
        search.findViewById<View>(R.id.iv_clear).performClick()
        val confirm = waitFor { dialogWith(R.id.rtv_confirm) }
        confirm.findViewById<View>(R.id.rtv_confirm).performClick()
        assertNull(MMKV.mmkvWithID("login").decodeString(SearchActivity.KEY_HISTORY))
    }

    @Test
    fun job15GuestHistoryKeepsTheNewestFifty() {
        UserHelper.logout()
        val history = MMKV.mmkvWithID("no_login")
        // Fifty entries, k1 to k50, fill the guest history.
        val old = (1..50).joinToString(",", "[", "]") { "\"k$it\"" }
        history.encode(SearchActivity.KEY_HISTORY, old)
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val et = search.findViewById<EditText>(R.id.et)
        // k7 is already stored, so the history stays unchanged.
        et.setText("k7")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(old, history.decodeString(SearchActivity.KEY_HISTORY))
        // A new word is appended and the oldest, k1, dropped, leaving k2 to k50 plus 新词: still 50
        // entries.
        et.setText("新词")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals((2..50).joinToString(",", "[", ",\"新词\"]") { "\"k$it\"" }, history.decodeString(SearchActivity.KEY_HISTORY))
        assertNull(MMKV.mmkvWithID("login").decodeString(SearchActivity.KEY_HISTORY))
    }

    @Test
    fun job16OpenClassesByCategory() {
        val (main, home) = startHome()
        home.mBind.tvGongkaike.performClick()
        val list = opened<HomeOpenClassActivity>(main)
        val tabs = list.findViewById<TabLayout>(R.id.tabLayout)
        // Three category tabs; the first tab's page shows one class with its price, and its row
        // opens class 3.
        waitFor { tabs.tabCount.takeIf { it == 3 } }
        assertEquals("SKC成长计划", tabs.getTabAt(0)!!.text)
        val row = item(shownList(list, HomeOpenClassFragment::class.java, 1), 0)
        assertTrue(texts(row).containsAll(listOf("SKC成长计划第一期", "￥199.00")))
        row.findViewById<View>(R.id.root).performClick()
        assertEquals("3", nextStarted(list).getStringExtra(OpenClassDetailsActivity.KEY_PUBLIC_CLASS_ID))
    }

    @Test
    fun job17EnrolFreeInAnOpenClassFromTheHomeCard() {
        val (main, home) = startHome()
        // Tapping the card area of the first open-class page opens that class's details.
        bannerPage(home.mBind.bannerGongkaike, 0).findViewById<View>(R.id.ll_1).performClick()
        val details = opened<OpenClassDetailsActivity>(main)
        val get = details.findViewById<TextView>(R.id.rtv_get)
        waitFor { get.text.takeIf { it == "免费领取" } }
        assertEquals("考研英语公开课", details.findViewById<TextView>(R.id.tv_name).text)
        assertEquals("100人已报名", details.findViewById<TextView>(R.id.rtv_applied_count).text)
        assertEquals("剩余名额：200人", details.findViewById<TextView>(R.id.tv_surplus_quota).text)
        // Page 1 of the details pager is the catalogue, with two courses.
        details.findViewById<ViewPager>(R.id.vp).currentItem = 1
        val catalogue = shownList(details, CourseCatalogFragment::class.java, 2)
        assertEquals(listOf("阅读专题", "写作专题"), catalogue.bindingAdapter.models!!.map { (it as Course).name })

        // Enrolling free adds one order for class 1 and takes stock from 200 to 199, matching the
        // quota shown before.
        get.performClick()
        val result = opened<RegistrationResultActivity>(details)
        assertEquals(1, count("orders", "public_class_id", "1"))
        assertEquals("199", server.find("classes", "public_class_id", "1")!!.get("stock").asString)
        waitFor { result.findViewById<TextView>(R.id.tv_name).text.takeIf { it == "考研英语公开课" } }
        result.findViewById<View>(R.id.rtv_view_data).performClick()
        // The result screen's data button passes class id 1 as an int extra.
        assertEquals(1, nextStarted(result).getIntExtra(OpenCourseDetailsActivity.KEY_CLASS_ID, 0))

        // Reopened with the same intent, the page reads 去上课 and the enrolled count has gone from
        // 100 to 101.
        Robolectric.buildActivity(OpenClassDetailsActivity::class.java, details.intent).setup().get().let {
            waitFor { it.findViewById<TextView>(R.id.rtv_get).text.takeIf { t -> t == "去上课" } }
            assertEquals("101人已报名", it.findViewById<TextView>(R.id.rtv_applied_count).text)
            it.findViewById<View>(R.id.rtv_get).performClick()
            assertEquals(OpenCourseDetailsActivity::class.java.name, nextStarted(it).component!!.className)
        }
    }

    @Test
    fun job17OffSalePaidAndGuestEnrolmentsMakeNoOrder() {
        fun details(id: String) = Robolectric.buildActivity(OpenClassDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OpenClassDetailsActivity::class.java)
                .putExtra(OpenClassDetailsActivity.KEY_PUBLIC_CLASS_ID, id)).setup().get()
        // Class 5 is off sale: its button reads 已下架 and is disabled.
        val offSale = details("5")
        waitFor { offSale.findViewById<TextView>(R.id.rtv_get).text.takeIf { it == "已下架" } }
        assertFalse(offSale.findViewById<View>(R.id.rtv_get).isEnabled)
        // Class 3 is paid; tapping 立即领取 must not create an order.
        val paid = details("3")
        waitFor { paid.findViewById<TextView>(R.id.rtv_get).text.takeIf { it == "立即领取" } }
        paid.findViewById<View>(R.id.rtv_get).performClick()
        UserHelper.logout()
        val free = details("2")
        waitFor { free.findViewById<TextView>(R.id.rtv_get).text.takeIf { it == "免费领取" } }
        // A guest tapping free class 2 is asked to log in.
        free.findViewById<View>(R.id.rtv_get).performClick()
        assertTrue(loginAsked())
        // Gives any request started by these taps time to reach the server before orders are
        // counted.
        settle()
        assertEquals(0, count("orders", "order_type", "3"))
    }

    @Test
    fun job18ClaimAFreeMaterialsPack() {
        val (main, home) = startHome()
        home.mBind.tvBaodian.performClick()
        val packs = opened<BaoDianActivity>(main)
        // The first of two packs on the shown page opens its details.
        item(shownList(packs, HomeBaoDianFragment::class.java, 2), 0).findViewById<View>(R.id.root).performClick()
        val details = opened<ShoreBibleDetailsActivity>(packs)
        val get = details.findViewById<TextView>(R.id.rtv_get)
        waitFor { get.text.takeIf { it == "免费领取" } }
        assertEquals("考研英语真题词汇手册", details.findViewById<TextView>(R.id.tv_name).text)
        details.findViewById<ViewPager>(R.id.vp).currentItem = 1
        shownList(details, DataCatalogFragment::class.java, 2)

        // Claiming adds a pack row and a type 4 order; the result screen's button then opens the
        // data details.
        get.performClick()
        val result = opened<RegistrationResultActivity>(details)
        assertEquals(1, count("packs", "public_class_id", "1"))
        assertEquals(1, count("orders", "order_type", "4"))
        result.findViewById<View>(R.id.rtv_view_data).performClick()
        assertEquals(DataDetailsActivity::class.java.name, nextStarted(result).component!!.className)
        // Reopened, the claimed pack reads 去学习.
        Robolectric.buildActivity(ShoreBibleDetailsActivity::class.java, details.intent).setup().get().let {
            waitFor { it.findViewById<TextView>(R.id.rtv_get).text.takeIf { t -> t == "去学习" } }
        }
    }

    @Test
    fun job19BeginnersMustSeeLessonGoesToTheClassroom() {
        val (main, home) = startHome()
        home.mBind.tvXinshou.performClick()
        val page = opened<MustSeeForBeginnersActivity>(main)
        val rv = waitFor { page.findViewById<RecyclerView>(R.id.rv)?.takeIf { it.adapter?.itemCount == 2 } }
        val row = item(rv, 1)
        assertTrue(texts(row).containsAll(listOf("新生见面会", "赵老师", "60分钟")))
        // Tapping the lesson that has not started ends in the 直播未开始 toast.
        row.findViewById<View>(R.id.root_v).performClick()
        idle()
        // On mobile data the app asks first (流量提醒).
        dialogWith(R.id.rtv_confirm)?.findViewById<View>(R.id.rtv_confirm)?.performClick()
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job20FavouriteAnIntroCourseSeriesAndOpenIt() {
        val (main, home) = startHome()
        home.mBind.tabLayout.getTabAt(1)!!.select()
        home.mBind.tvMore.performClick()
        val more = opened<CourseMoreActivity>(main)
        // With the intro tab selected on home, the more page opens at pager page 1.
        assertEquals(1, more.findViewById<ViewPager>(R.id.vp).currentItem)
        val rv = shownList(more, IntroductoryCourseFragment::class.java, 2)
        val row = item(rv, 0)
        assertTrue(texts(row).containsAll(listOf("考研入门系列", "共3场", "考研是什么")))
        // Tapping the heart adds a favourite row for series 201; the detail page's heart removes
        // it again.
        row.findViewById<View>(R.id.iv_collect_state).performClick()
        waitFor { count("favorites", "rookie_course_id", "201").takeIf { it == 1 } }

        item(rv, 0).findViewById<View>(R.id.ll_top).performClick()
        val details = opened<IntroductoryCourseDetailsActivity>(more)
        waitFor { details.findViewById<TextView>(R.id.tv_session).text.takeIf { it == "共3场" } }
        assertEquals(3, details.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        details.findViewById<View>(R.id.iv_collect_state).performClick()
        waitFor { count("favorites", "rookie_course_id", "201").takeIf { it == 0 } }
    }

    @Test
    fun job21SkcAndCollegeSummitLists() {
        val (main, home) = startHome()
        // Both entries open SKCYXActivity, each with one row and its own title; the row opens
        // open-class details.
        for ((entry, expected) in listOf(home.mBind.llSkc to "SKC成长计划第一期", home.mBind.llYuanxiao to "名校院长面对面")) {
            entry.performClick()
            val list = opened<SKCYXActivity>(main)
            val rv = waitFor { list.findViewById<RecyclerView>(R.id.rv).takeIf { it.adapter?.itemCount == 1 } }
            val row = item(rv, 0)
            assertTrue(texts(row).contains(expected))
            row.findViewById<View>(R.id.root).performClick()
            assertEquals(OpenClassDetailsActivity::class.java.name, nextStarted(list).component!!.className)
        }
    }

    @Test
    fun job22OneOnOneConsultOpensTheQuestionnaire() {
        val (main, home) = startHome()
        home.mBind.ll1v1.performClick()
        val intent = nextStarted(main)
        // The questionnaire opens without a toolbar, and the page then has no title_bar.
        assertEquals(main.getString(R.string.base_url) + "edu-h5/#/questionnaire", intent.getStringExtra(YcWebViewActivity.KEY_URL))
        assertFalse(intent.getBooleanExtra(YcWebViewActivity.KEY_SHOW_TOOLBAR, true))
        val page = Robolectric.buildActivity(YcWebViewActivity::class.java, intent).setup().get()
        assertNull(page.findViewById<View>(R.id.title_bar))
        // The login token is put into the app's own pages only, not into a linked site's storage.
        val web = (page.findViewById<ViewGroup>(R.id.ll_container).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        // onPageStarted is called directly for each URL, and the WebView's last loaded URL is
        // checked for the token.
        for ((url, gets) in listOf(main.getString(R.string.base_url) + "edu-h5/#/questionnaire" to true, "https://example.com/" to false)) {
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            assertEquals(gets, shadowOf(web).lastLoadedUrl.contains(UserHelper.userToken))
        }

        val school = Robolectric.buildActivity(SelectSchoolActivity::class.java).setup().get()
        val name = school.findViewById<EditText>(R.id.ret_name)
        // ab is not accepted and the field stays empty; one character shows the name hint, and two
        // clear it so the plan hint shows next.
        name.setText("ab")
        assertEquals("", name.text.toString())
        name.setText("张")
        school.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(View.VISIBLE, school.findViewById<View>(R.id.tv_name_tips).visibility)
        name.setText("张三")
        school.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(View.GONE, school.findViewById<View>(R.id.tv_name_tips).visibility)
        assertEquals(View.VISIBLE, school.findViewById<View>(R.id.tv_plan_tips).visibility)

        // As a guest the consult entry asks for login.
        UserHelper.logout()
        home.mBind.ll1v1.performClick()
        assertTrue(loginAsked())
    }

    @Test
    fun job23ShareDialogOpensFromAClassAndAPack() {
        // Both detail screens take the class id extra; the share icon opens a dialog with the
        // WeChat button, and its close icon dismisses it.
        fun <T : Activity> share(cls: Class<T>) {
            val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra(OpenClassDetailsActivity.KEY_PUBLIC_CLASS_ID, "1")
            val screen = Robolectric.buildActivity(cls, intent).setup().get()
            screen.findViewById<View>(R.id.iv_share).performClick()
            val dialog = dialogWith(R.id.rtv_weixin)!!
            dialog.findViewById<View>(R.id.iv_close).performClick()
            assertFalse(dialog.isShowing)
        }
        share(OpenClassDetailsActivity::class.java)
        share(ShoreBibleDetailsActivity::class.java)
    }

    /** Stands for the WeChat app's provider: records what the WeChat SDK asks of it. */
    class WeChat : ContentProvider() {
        companion object {
            /**
             * Shared by every instance; each query adds one list made of the URI's last segment
             * and then the selection args.
             */
            val queries = mutableListOf<List<String?>>()
        }

        override fun onCreate() = true
        /**
         * Returns no cursor, so no data goes back to the SDK.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? {
            queries += listOf(uri.lastPathSegment) + args.orEmpty()
            return null
        }

        /**
         * The other operations do nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
