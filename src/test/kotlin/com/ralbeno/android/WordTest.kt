/*
 * Drives the word-reciting screens under Robolectric against a local HTTP server. Each test reads
 * the numbers a screen shows and then the server's tables (word_plans, word_progress,
 * word_favourites, word_modes, learn_times) after each action. setUp starts a new server, logs in
 * and releases the shared audio engine, so a test never reads the URL an earlier test played.
 * Screens that start another screen for a result are answered by hand: the test builds the started
 * activity, taps its button, then passes that activity's resultCode back to the caller with
 * receiveResult. Many flows start a new activity for each step, so the tests keep reassigning the
 * current screen from what it started.
 */
package com.ralbeno.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AppServer
import com.blankj.utilcode.util.SPUtils
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralbeno.android.exercise.activity.AdjustThePlanActivity
import com.ralbeno.android.exercise.activity.ReciteWordsActivity
import com.ralbeno.android.exercise.activity.StudyModeActivity
import com.ralbeno.android.exercise.activity.StudyModeFinishActivity
import com.ralbeno.android.exercise.activity.WordBankActivity
import com.ralbeno.android.exercise.fragment.ExerciseFragment
import com.ralbeno.android.exercise.fragment.RecommendBookFragment
import com.ralbeno.android.home.fragment.HomeFragment
import com.ralbeno.android.word.FragmentWordListFam
import com.ralbeno.android.word.FragmentWordListFav
import com.ralbeno.android.word.FragmentWordListNotLearn
import com.ralbeno.android.word.FragmentWordListUnfam
import com.ralbeno.android.word.WordDetailActivity
import com.ralbeno.android.word.WordDetailFragment
import com.ralbeno.android.word.WordListActivity
import com.ralbeno.android.word.WordListFavEditActivity
import com.ralbeno.android.word.WordListUnfamEditActivity
import com.ralbeno.android.word.WordMemorizingActivity
import com.ralbeno.android.word.WordMemorizingEndActivity
import com.ralbeno.android.word.WordSummaryActivity
import com.ralbeno.common.audio.PlayEngine
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.LocalDate

/** Jobs 39–49: the word plan (home, books, plan, mode), reciting, study mode, word lists, details. */
@RunWith(RobolectricTestRunner::class)
class WordTest {

    /**
     * Recreated by each setUp; tests add or change its rows before opening a screen.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = freshServer()
        loggedIn(server)
        SPUtils.getInstance().put("KEY_SHOW_GUIDE_1", false)
        // PlayEngine is a singleton that keeps the last URL, and the tests compare that URL after
        // taps.
        PlayEngine.INSTANCE.release()
    }

    @After
    fun tearDown() = AppServer.stop()

    /** The next activity started (by any screen), taken from both of Robolectric's queues. */
    private fun started(from: Activity): Intent = nextStarted(from).also { shadowOf(from).nextStartedActivityForResult }

    private inline fun <reified T : Activity> opened(from: Activity): T {
        val intent = started(from)
        assertEquals(T::class.java.name, intent.component!!.className)
        // Builds the activity from the started intent, so its extras reach it.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The screen [from] started for a result, and the request to answer it with. */
    private inline fun <reified T : Activity> openedForResult(from: Activity): Pair<T, Intent> {
        // The for-result queue gives the request that receiveResult needs later.
        val request = waitFor { shadowOf(from).nextStartedActivityForResult }.intent
        // Drops the copy of the same start from the plain queue.
        shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, request.component!!.className)
        return Robolectric.buildActivity(T::class.java, request).setup().get() to request
    }

    /**
     * Waits for the book name, the sign that the home screen's data has loaded.
     */
    private fun reciteHome(): ActivityController<ReciteWordsActivity> {
        val c = Robolectric.buildActivity(ReciteWordsActivity::class.java).setup()
        // The controller is returned, so callers can pause and resume the same activity later.
        waitFor { c.get().mBind.tvName.text.takeIf { it.isNotEmpty() } }
        return c
    }

    private fun reload(c: ActivityController<ReciteWordsActivity>, until: (ReciteWordsActivity) -> Boolean) {
        // Pausing and resuming reloads the screen's data, the way it does when the user comes back
        // to it.
        c.pause().resume()
        waitFor { c.get().takeIf(until) }
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * measure(0, 0) passes unspecified specs, then a layout of 1080 by 4000 px makes the
     * RecyclerView bind holders, down to the asked-for position.
     */
    private fun item(rv: RecyclerView, position: Int): View = waitFor {
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Waits until the adapter holds exactly n items.
     */
    private fun count(rv: RecyclerView, n: Int) = waitFor { rv.adapter?.itemCount?.takeIf { it == n } }

    /**
     * Finds the open dialog that holds the given view id, the most recent first.
     */
    private fun dialogWith(id: Int): Dialog =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }

    /** The page [tab] of the activity's pager, once shown. */
    private fun <F : Fragment> page(activity: FragmentActivity, tab: Int, type: Class<F>): F {
        // Selecting the page first makes the pager create and resume its fragment.
        activity.findViewById<ViewPager>(R.id.vp).currentItem = tab
        return waitFor { activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isResumed } }
    }

    /**
     * The seeded audio URL of word id, compared against what the engine plays.
     */
    private fun wordUrl(id: String) = server.find("words", "id", id)!!.get("word_audio").asString

    /**
     * Compares every field as a string and returns the last matching row, or null when none
     * matches.
     */
    private fun row(table: String, vararg match: Pair<String, String>): JsonObject? = server.table(table)
        .map { it.asJsonObject }.lastOrNull { o -> match.all { (k, v) -> o.get(k)?.asString == v } }

    /** Taps the wheel [rows] rows below (negative: above) its selected one. */
    private fun tap(wheel: WheelView, rows: Int) {
        // The wheel has no height until it is laid out, and the tap position depends on it.
        waitFor { wheel.height.takeIf { it > 0 } }
        // Assumes five visible rows: for a height of 500 and rows = -1, y = 250 - 100 = 150, the
        // row above the centre.
        val y = wheel.height / 2f + rows * wheel.height / 5f
        val t = SystemClock.uptimeMillis()
        // Down and up at the same point and time make a tap rather than a drag.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.width / 2f, y, 0))
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, wheel.width / 2f, y, 0))
    }

    @Test
    fun job39WordHomeShowsTheBookAndTodaysPlan() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home tab is awaited first, before switching tabs.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // Tab 2 is the exercise tab.
        main.mBind.tabLayout.getTabAt(2)!!.select()
        // Clears the starts made while opening the main screen.
        shadowOf(main).clearNextStartedActivities()
        val tab = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ExerciseFragment>().firstOrNull()?.takeIf { it.isResumed } }
        tab.mBind.slYcReciteWords.performClick()
        val home = opened<ReciteWordsActivity>(main)
        waitFor { home.mBind.tvName.text.toString().takeIf { it == "考研核心词汇" } }
        // 3 of 10 words learned gives 3 * 100 / 10 = 30%.
        assertEquals("已学习单词 3/10 (30%)", home.mBind.tvMasteredWords.text.toString())
        assertEquals("预计2天完成", home.mBind.tvPredict.text.toString())
        assertEquals("4", home.mBind.tvNumberOfNewWords.text.toString())
        assertEquals("2", home.mBind.tvReviewWordCount.text.toString())
        assertEquals("0/5", home.mBind.tvTodayProgress.text.toString())
        assertEquals("你已学习了2天", home.mBind.tvStudyDays.text.toString())
        assertEquals("开始背词", home.mBind.rtvStart.text.toString())
        assertEquals(View.VISIBLE, home.mBind.rtvStart.visibility)
    }

    @Test
    fun withoutABookTheEmptyTipLeadsToChoosingOneAndSettingAPlan() {
        // An empty word_plans table gives a user with no book.
        server.db.add("word_plans", JsonArray())
        val home = Robolectric.buildActivity(ReciteWordsActivity::class.java).setup().get()
        val tip = waitFor { home.mBind.state.findViewById<TextView>(R.id.tv_tip) }
        assertEquals("暂未选择词库，点我选择词库吧", tip.text.toString())
        tip.performClick()
        val bank = opened<WordBankActivity>(home)
        // Without a plan the bank hides its top section.
        assertEquals(View.GONE, bank.mBind.llTop.visibility)
        val books = page(bank, 0, RecommendBookFragment::class.java).mBind.rv
        count(books, 2)
        assertEquals("立即学习", text(item(books, 0), R.id.tv_status))
        item(books, 0).findViewById<View>(R.id.tv_status).performClick()
        val plan = opened<AdjustThePlanActivity>(bank)
        // Once the first wheel holds 7 values, the plan screen has loaded.
        waitFor { plan.mBind.wheelPicker1.data?.size?.takeIf { it == 7 } }
        plan.mBind.rtvSave.performClick()
        waitFor { plan.takeIf { it.isFinishing } }
        // Saving a plan finishes the bank too.
        assertTrue(bank.isFinishing)
        val saved = row("word_plans", "user_id" to "10001", "current" to "1")!!
        // The new plan is the current one for the user, with the values the wheels showed.
        assertEquals(listOf("1", "1", "0"), listOf("lexicon_id", "new_words", "review_words").map { saved.get(it).asString })
    }

    @Test
    fun job40SwitchToAFinishedBookRelearnsIt() {
        val c = reciteHome()
        c.get().mBind.rtvToggleBook.performClick()
        val bank = opened<WordBankActivity>(c.get())
        assertEquals("已学习单词 3/10 (30%)", bank.mBind.tvMasteredWords.text.toString())
        val books = page(bank, 0, RecommendBookFragment::class.java).mBind.rv
        count(books, 2)
        // The current book shows continue, and the finished second book shows relearn.
        assertEquals(listOf("考研核心词汇", "继续学习"), listOf(R.id.tv_name, R.id.tv_status).map { text(item(books, 0), it) })
        assertEquals(listOf("考研高频短词", "已学习单词2/2（100%）", "重学"),
            listOf(R.id.tv_name, R.id.tv_have_mastered, R.id.tv_status).map { text(item(books, 1), it) })
        item(books, 1).findViewById<View>(R.id.tv_status).performClick()
        waitFor { bank.takeIf { it.isFinishing } }
        // Relearning makes book 2 the current one.
        assertEquals("2", row("word_plans", "user_id" to "10001", "current" to "1")!!.get("lexicon_id").asString)
        // It also removes all of book 2's progress.
        assertEquals(null, row("word_progress", "lexicon_id" to "2"))
        reload(c) { it.mBind.tvName.text.toString() == "考研高频短词" }
        assertEquals("已学习单词 0/2 (0%)", c.get().mBind.tvMasteredWords.text.toString())
    }

    @Test
    fun job41AdjustThePlanWithTheLinkedWheels() {
        val c = reciteHome()
        c.get().mBind.rtvAdjustThePlan.performClick()
        val plan = opened<AdjustThePlanActivity>(c.get())
        val b = plan.mBind
        waitFor { b.wheelPicker1.data?.size?.takeIf { it == 7 } }
        // The wheels start at the plan's values.
        assertEquals(listOf("4", "2", "2"), listOf(b.wheelPicker1, b.wheelPicker2, b.wheelPicker3).map { it.getCurrentItem<String>() })
        // Taps the row above the selected one, from 4 to 3.
        tap(b.wheelPicker1, -1)
        assertEquals("3", b.wheelPicker1.getCurrentItem<String>())
        // The third wheel follows the first one.
        assertEquals("3", b.wheelPicker3.getCurrentItem<String>())
        // The estimated date moves to three days from today.
        assertEquals("预计完成日期：${LocalDate.now().plusDays(3)}", b.tvEstimatedDateOfCompletion.text.toString())
        b.rtvSave.performClick()
        waitFor { plan.takeIf { it.isFinishing } }
        assertEquals("调整成功", ShadowToast.getTextOfLatestToast())
        assertEquals("3", server.find("word_plans", "id", "1")!!.get("new_words").asString)
        reload(c) { it.mBind.tvNumberOfNewWords.text.toString() == "3" }
        // Today's total goes from 0/5 to 0/4, one less, like the new words that went from 4 to 3.
        assertEquals("0/4", c.get().mBind.tvTodayProgress.text.toString())
    }

    @Test
    fun job42SwitchToStudyModeWithAutoAdvance() {
        val c = reciteHome()
        c.get().mBind.rtvModeSwitch.performClick()
        // The mode dialog is found by its confirm button.
        val dialog = dialogWith(R.id.rtv_confirm)
        dialog.findViewById<View>(R.id.rrb_study_mode).performClick()
        // The flipper shows child 0.
        assertEquals(0, dialog.findViewById<android.widget.ViewFlipper>(R.id.vf).displayedChild)
        dialog.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_study).isChecked = true
        // Picks the second time option, stored as learn_time_type 1.
        dialog.findViewById<android.view.ViewGroup>(R.id.tag_study).getChildAt(1).performClick()
        dialog.findViewById<View>(R.id.rtv_confirm).performClick()
        // The mode is saved on the server as default_mode 2.
        val mode = waitFor { row("word_modes", "user_id" to "10001", "default_mode" to "2") }
        assertEquals(listOf("1", "1"), listOf("learn_is_auto", "learn_time_type").map { mode.get(it).asString })
        reload(c) { it.mBind.rtvStart.text.toString() == "开始学习" }
        assertEquals("学习模式", c.get().mBind.rtvModeSwitch.text.toString())
        assertEquals(View.VISIBLE, c.get().mBind.tvTip.visibility)
    }

    @Test
    fun job43MemorizeTodaysWordsThroughDetailSummaryAndSettlement() {
        val home = reciteHome().get()
        home.mBind.rtvStart.performClick()
        var memo = opened<WordMemorizingActivity>(home)
        // Each word is shown by a new activity, so it waits until that activity's word is filled
        // in.
        fun word(a: WordMemorizingActivity) = waitFor { a.mBind.tvWord.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("abstract", word(memo))
        // The star makes the word a favourite, and a second tap takes it back.
        memo.mBind.ivCollect.performClick()
        // The first tap adds a favourite row on the server.
        waitFor { row("word_favourites", "word_id" to "4") }
        memo.mBind.ivCollect.performClick()
        // waitFor needs a non-null value, so true is returned once the row is gone.
        waitFor { true.takeIf { row("word_favourites", "word_id" to "4") == null } }
        // Before any answer: 0 of 4 new words and 0 of 1 review word.
        assertEquals(listOf("0", "4", "0", "1"), listOf(memo.mBind.tvTodayNow, memo.mBind.tvTodayAll, memo.mBind.tvReviewNow, memo.mBind.tvReviewAll).map { it.text.toString() })
        // The word's audio plays as soon as the word shows.
        assertEquals(wordUrl("4"), PlayEngine.INSTANCE.getUrl())
        memo.mBind.llTips.performClick()
        // The tips tap switches to the sample sentence.
        assertEquals(1, memo.mBind.viewSwitcher.displayedChild)
        assertTrue(memo.mBind.tvSample.text.startsWith("Truth is an abstract idea."))

        memo.mBind.tvYes.performClick()
        // Each answer opens the next word in a new activity.
        memo = opened(memo)
        assertEquals("academic", word(memo))
        memo.mBind.tvNo.performClick()
        // Answering no opens the detail screen for a result.
        val (detail, ask) = openedForResult<WordDetailActivity>(memo)
        val shown = detail.supportFragmentManager.fragments.filterIsInstance<WordDetailFragment>().single()
        waitFor { shown.mBind.tvMean.text.toString().takeIf { it == "adj. 学术的" } }
        detail.mBind.tvYes.performClick()
        // The detail screen's result goes back to the word screen, which then starts the next
        // word.
        shadowOf(memo).receiveResult(ask, shadowOf(detail).resultCode, null)

        memo = opened(memo)
        assertEquals("accelerate", word(memo))
        memo.mBind.tvYes.performClick()
        // After three new words a summary lists them.
        val (summary, ask2) = openedForResult<WordSummaryActivity>(memo)
        count(summary.mBind.rv, 3)
        assertEquals(listOf("abstract", "academic", "accelerate"), (0..2).map { text(item(summary.mBind.rv, it), R.id.text) })
        summary.mBind.tvYes.performClick()
        shadowOf(memo).receiveResult(ask2, shadowOf(summary).resultCode, null)

        memo = opened(memo)
        assertEquals("access", word(memo))
        memo.mBind.tvYes.performClick()
        memo = opened(memo)
        // The review word comes after the new ones.
        assertEquals("absorb", word(memo))
        memo.mBind.tvNo.performClick()
        val (detail2, ask3) = openedForResult<WordDetailActivity>(memo)
        detail2.mBind.tvYes.performClick()
        shadowOf(memo).receiveResult(ask3, shadowOf(detail2).resultCode, null)
        // The last summary lists the final two words and its button ends the session.
        val (last, ask4) = openedForResult<WordSummaryActivity>(memo)
        count(last.mBind.rv, 2)
        assertEquals("结束", last.mBind.tvYes.text.toString())
        last.mBind.tvYes.performClick()
        shadowOf(memo).receiveResult(ask4, shadowOf(last).resultCode, null)

        val end = opened<WordMemorizingEndActivity>(memo)
        waitFor { end.mBind.tvTotal.text.toString().takeIf { it == "5" } }
        // Traced from the answers: of the new words abstract, accelerate and access were known (3)
        // and academic was not (1); the one review word absorb was not known (1).
        assertEquals(listOf("3", "1", "0", "1"), listOf(end.mBind.tvYesNew, end.mBind.tvNoNew, end.mBind.tvYesOld, end.mBind.tvNoOld).map { it.text.toString() })
        val seconds = server.find("learn_times", "learn_time_id", "3")!!.get("total").asInt
        // Seconds are shown as minutes and seconds, for example 125 as 2分5秒.
        assertEquals("${seconds / 60}分${seconds % 60}秒", end.mBind.tvTime.text.toString())
        assertEquals("unfamiliar", row("word_progress", "word_id" to "5")!!.get("status").asString)
    }

    @Test
    fun aDeletedWordIsSkippedAndADeletedBookLeadsToTheWordBank() {
        val home = reciteHome().get()
        home.mBind.rtvStart.performClick()
        var memo = opened<WordMemorizingActivity>(home)
        waitFor { memo.mBind.tvWord.text.toString().takeIf { it == "abstract" } }
        // The word is deleted on the server while it is on screen.
        server.find("words", "id", "4")!!.addProperty("status", "0")
        memo.mBind.tvYes.performClick()
        memo = opened(memo)
        // The next screen shows the deleted-word toast and moves on to the following word.
        assertEquals("当前单词已被删除", ShadowToast.getTextOfLatestToast())
        waitFor { memo.mBind.tvWord.text.toString().takeIf { it == "academic" } }

        // Deleting the book makes the next answer show a dialog.
        server.find("lexicons", "lexicon_id", "1")!!.addProperty("status", "0")
        memo.mBind.tvYes.performClick()
        val dialog = dialogWith(R.id.yes)
        assertEquals("当前词本已被删除，请选择其他词库进行学习", text(dialog.window!!.decorView, R.id.msg))
        dialog.findViewById<View>(R.id.yes).performClick()
        assertTrue(memo.isFinishing)
        // The dialog's button closes the word screen and opens the word bank.
        assertEquals(WordBankActivity::class.java.name, started(home).component!!.className)
    }

    @Test
    fun job44StudyModeFlashcardsAndTheFinishPage() {
        // Study mode with auto-advance comes from this row, with learn_time_type 1.
        server.table("word_modes").add(JsonParser.parseString(
            """{"user_id": "10001", "default_mode": "2", "recite_time_type": "0", "recite_is_auto": "2", "learn_time_type": "1", "learn_is_auto": "1"}"""))
        val home = reciteHome().get()
        assertEquals("开始学习", home.mBind.rtvStart.text.toString())
        home.mBind.rtvStart.performClick()
        // Kept as a controller, so the activity can be paused and stopped later.
        val study = Robolectric.buildActivity(StudyModeActivity::class.java, started(home)).setup()
        val a = study.get()
        assertEquals("1/5", a.mBind.rtvNum.text.toString())
        // Runs the main looper 5.5 s ahead, past the five-second auto-advance.
        idle(5500)
        // Auto-advance is on with the second time (5S): after five seconds the next card shows.
        assertEquals("02/5", a.mBind.rtvNum.text.toString())
        // Three taps go from card 2 to card 5.
        repeat(3) { a.mBind.rtvNext.performClick() }
        assertEquals("05/5", a.mBind.rtvNum.text.toString())
        assertEquals("完成学习", a.mBind.rtvNext.text.toString())
        a.mBind.rtvNext.performClick()
        val done = opened<StudyModeFinishActivity>(a)
        assertEquals("一共学习了5个单词", done.mBind.tvNum.text.toString())
        // Stopping the activity uploads the session, and all five cards show up in done.
        study.pause().stop()
        waitFor { server.find("learn_times", "learn_time_id", "3")!!.getAsJsonObject("done").takeIf { it.size() == 5 } }
    }

    @Test
    fun job45OneMoreSetThenRelearnTheFinishedBook() {
        val today = LocalDate.now()
        // Today's session is already finished, with word 4 mastered.
        server.table("learn_times").add(JsonParser.parseString(
            """{"learn_time_id": "3", "user_id": "10001", "learn_plan_id": "1", "lexicon_id": "1", "date": "$today", "new_word_ids": ["4"], "review_word_ids": [], "done": {"4": "mastered"}, "batch": [], "total": 9, "study_total": 0, "study_key": 0}"""))
        server.table("word_progress").add(JsonParser.parseString(
            """{"user_id": "10001", "lexicon_id": "1", "word_id": "4", "status": "mastered", "date": "$today"}"""))
        val c = reciteHome()
        val home = c.get()
        // A finished day offers one more set instead of the start button.
        assertEquals(View.VISIBLE, home.mBind.rtvOneMoreSet.visibility)
        assertEquals(View.GONE, home.mBind.rtvStart.visibility)
        home.mBind.rtvOneMoreSet.performClick()
        waitFor { home.takeIf { it.mBind.rtvStart.visibility == View.VISIBLE } }
        // The new set restores today's total of 5.
        assertEquals("0/5", home.mBind.tvTodayProgress.text.toString())

        // Together with the seeded progress, these rows make the whole book mastered, so relearn
        // shows.
        for (id in 5..10) server.table("word_progress").add(JsonParser.parseString(
            """{"user_id": "10001", "lexicon_id": "1", "word_id": "$id", "status": "mastered", "date": "$today"}"""))
        reload(c) { it.mBind.rtvRelearn.visibility == View.VISIBLE }
        home.mBind.rtvRelearn.performClick()
        val confirm = dialogWith(R.id.rtv_confirm)
        assertEquals("重新学习将清除当前学习单词的所有数据，是否要重学？", text(confirm.window!!.decorView, R.id.tv_sub_title))
        confirm.findViewById<View>(R.id.rtv_confirm).performClick()
        waitFor { home.mBind.tvMasteredWords.text.toString().takeIf { it == "已学习单词 0/10 (0%)" } }
        // Relearning removes all of book 1's progress.
        assertEquals(null, row("word_progress", "lexicon_id" to "1"))
    }

    @Test
    fun job46WordListsCountEachKindAndPlayAWord() {
        val home = reciteHome().get()
        home.mBind.rllWordList.performClick()
        val lists = opened<WordListActivity>(home)
        val tabs = listOf(FragmentWordListFav::class.java, FragmentWordListUnfam::class.java,
            FragmentWordListFam::class.java, FragmentWordListNotLearn::class.java)
        // Each page is opened in turn and its word count is read once loaded.
        val counts = tabs.mapIndexed { i, type ->
            val f = page(lists, i, type)
            waitFor { text(f.requireView(), R.id.tv_count).takeIf { it.startsWith("单词数") } }
        }
        // Favourites, unfamiliar, mastered and not-learned words: 1, 1, 2 and 7.
        assertEquals(listOf("单词数 1", "单词数 1", "单词数 2", "单词数 7"), counts)
        val notLearned = page(lists, 3, FragmentWordListNotLearn::class.java).mBind.rv
        assertEquals("abstract", text(item(notLearned, 0), R.id.text))
        // The speaker icon plays the row's word.
        item(notLearned, 0).findViewById<View>(R.id.iv_speak).performClick()
        assertEquals(wordUrl("4"), PlayEngine.INSTANCE.getUrl())
    }

    @Test
    fun job47FavouriteAWordThenEditTheFavourites() {
        val home = reciteHome().get()
        home.mBind.rllWordList.performClick()
        val lists = opened<WordListActivity>(home)
        val notLearned = page(lists, 3, FragmentWordListNotLearn::class.java).mBind.rv
        count(notLearned, 7)
        // Adds a second favourite to the seeded one.
        item(notLearned, 0).findViewById<View>(R.id.iv_collect).performClick()
        waitFor { row("word_favourites", "word_id" to "4") }
        val favourites = page(lists, 0, FragmentWordListFav::class.java)
        waitFor { favourites.mBind.tvCount.text.toString().takeIf { it == "单词数 2" } }
        lists.mBind.tvEdit.performClick()
        val (edit, _) = openedForResult<WordListFavEditActivity>(lists)
        count(edit.mBind.rv, 2)
        // Selects every row.
        edit.mBind.rcbCheck.performClick()
        // Laying out the list again runs the looper, so the selected count is updated before it is
        // read.
        item(edit.mBind.rv, 0)
        // The count is shown with two digits, so two rows read 02.
        assertEquals("已选择02个", edit.mBind.tvCount.text.toString())
        edit.mBind.rtvDelete.performClick()
        dialogWith(R.id.rtv_confirm).findViewById<View>(R.id.rtv_confirm).performClick()
        count(edit.mBind.rv, 0)
        // Deleting all of them leaves the user no favourites.
        assertEquals(null, row("word_favourites", "user_id" to "10001"))
    }

    @Test
    fun job48MarkUnfamiliarWordsAsMastered() {
        val home = reciteHome().get()
        home.mBind.rllWordList.performClick()
        val lists = opened<WordListActivity>(home)
        val unfamiliar = page(lists, 1, FragmentWordListUnfam::class.java)
        waitFor { unfamiliar.mBind.tvCount.text.toString().takeIf { it == "单词数 1" } }
        lists.mBind.tvEdit.performClick()
        val (edit, _) = openedForResult<WordListUnfamEditActivity>(lists)
        count(edit.mBind.rv, 1)
        // Selecting the single row gives a count of 01.
        item(edit.mBind.rv, 0).findViewById<View>(R.id.iv_select).performClick()
        item(edit.mBind.rv, 0)
        assertEquals("已选择01个", edit.mBind.tvCount.text.toString())
        edit.mBind.rtvDelete.performClick()
        val confirm = dialogWith(R.id.rtv_confirm)
        assertEquals("是否确认标记选中的单词为【已掌握】？", text(confirm.window!!.decorView, R.id.tv_sub_title))
        confirm.findViewById<View>(R.id.rtv_confirm).performClick()
        count(edit.mBind.rv, 0)
        // Marking the word mastered changes its progress on the server.
        assertEquals("mastered", row("word_progress", "word_id" to "3")!!.get("status").asString)
    }

    @Test
    fun job49WordDetailWithExamplesAndExamSentences() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WordDetailActivity::class.java)
            .putExtra("word_id", 1).putExtra("lexicon_id", 1)
        val detail = Robolectric.buildActivity(WordDetailActivity::class.java, intent).setup().get()
        // The detail screen holds a single WordDetailFragment.
        val f = detail.supportFragmentManager.fragments.filterIsInstance<WordDetailFragment>().single()
        waitFor { f.mBind.tvWord.text.toString().takeIf { it == "abandon" } }
        assertEquals("/əˈbændən/", f.mBind.tvSpeak.text.toString())
        assertEquals("v. 放弃；抛弃", f.mBind.tvMean.text.toString())
        count(f.mBind.rv1, 1)
        count(f.mBind.rv2, 1)
        assertEquals("他拒绝放弃自己的原则。", text(item(f.mBind.rv2, 0), R.id.chinese))
        f.mBind.llSpeak.performClick()
        // The word's own speak button plays the word's audio.
        assertEquals(wordUrl("1"), PlayEngine.INSTANCE.getUrl())
        item(f.mBind.rv1, 0).performClick()
        // The example row plays its own audio instead of the word's.
        assertEquals("http://localhost:18080/audio/abandon-1.mp3", PlayEngine.INSTANCE.getUrl())
        f.mBind.ivCollect.performClick()
        // The star adds word 1 to the user's favourites.
        waitFor { row("word_favourites", "user_id" to "10001", "word_id" to "1") }
    }
}
