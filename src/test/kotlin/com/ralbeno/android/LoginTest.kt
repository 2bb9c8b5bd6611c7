/*
 * Drives the login flows under Robolectric against an in-process AppServer. Each test starts from
 * a fresh server with the first-run flag cleared and no SIM number, so the agreement dialog and
 * one-key login take effect only where a test sets them. Tests act by tapping and filling views.
 * They then check which activity the screen started next and whether UserHelper reports a login.
 * The login helper builds LoginActivity fully and ticks its policy checkbox before any test taps a
 * login button.
 */
package com.ralbeno.android

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import android.widget.ViewFlipper
import appserver.AppServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.auth.UserInfoBean
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.login.activity.ForgotPasswordActivity
import com.ralbeno.android.login.activity.LoginActivity
import com.ralbeno.android.login.activity.SmsCodeLoginActivity
import com.ralbeno.android.login.activity.WxBindPhoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Jobs 2–11: resuming a session, the ways of logging in, a reset password, the agreements, skipping, a rejected session. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Replaced in every setUp; tests use it to seed records, bind accounts and read back stored
     * values with find.
     */
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = freshServer()
        // With this false, only the agreement test turns it back on to get Splash's dialog.
        UserHelper.isFirstRun = false
        // No SIM number by default, so the one-key button has no number to use unless a test sets
        // one.
        PhoneNumberAuthHelper.simPhoneNumber = null
    }

    /**
     * AppServer.stop is static, so it ends whichever server freshServer started for this test.
     */
    @After
    fun tearDown() = AppServer.stop()

    /**
     * setup() runs the activity through create, start and resume before the checkbox is ticked, so
     * the box is ticked on the live screen.
     */
    private fun login(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
        it.findViewById<CheckBox>(R.id.rcb_policy).isChecked = true
    }

    /**
     * Each successful route is checked two ways: the next started screen is MainActivity, and
     * UserHelper holds a login.
     */
    private fun assertOpensMain(from: LoginActivity) {
        assertEquals(MainActivity::class.java.name, nextStarted(from).component!!.className)
        assertTrue(UserHelper.isLogin)
    }

    @Test
    fun launchResumesAStoredLoginOrDropsOneOlderThanThirtyDays() {
        // A stored token and user let Splash resume the session; idle(1500) lets Splash's delayed
        // step run.
        UserHelper.userToken = "stored"
        UserHelper.userInfo = UserInfoBean(phone = "13800000001")
        var splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1500)
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)

        // Backdating last_login by 31 × 24 × 3600_000 ms (2,678,400,000 ms) puts it past thirty
        // days, so the second launch opens LoginActivity and clears the login.
        com.blankj.utilcode.util.SPUtils.getInstance().put("last_login", System.currentTimeMillis() - 31 * 24 * 3600_000L)
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1500)
        assertEquals(LoginActivity::class.java.name, nextStarted(splash).component!!.className)
        assertFalse(UserHelper.isLogin)
    }

    @Test
    fun oneKeyLoginWithTheSimsNumber() {
        // The SIM number the auth helper reports becomes the logged-in phone, as the last
        // assertion checks.
        PhoneNumberAuthHelper.simPhoneNumber = "13800000002"
        val activity = login()
        activity.findViewById<View>(R.id.tv_onekey_login).performClick()
        assertOpensMain(activity)
        assertEquals("13800000002", UserHelper.userInfo!!.phone)
    }

    @Test
    fun oneKeyLoginWithoutSimFallsBackToOtherMethods() {
        val activity = login()
        activity.findViewById<View>(R.id.tv_onekey_login).performClick()
        // takeIf turns false into null, so waitFor keeps waiting until onekeyLoginError becomes
        // true.
        waitFor { activity.onekeyLoginError.takeIf { it } }
        assertEquals(LoginActivity.PAGE_SMS, activity.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
    }

    @Test
    fun passwordLoginShowsTheServersMessageThenLogsIn() {
        val activity = login()
        activity.findViewById<EditText>(R.id.et_pwd_phone).setText("13800000001")
        activity.findViewById<EditText>(R.id.et_pwd_password).setText("wrong")
        activity.findViewById<View>(R.id.tv_pwd_login).performClick()
        // The wrong password must show the server's own message as a toast and leave the user
        // logged out before the retry on the same screen.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "账号或密码错误" } }
        assertFalse(UserHelper.isLogin)

        activity.findViewById<EditText>(R.id.et_pwd_password).setText("abc12345")
        activity.findViewById<View>(R.id.tv_pwd_login).performClick()
        assertOpensMain(activity)
    }

    @Test
    fun smsLoginWithTheCodeSentToThePhone() {
        val activity = login()
        activity.findViewById<EditText>(R.id.et_sms_phone).setText("13800000003")
        activity.findViewById<View>(R.id.tv_sms_login).performClick()
        // The SMS page first hands the phone to SmsCodeLoginActivity; that intent is reused to
        // build the code screen.
        val intent = nextStarted(activity)
        assertEquals(SmsCodeLoginActivity::class.java.name, intent.component!!.className)
        val codePage = Robolectric.buildActivity(SmsCodeLoginActivity::class.java, intent).setup().get()
        // The code comes straight from the server; filling the box is enough to log in, with no
        // button tap.
        codePage.findViewById<EditText>(R.id.edit_solid).setText(AppServer.smsCode("13800000003"))
        assertEquals(MainActivity::class.java.name, nextStarted(codePage).component!!.className)
        assertEquals("13800000003", UserHelper.userInfo!!.phone)
    }

    @Test
    fun rememberedAccountLogsInAgain() {
        // A remembered account whose unique_mark matches uniqueMark makes the flipper open on the
        // secondary page.
        UserHelper.userInfoRemember = UserInfoBean(phone = "13800000001", nickname = "研才同学", unique_mark = "u10001")
        UserHelper.uniqueMark = "u10001"
        val activity = login()
        assertEquals(LoginActivity.PAGE_SECONDARY, activity.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        activity.findViewById<View>(R.id.tv_2nd_username).performClick()
        assertOpensMain(activity)
    }

    @Test
    fun weChatLoginOfAnUnboundAccountAsksForAPhone() {
        val activity = login()
        // Posting an openid on action_login_wx plays WeChat's callback; an openid bound to no user
        // leads to WxBindPhoneActivity with the server's wechat user id, 1 here.
        LiveEventBus.get<String>("action_login_wx").post("wx-openid-1")
        val intent = nextStarted(activity)
        assertEquals(WxBindPhoneActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("wechat_user_id", 0))
    }

    @Test
    fun weChatLoginOfABoundAccountIsRememberedForTheNextLogin() {
        // Binding the openid to the seeded user makes the same callback log straight in.
        server.find("users", "phone", "13800000001")!!.addProperty("wechat_openid", "wx-openid-bound")
        val activity = login()
        LiveEventBus.get<String>("action_login_wx").post("wx-openid-bound")
        assertOpensMain(activity)
        // After logout the account stays remembered, so the next LoginActivity opens on the
        // secondary page.
        settle()
        UserHelper.logout()
        val again = login()
        assertEquals(LoginActivity.PAGE_SECONDARY, again.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        again.findViewById<View>(R.id.tv_2nd_username).performClick()
        assertOpensMain(again)
        assertEquals("13800000001", UserHelper.userInfo!!.phone)
    }

    @Test
    fun forgottenPasswordIsResetBySmsAndLogsIn() {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_sms_phone).setText("13800000001")
        // The flipper's pages are 0 for the phone, 1 for the code and 2 for the new password; each
        // step waits for its page.
        activity.findViewById<View>(R.id.tv_phone_get_sms).performClick()
        val pages = activity.findViewById<ViewFlipper>(R.id.viewFlipper)
        waitFor { pages.displayedChild.takeIf { it == 1 } }
        activity.findViewById<EditText>(R.id.et_sms_code).setText(AppServer.smsCode("13800000001"))
        waitFor { pages.displayedChild.takeIf { it == 2 } }
        // The submit button stays disabled until a new password is typed.
        assertFalse(activity.findViewById<View>(R.id.tv_pwd_login).isEnabled)
        activity.findViewById<EditText>(R.id.et_pwd_password).setText("newpass123")
        activity.findViewById<View>(R.id.tv_pwd_login).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity).component!!.className)
        // The server keeps the new password exactly as typed.
        assertEquals("newpass123", server.find("users", "phone", "13800000001")!!.get("password").asString)
    }

    @Test
    fun agreementLinksOpenTheServersPages() {
        // A first run makes Splash show the agreement dialog; the first clickable span in its
        // details text opens the web view.
        UserHelper.isFirstRun = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.details)
        val spans = (details.text as Spanned).getSpans(0, details.text.length, ClickableSpan::class.java)
        spans.first().onClick(details)
        val intent = nextStarted(splash)
        assertEquals(YcWebViewActivity::class.java.name, intent.component!!.className)
        val url = intent.extras!!.getString(YcWebViewActivity.KEY_URL)!!
        assertTrue(url.endsWith("/api/treaty/detail?id=3"))
        // Fetching the URL from the server returns the agreement page itself.
        assertTrue(URL(url).readText().contains("用户服务协议"))
    }

    @Test
    fun aRejectedSessionLogsOut() {
        // The server rejects this token, so selecting tab 3 leads to a logout, which the wait
        // checks.
        UserHelper.userToken = "expired"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mBind.tabLayout.getTabAt(3)!!.select()
        waitFor { (!UserHelper.isLogin).takeIf { it } }
    }

    @Test
    fun skippingOpensMainAsAGuest() {
        val activity = login()
        // Skipping opens MainActivity without creating any login.
        activity.findViewById<View>(R.id.tv_skip).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity).component!!.className)
        assertFalse(UserHelper.isLogin)
    }
}
