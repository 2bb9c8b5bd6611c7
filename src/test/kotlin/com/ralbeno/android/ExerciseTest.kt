/*
 * Drives the 练习 tab of MainActivity under Robolectric against a local AppServer that each test
 * seeds and then reads back. setUp builds a fresh server, logs in and turns off the first guide,
 * so every test starts from a logged-in main screen. openTab and practiceTab bring the tab up, and
 * the tests then read its views, expand lists through item, and check through opensPage which web
 * page a tap starts. tearDown stops the server after each test.
 */
package com.ralbeno.android

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.exercise.fragment.ExerciseFragment
import com.ralbeno.android.exercise.fragment.PreviousExamPapersFragment
import com.ralbeno.android.exercise.fragment.TestSitePracticeFragment
import com.ralbeno.android.exercise.fragment.TopicFragment
import com.ralbeno.android.home.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Jobs 35–38: the practice tab (stats, word card, question-bank modules, exam points, past papers). */
@RunWith(RobolectricTestRunner::class)
class ExerciseTest {

    /**
     * Rebuilt for every test in setUp; tests add rows to its tables before opening the tab, so the
     * tab's first load sees them.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = freshServer()
        loggedIn(server)
        // With this flag false the first-run guide dialogs stay away and cannot cover the tab.
        SPUtils.getInstance().put("KEY_SHOW_GUIDE_1", false)
    }

    @After
    fun tearDown() = AppServer.stop()

    /** MainActivity, its 练习 tab tapped once the home tab is up. */
    private fun openTab(): ExerciseFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The 练习 tab is only selected after HomeFragment is resumed, so the switch happens on a
        // settled main screen; the block yields null until then.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.takeIf { it.isResumed } }
        main.mBind.tabLayout.getTabAt(2)!!.select()
        // Drops activity starts queued while the main screen came up, so nextStarted in opensPage
        // sees only what a test's own taps start.
        shadowOf(main).clearNextStartedActivities()
        return waitFor { main.supportFragmentManager.fragments.filterIsInstance<ExerciseFragment>().firstOrNull()?.takeIf { it.isResumed } }
    }

    /** The 练习 tab once it has loaded its module tabs. */
    private fun practiceTab(): ExerciseFragment {
        val tab = openTab()
        // A tab count above zero shows the module list has come back from the server; the tests
        // that read modules or their child fragments need it.
        waitFor { tab.mBind.tabLayout.tabCount.takeIf { it > 0 } }
        return tab
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun row(v: View, vararg ids: Int) = ids.map { text(v, it) }

    /**
     * Lays the list out on every try: measure(0, 0) passes unspecified specs, then a 1080 by 4000
     * layout gives rows room so findViewHolderForAdapterPosition can return a holder; until it
     * does the block yields null.
     */
    private fun item(rv: RecyclerView, position: Int): View = waitFor {
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun opensPage(from: Activity, url: String) {
        val intent = nextStarted(from)
        assertEquals(YcWebViewActivity::class.java.name, intent.component!!.className)
        // The expected URL is the local server root followed by the given path and hash route.
        assertEquals("http://localhost:18080/$url", intent.getStringExtra(YcWebViewActivity.KEY_URL))
    }

    private fun topic(tab: ExerciseFragment): TopicFragment =
        waitFor { tab.childFragmentManager.fragments.filterIsInstance<TopicFragment>().firstOrNull { it.isResumed } }

    @Test
    fun job35DashboardShowsTodayAndCumulativeStatsTheWordCardAndTheModules() {
        // One log for today: 1500 is shown as 25分钟 (1500 / 60), 10 questions as 10题, and 8 right
        // of 10 as 80%.
        server.table("study_logs").add(JsonParser.parseString(
            """{"user_id": "10001", "date": "${LocalDate.now()}", "use_time": 1500, "question_num": 10, "right_num": 8}"""))
        val tab = practiceTab()
        val v = tab.requireView()
        waitFor { text(v, R.id.tv_common3).takeIf { it == "80%" } }
        assertEquals("25分钟", text(v, R.id.tv_common1))
        assertEquals("10题", text(v, R.id.tv_common2))
        waitFor { text(v, R.id.tv_vocabulary).takeIf { it == "考研核心词汇" } }
        assertEquals("0/4", text(v, R.id.tv_have_learned_today))
        assertEquals("3/10", text(v, R.id.tv_all_learned))
        val modules = tab.mBind.tabLayout
        assertEquals(listOf("政治", "英语"), (0 until modules.tabCount).map { modules.getTabAt(it)!!.text.toString() })

        // Switches the same three fields to cumulative figures from the server's logs, with the
        // third label now reading 坚持天数.
        tab.mBind.rlCumulativeLearning.performClick()
        waitFor { text(v, R.id.tv_common33).takeIf { it == "坚持天数" } }
        assertEquals("2.4时", text(v, R.id.tv_common1))
        assertEquals("70题", text(v, R.id.tv_common2))
        assertEquals("3天", text(v, R.id.tv_common3))
    }

    @Test
    fun aGuestSeesDashes() {
        UserHelper.logout()
        val tab = openTab()
        // A guest gets dashes instead of numbers, both in the stats and in the word-card counts.
        idle()
        assertEquals("- -分钟", text(tab.requireView(), R.id.tv_common1))
        assertEquals("-/-", text(tab.requireView(), R.id.tv_all_learned))
    }

    @Test
    fun job36WrongQuestionsFavouritesAndRecordOpenTheirPages() {
        val tab = practiceTab()
        // Each of the three entries starts YcWebViewActivity; type=1 and type=2 pick the two lists
        // of the same bankCollect page.
        tab.mBind.tvCuotiben.performClick()
        opensPage(tab.requireActivity(), "edu-h5/#/bankCollect?type=1")
        tab.mBind.tvShoucangben.performClick()
        opensPage(tab.requireActivity(), "edu-h5/#/bankCollect?type=2")
        tab.mBind.tvZuotijilu.performClick()
        opensPage(tab.requireActivity(), "edu-h5/#/bankRecord")
    }

    @Test
    fun job37ExamPointOutlineOpensDownToALeafPracticePage() {
        val tab = practiceTab()
        // TestSitePracticeFragment sits inside the TopicFragment of the shown module; singleOrNull
        // yields null until exactly one exists.
        val points = waitFor { topic(tab).childFragmentManager.fragments.filterIsInstance<TestSitePracticeFragment>().singleOrNull() }
        val rv = points.mBind.rv
        waitFor { rv.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(listOf("马克思主义基本原理", "刷题量：12/35", "正确率：58%"), row(item(rv, 0), R.id.tv_title, R.id.tv_num, R.id.tv_accuracy))
        // Levels 1 to 3 open one below the other; level 3 holds two leaves.
        for (level in 0..2) item(rv, level).findViewById<View>(R.id.root_v).performClick()
        // Two top rows, plus one row from each of the first two expands, plus two leaves from the
        // third: 2 + 1 + 1 + 2 = 6, with the first leaf at position 3.
        assertEquals(6, rv.adapter!!.itemCount)
        assertEquals(listOf("物质观", "刷题量：8/20", "正确率：75%"), row(item(rv, 3), R.id.tv_title, R.id.tv_num, R.id.tv_accuracy))
        item(rv, 3).findViewById<View>(R.id.root_v).performClick()
        opensPage(tab.requireActivity(), "edu-h5/#/question?type=6&id=104")
    }

    @Test
    fun job38PastPapersShowTheirStateAndOpenThePaper() {
        val tab = practiceTab()
        val topic = topic(tab)
        // Page 1 of the topic's pager is the past-papers list.
        topic.mBind.vp.currentItem = 1
        val papers = waitFor { topic.childFragmentManager.fragments.filterIsInstance<PreviousExamPapersFragment>().singleOrNull() }
        val rv = papers.mBind.rv
        waitFor { rv.adapter?.itemCount?.takeIf { it == 3 } }
        val fields = intArrayOf(R.id.tv_name, R.id.tv_status, R.id.tv_go)
        // Each row's status and button follow the paper's state: a scored paper shows its last
        // score and 开始答题, an unfinished one 未完成 and 继续上次, an unstarted one 未开始.
        assertEquals(listOf("2024年考研政治真题", "上次得分：68/100分", "开始答题"), row(item(rv, 0), *fields))
        assertEquals(listOf("2023年考研政治真题", "未完成", "继续上次"), row(item(rv, 1), *fields))
        assertEquals(listOf("2022年考研政治真题", "未开始", "开始答题"), row(item(rv, 2), *fields))
        // Tapping the unfinished paper's button opens the question page with type=2 and that
        // paper's id.
        item(rv, 1).findViewById<View>(R.id.tv_go).performClick()
        opensPage(tab.requireActivity(), "edu-h5/#/question?type=2&id=202")
    }
}
