/*
 * Runs the settings, message, account and push screens end to end under Robolectric, against an
 * AppServer set up anew for each test with a user already logged in. Each test taps real views,
 * reads the intent a screen starts, and builds the next activity from that same intent with next,
 * so extras carry over as on a device. It then checks both the views and the rows the server now
 * holds, which it reads through find and field. The screens answer asynchronously, so checks go
 * through waitFor, toasted or inDialog, with takeIf turning a check that is not yet true into
 * null. ScanUtil.codeInView sets the code the scan screen receives, and setUp clears it before
 * each test.
 */
package com.ralbeno.android

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.blankj.utilcode.util.Utils
import com.drake.brv.PageRefreshLayout
import com.drake.tooltip.dialog.BubbleDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.huawei.hms.hmsscankit.ScanUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseApplication
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.login.activity.LoginActivity
import com.ralbeno.android.mine.activity.AboutYcActivity
import com.ralbeno.android.mine.activity.AccountAndSecurityActivity
import com.ralbeno.android.mine.activity.ChangePasswordActivity
import com.ralbeno.android.mine.activity.ClassNewsActivity
import com.ralbeno.android.mine.activity.ClassNewsDetailsActivity
import com.ralbeno.android.mine.activity.ConfirmLoginSuccessActivity
import com.ralbeno.android.mine.activity.ContactCustomerServiceActivity
import com.ralbeno.android.mine.activity.FAQActivity
import com.ralbeno.android.mine.activity.MessageManagementActivity
import com.ralbeno.android.mine.activity.MineMessageActivity
import com.ralbeno.android.mine.activity.MineScanActivity
import com.ralbeno.android.mine.activity.MineScanConfirmActivity
import com.ralbeno.android.mine.activity.MineScanFailureActivity
import com.ralbeno.android.mine.activity.ModifyMobilePhoneNumberActivity
import com.ralbeno.android.mine.activity.OldPhoneVerificationActivity
import com.ralbeno.android.mine.activity.SMSVerificationActivity
import com.ralbeno.android.mine.activity.SettingActivity
import com.ralbeno.android.mine.activity.WriteOffActivity
import com.ralbeno.android.mine.fragment.FAQFragment
import com.umeng.message.PushAgent
import com.umeng.message.UMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 69–80: messages, notices, scan to log in on PC, account and security, FAQ, About, push. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Holds this test's AppServer; tests query its tables directly to see what the screens sent.
     */
    private lateinit var server: AppServer
    /**
     * A getter rather than a stored value, so it refers to the current test's application each
     * time it is read.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = freshServer()
        loggedIn(server)
        // On a device utilcode's file provider hands it the application when the app starts;
        // Robolectric makes a new application per test without running the provider.
        Utils.init(app)
        // codeInView lives on ScanUtil and outlives a test, so a code set by an earlier scan test
        // must not reach this one; scan tests set it before opening the scanner.
        ScanUtil.codeInView = null
    }

    @After
    fun tearDown() = AppServer.stop()

    // Job 69
    @Test
    fun readMessagesByCategoryOpenOneAndMarkAllRead() {
        val mainController = mineTab()
        val main = mainController.get()
        val badge = main.findViewById<TextView>(R.id.tv_unread)
        // Three unread messages: one in each of the three categories checked below (1 + 1 + 1).
        waitFor { badge.text.toString().takeIf { it == "3" } }
        main.findViewById<View>(R.id.iv_message).performClick()
        val hubIntent = nextStarted(main)
        assertEquals(MineMessageActivity::class.java.name, hubIntent.component!!.className)
        val hubController = Robolectric.buildActivity(MineMessageActivity::class.java, hubIntent).setup()
        val hub = hubController.get()
        val categories = hub.findViewById<RecyclerView>(R.id.rv)
        // Each entry is "name:count", and the order is the order the hub shows the categories in.
        waitFor { categoryRows(categories).takeIf { it == listOf("班级消息:1", "上课提醒:1", "系统消息:1") } }
        assertEquals("班会通知", rows(categories)[0].findViewById<TextView>(R.id.tv_last_push_title).text.toString())

        rows(categories)[0].performClick()
        val news = next<ClassNewsActivity>(hub)
        val list = news.findViewById<RecyclerView>(R.id.rv)
        val page = news.findViewById<PageRefreshLayout>(R.id.page)
        // On failure this reports the page state, the adapter's item count and the laid-out row
        // count, which tells a paging problem apart from a layout one.
        val titles = expect({ "2 messages (page ${page.status}, ${list.adapter?.itemCount} models, ${list.childCount} rows)" }) {
            rows(list).map { texts(it) }.takeIf { it.size == 2 }
        }
        assertEquals(listOf("班会通知", "作业提醒"), titles.map { it.first() })
        assertTrue("立即查看>>" in titles[0])
        // The tap goes to ll_top because that view, not the whole row, opens the details.
        rows(list)[0].findViewById<View>(R.id.ll_top).performClick()
        val details = next<ClassNewsDetailsActivity>(news)
        waitFor { details.findViewById<TextView>(R.id.tv_title).text.toString().takeIf { it == "班会通知" } }
        assertTrue("本周六晚七点开班会，请准时参加。" in texts(details.window.decorView))
        // Opening the details is enough to mark message 1 read on the server.
        waitFor { message("1").takeIf { it == "1" } }

        // Pausing and resuming makes the hub reload; the class category now shows "班级消息:" with
        // nothing after it because its badge is hidden.
        hubController.pause().resume()
        waitFor { categoryRows(categories).takeIf { it == listOf("班级消息:", "上课提醒:1", "系统消息:1") } }
        // The toolbar's right view marks everything read, once the dialog is confirmed.
        hub.mToolbar.rightView.performClick()
        inDialog("确定").performClick()
        waitFor { categoryRows(categories).takeIf { it == listOf("班级消息:", "上课提醒:", "系统消息:") } }
        // There are four messages but only three were unread at the start, so one was already
        // read; after mark-all, every is_read is "1".
        assertEquals(listOf("1", "1", "1", "1"), listOf("1", "2", "3", "4").map { message(it) })
        mainController.pause().resume()
        // The main screen refreshes its badge on resume and hides it once nothing is unread.
        waitFor { badge.takeIf { it.visibility == View.GONE } }
    }

    // Job 70
    @Test
    fun turnMessageNotificationsOffAndOnThroughTheSystemSettings() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_message_management).performClick()
        val screen = next<MessageManagementActivity>(settings)
        val switch = screen.findViewById<CompoundButton>(R.id.switch_button)
        // The switch reflects the stored setting, which starts on.
        waitFor { switch.isChecked.takeIf { it } }
        userToggles(switch)
        // Turning off stores is_notice as "2", not "0".
        waitFor { notice().takeIf { it == "2" } }
        assertFalse(switch.isChecked)

        // With the system's notifications off, turning on sends the user to the settings first.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // From here the system refuses notifications for the app, whatever the app's own setting
        // says.
        notifications.setNotificationsEnabled(false)
        userToggles(switch)
        // After the screen's requests are answered, the switch is still off: turning it on waits
        // until the system allows notifications.
        settled()
        assertFalse(switch.isChecked)
        inDialog("去设置").performClick()
        val settingsIntent = nextStarted(screen)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settingsIntent.action)
        notifications.setNotificationsEnabled(true)
        // Simulates the return from the system settings with notifications now allowed; the screen
        // checks again, turns the switch on and stores "1".
        shadowOf(screen).receiveResult(settingsIntent, Activity.RESULT_OK, null)
        waitFor { switch.isChecked.takeIf { it } }
        assertEquals("1", notice())
    }

    // Job 71
    @Test
    fun scanAPcLoginCodeAndConfirmToLogThePcIn() {
        // With the camera already granted, scanning starts without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ScanUtil.codeInView = PC_CODE
        val main = mineTab().get()
        main.findViewById<View>(R.id.iv_scan).performClick()
        val scan = next<MineScanActivity>(main)
        // A code from this site takes the scanner straight to the confirm screen, and the scanner
        // finishes itself.
        val confirm = next<MineScanConfirmActivity>(scan)
        assertTrue(scan.isFinishing)
        // The pc_logins row keyed by the code's timestamp moves from status "1" after the scan to
        // "2" after the confirm.
        assertEquals("1", pcLogin("status"))
        confirm.findViewById<View>(R.id.tv_login).performClick()
        next<ConfirmLoginSuccessActivity>(confirm)
        assertEquals("2", pcLogin("status"))
        // The PC side's session now answers as the user who scanned.
        assertEquals("13800000001", phoneOfSession(pcLogin("token")))
    }

    /**
     * Covers three scans in a row, each with its own scanner built from nothing.
     */
    @Test
    fun aForeignCodeIsRefusedCancelLeavesThePcWaitingAndASpentCodeOffersARescan() {
        ScanUtil.codeInView = "https://example.com/pay?id=1"
        val foreign = Robolectric.buildActivity(MineScanActivity::class.java).setup().get()
        toasted("非本站二维码")
        // The scanner stays open after refusing the code, so the user can scan again.
        assertFalse(foreign.isFinishing)

        ScanUtil.codeInView = PC_CODE
        val confirm = next<MineScanConfirmActivity>(Robolectric.buildActivity(MineScanActivity::class.java).setup().get())
        confirm.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(confirm.isFinishing)
        // Cancelling stores no session: the row's token is an empty string, not null.
        assertEquals("", pcLogin("token"))

        // Same page as PC_CODE, but with a timestamp that has no pc_logins row of its own, so the
        // failure screen opens.
        ScanUtil.codeInView = "http://localhost:18080/pc/#/login?timeStamp=1"
        val failure = next<MineScanFailureActivity>(Robolectric.buildActivity(MineScanActivity::class.java).setup().get())
        failure.findViewById<View>(R.id.tv_return).performClick()
        // Returning from the failure screen starts a new scan and closes the failure screen.
        assertEquals(MineScanActivity::class.java.name, nextStarted(failure).component!!.className)
        assertTrue(failure.isFinishing)
    }

    // Job 72
    @Test
    fun bindAndUnbindWeChat() {
        val account = accountAndSecurity()
        val status = account.findViewById<TextView>(R.id.tv_bind_status)
        assertEquals("未绑定", status.text.toString())
        status.performClick()
        // WeChat's answer, as WXEntryActivity passes it on.
        LiveEventBus.get<String>("action_bind_wx").post("wx-openid-9")
        waitFor { status.text.toString().takeIf { it == "已绑定" } }
        // The server keeps the openid, while the cached user in UserHelper only carries the flag.
        assertEquals("wx-openid-9", field(user(), "wechat_openid"))
        assertEquals("1", UserHelper.userInfo!!.band_wechat_status)

        // Tapping the status while bound asks to unbind, which the 确定 below confirms.
        status.performClick()
        inDialog("确定").performClick()
        waitFor { status.text.toString().takeIf { it == "未绑定" } }
        assertEquals("0", field(user(), "band_wechat_status"))
        // Unbinding writes the openid as JSON null, which field reads as null.
        assertNull(field(user(), "wechat_openid"))
    }

    // Job 73
    @Test
    fun changeTheBoundPhoneWithTheOldAndTheNewPhonesCodes() {
        val account = accountAndSecurity()
        account.findViewById<View>(R.id.tv_modify_mobile_phone_number).performClick()
        val old = next<OldPhoneVerificationActivity>(account)
        old.findViewById<View>(R.id.tv_get_code).performClick()
        val oldCode = next<SMSVerificationActivity>(old)
        // Each code page also gets a resend, checking that 重新获取 works before the code is typed.
        resend(oldCode)
        // Typing the code is the whole submission: the page moves on by itself, with no button to
        // tap.
        oldCode.findViewById<EditText>(R.id.edit_solid).setText(AppServer.smsCode("13800000001"))
        val modify = next<ModifyMobilePhoneNumberActivity>(oldCode)
        modify.findViewById<EditText>(R.id.ret_input).setText("13900000009")
        modify.findViewById<View>(R.id.tv_get_code).performClick()
        val newCode = next<SMSVerificationActivity>(modify)
        resend(newCode)
        newCode.findViewById<EditText>(R.id.edit_solid).setText(AppServer.smsCode("13900000009"))
        // Success shows a toast and closes the second code page.
        toasted("修改成功")
        assertTrue(newCode.isFinishing)
        assertEquals("13900000009", field(user(), "phone"))
        // The server stores the full number, while the cached user shows it masked: first three
        // digits, four stars, last four.
        assertEquals("139****0009", UserHelper.userInfo!!.phone)
    }

    // Job 74
    @Test
    fun changeThePasswordThenLogInWithIt() {
        val account = accountAndSecurity()
        account.findViewById<View>(R.id.tv_change_password).performClick()
        val old = next<OldPhoneVerificationActivity>(account)
        old.findViewById<View>(R.id.tv_get_code).performClick()
        val code = next<SMSVerificationActivity>(old)
        // The code sent to the bound phone unlocks the password screen.
        code.findViewById<EditText>(R.id.edit_solid).setText(AppServer.smsCode("13800000001"))
        val change = next<ChangePasswordActivity>(code)
        change.findViewById<EditText>(R.id.et_password).setText("newpass99")
        change.findViewById<View>(R.id.tv_confirm).performClick()
        toasted("修改成功")
        // The server keeps the password exactly as it was typed.
        assertEquals("newpass99", field(user(), "password"))

        // Logs out and logs in again with the new password; the policy box must be ticked or the
        // login goes nowhere.
        UserHelper.logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CompoundButton>(R.id.rcb_policy).isChecked = true
        login.findViewById<EditText>(R.id.et_pwd_phone).setText("13800000001")
        login.findViewById<EditText>(R.id.et_pwd_password).setText("newpass99")
        login.findViewById<View>(R.id.tv_pwd_login).performClick()
        // Reaching MainActivity is the sign that the new password was accepted.
        assertEquals(MainActivity::class.java.name, nextStarted(login).component!!.className)
    }

    @Test
    fun aWrongCodeGoesNoFurtherAndThePasswordNeedsTheVerifiedPhone() {
        // Built directly with the extras the password path passes: the bound number and KEY_TYPE
        // 2, the same type the push in Job 80 sends.
        val code = Robolectric.buildActivity(
            SMSVerificationActivity::class.java,
            Intent(app, SMSVerificationActivity::class.java).putExtra("mobile_phone", "13800000001").putExtra("KEY_TYPE", 2)
        ).setup().get()
        // Picks a code that cannot be the real one: "1111" if the real code is "0000", otherwise
        // "0000".
        val wrong = if (AppServer.smsCode("13800000001") == "0000") "1111" else "0000"
        code.findViewById<EditText>(R.id.edit_solid).setText(wrong)
        toasted("验证码错误")
        assertNull(shadowOf(code).nextStartedActivity)

        // Opened directly, with no phone verified first.
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val confirm = change.findViewById<View>(R.id.tv_confirm)
        change.findViewById<EditText>(R.id.et_password).setText("abcdefgh")
        // Eight letters alone leave the confirm button disabled, while "newpass99" enables it.
        assertFalse(confirm.isEnabled)
        change.findViewById<EditText>(R.id.et_password).setText("newpass99")
        confirm.performClick()
        toasted("请先验证已绑定的手机号")
        // The server refused the change, so the password is still the one the user started with,
        // the same one Job 76 logs in with.
        assertEquals("abc12345", field(user(), "password"))
    }

    // Job 75
    @Test
    fun logOutAfterTheConfirmRestartsAtTheLoginScreen() {
        val account = accountAndSecurity()
        account.findViewById<View>(R.id.tv_log_out).performClick()
        // Checks the confirm question is the one shown before answering it.
        inDialog("确定要退出登录吗？")
        inDialog("确定").performClick()
        assertFalse(UserHelper.isLogin)
        val splash = next<SplashActivity>(account)
        // Logging out restarts at the splash screen, which moves on to login only after its delay
        // has passed on the idle clock.
        idle(1500)
        assertEquals(LoginActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    // Job 76
    @Test
    fun cancelTheAccountOnlyWithTheBoxTicked() {
        val account = accountAndSecurity()
        account.findViewById<View>(R.id.tv_write_off).performClick()
        val writeOff = next<WriteOffActivity>(account)
        // With the box unticked, the button only shows a toast.
        writeOff.findViewById<View>(R.id.rtv_write_off).performClick()
        toasted("请勾选确认注销协议")
        writeOff.findViewById<CompoundButton>(R.id.rcb_check).isChecked = true
        writeOff.findViewById<View>(R.id.rtv_write_off).performClick()
        inDialog("确定").performClick()
        assertEquals(SplashActivity::class.java.name, nextStarted(writeOff).component!!.className)
        assertFalse(UserHelper.isLogin)
        // The user's row is gone from the server, not just logged out.
        assertNull(server.find("users", "phone", "13800000001"))

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CompoundButton>(R.id.rcb_policy).isChecked = true
        login.findViewById<EditText>(R.id.et_pwd_phone).setText("13800000001")
        login.findViewById<EditText>(R.id.et_pwd_password).setText("abc12345")
        login.findViewById<View>(R.id.tv_pwd_login).performClick()
        // The old credentials are now refused.
        toasted("账号或密码错误")
    }

    // Job 77
    @Test
    fun faqCategoriesArticlesAndAnArticlesPage() {
        val main = mineTab().get()
        main.findViewById<View>(R.id.ll_faq).performClick()
        val faq = next<FAQActivity>(main)
        val tabs = faq.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs come from the server's two FAQ categories, so the test waits until both arrive.
        waitFor { tabs.tabCount.takeIf { it == 2 } }
        assertEquals(listOf("账号问题", "课程问题"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // The fragment manager may hold more than one FAQFragment; the resumed one belongs to the
        // tab on screen.
        val page = waitFor { faq.supportFragmentManager.fragments.filterIsInstance<FAQFragment>().firstOrNull { it.isResumed } }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv)
        val titles = waitFor { rows(list).map { texts(it) }.takeIf { it.size == 2 } }
        assertEquals(listOf("如何修改密码？", "如何更换绑定的手机号？"), titles.map { it.first() })
        rows(list)[0].findViewById<View>(R.id.tv_title).performClick()
        val article = next<YcWebViewActivity>(faq)
        assertTrue("如何修改密码？" in texts(article.mToolbar))
        val web = findWebView(article.window.decorView)!!
        // The article's HTML goes to the WebView through loadDataWithBaseURL and must match the
        // server's content for article 1.
        assertEquals(field(server.find("faq_articles", "article_id", "1"), "content"), shadowOf(web).lastLoadDataWithBaseURL.data)
    }

    // Job 78
    @Test
    fun aboutShowsTheNameAndVersion() {
        val main = mineTab().get()
        main.findViewById<View>(R.id.ll_about_yc).performClick()
        val about = next<AboutYcActivity>(main)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The version comes from the package itself, so the check holds whatever versionName the
        // build declares.
        assertEquals("研才V$version", about.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    // Job 79
    @Test
    fun contactCustomerServiceDialsItsNumber() {
        val main = mineTab().get()
        main.findViewById<View>(R.id.ll_contact_customer_service).performClick()
        val screen = next<ContactCustomerServiceActivity>(main)
        screen.findViewById<View>(R.id.rrl_phone).performClick()
        val dial = nextStarted(screen)
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555-0100", dial.data.toString())
    }

    // Job 80
    @Test
    fun aNewDeviceLoginPushShowsTheNoticeThatLeadsToChangingThePassword() {
        // The push SDK starts late, so the test waits until the agent has a message handler before
        // delivering.
        BaseApplication.delayInitSDK()
        val agent = PushAgent.getInstance(app)
        waitFor { agent.messageHandler }
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Action "4" selects the new-device notice; the dialog shows the body with 立即修改>> after
        // it, giving exactly the text looked up next.
        agent.deliver(UMessage("新设备登录提醒", "您的账号已在新设备登录，如非本人操作，", mapOf("action" to "4")))
        val notice = inDialog("您的账号已在新设备登录，如非本人操作，立即修改>>")
        // The notice spans the screen, less its margins, so that 立即修改>> shows and can be tapped.
        assertTrue(notice.width > notice.rootView.width / 2)
        notice.performClick()
        val intent = nextStarted(screen)
        assertEquals(OldPhoneVerificationActivity::class.java.name, intent.component!!.className)
        // KEY_TYPE 2 sends verification on to the password change, as in the wrong-code test.
        assertEquals(2, intent.getIntExtra("KEY_TYPE", 0))
    }

    /** The main screen, switched to its 我的 tab, with nothing it started on the way left over. */
    private fun mineTab(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        LiveEventBus.get<Int>("KEY_FRAGMENT_POSITION").post(3)
        waitFor { controller.get().findViewById<View>(R.id.iv_message) }
        // Each call to nextStartedActivity takes one intent off the queue, so the loop empties it
        // and a test's nextStarted sees only what its own taps started.
        while (shadowOf(controller.get()).nextStartedActivity != null) continue
        return controller
    }

    /**
     * Reaches account and security the way a user does, through the settings screen.
     */
    private fun accountAndSecurity(): AccountAndSecurityActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_account_and_security).performClick()
        return next(settings)
    }

    /** The screen [from] opens next, which must be [T], as the system builds it. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // Fails at once if the screen opened something other than T.
        val intent = nextStarted(from)
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    private fun rows(rv: RecyclerView): List<View> {
        // The short idle lets pending adapter updates run, then a layout pass at 1080 by 4000
        // pixels makes the RecyclerView create its child views; 4000 is tall enough for every row
        // these tests expect.
        idle(50)
        rv.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** Each category row of the message hub as "name:unread badge" (empty when hidden). */
    private fun categoryRows(rv: RecyclerView) = rows(rv).map { row ->
        val badge = row.findViewById<TextView>(R.id.tv_unread)
        // With the badge hidden a row reads like "班级消息:", with nothing after the colon.
        row.findViewById<TextView>(R.id.tv_type_name).text.toString() + ":" +
            (if (badge.visibility == View.VISIBLE) badge.text.toString() else "")
    }

    /** [waitFor], failing with what was awaited and the last toast shown. */
    private fun <T> expect(what: () -> String, block: () -> T?): T = try {
        // waitFor signals a timeout with IllegalStateException, which becomes an AssertionError
        // carrying what() and the last toast.
        waitFor(block = block)
    } catch (e: IllegalStateException) {
        throw AssertionError("${what()} not seen; last toast: ${ShadowToast.getTextOfLatestToast()}", e)
    }

    /** The view showing [text] in an open dialog (the popups show in dialogs), waited for. */
    private fun inDialog(text: String): View = waitFor {
        // Only dialogs still showing count, newest first, so where a text such as 确定 shows in
        // several dialogs, the top one wins.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
            .firstNotNullOfOrNull { find(it.window!!.decorView) { v -> v is TextView && v.text.toString() == text } }
    }

    /**
     * Depth-first search that returns the first match in child order, the view itself first.
     */
    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun findWebView(v: View) = find(v) { it is WebView } as WebView?

    /** Lets the code page's countdown run out, taps 重新获取 and waits for the server's answer. */
    private fun resend(code: Activity) {
        // Advances the idle clock by 61 seconds so the countdown is over and tv_regain shows.
        idle(61_000)
        val regain = code.findViewById<View>(R.id.tv_regain)
        assertTrue(regain.isShown)
        // Clears earlier toasts so the first send's 验证码已发送 cannot satisfy the check below.
        ShadowToast.reset()
        regain.performClick()
        toasted("验证码已发送")
    }

    /** Waits for a toast with [text], a plain one or one with its own view. */
    private fun toasted(text: String) = waitFor {
        (ShadowToast.showedToast(text) || shadowOf(app).shownToasts.any { t -> t.view?.let { text in texts(it) } == true })
            .takeIf { it }
    }

    /** Waits until no loading dialog shows: the requests a screen made are answered. */
    private fun settled() = waitFor {
        // BubbleDialog is the loading dialog; none showing means no request is still waiting.
        ShadowDialog.getShownDialogs().none { it is BubbleDialog && it.isShowing }.takeIf { it }
    }

    /** A touch on a switch: only a pressed switch counts as the user's change. */
    private fun userToggles(switch: CompoundButton) {
        // The press is undone after the click so later changes made by the code itself are not
        // taken for the user's.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
    }

    /**
     * User 10001 is the logged-in user; the !! fails the test if the row is gone.
     */
    private fun user(): JsonObject = server.find("users", "user_id", "10001")!!

    private fun message(id: String) = field(server.find("messages", "message_log_id", id), "is_read")

    private fun notice() = field(server.find("user_configs", "user_id", "10001"), "is_notice")

    /**
     * The row is keyed by the same timestamp that PC_CODE carries.
     */
    private fun pcLogin(name: String) = field(server.find("pc_logins", "time_stamp", PC_TIME_STAMP), name)

    /**
     * Gives null for a missing row, a missing field or JSON null; any other value comes back as a
     * string.
     */
    private fun field(o: JsonObject?, name: String): String? = o?.get(name)?.takeIf { !it.isJsonNull }?.asString

    /** What the PC page does with its session: asks for the user. */
    private fun phoneOfSession(token: String?): String {
        // Sends a POST with an empty body and the session token in the header; a null token is
        // sent as an empty header.
        val request = Request.Builder()
            .url(app.getString(R.string.base_url) + "g-api/api/user/info")
            .header("token", token.orEmpty())
            .post(ByteArray(0).toRequestBody())
            .build()
        // use closes the response once the body has been read.
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").get("phone").asString
    }

    private companion object {
        /**
         * The scanned code and the pc_logins row share this timestamp, which links the two.
         */
        const val PC_TIME_STAMP = "1715300000000"
        const val PC_CODE = "http://localhost:18080/pc/#/login?timeStamp=$PC_TIME_STAMP"
    }
}
