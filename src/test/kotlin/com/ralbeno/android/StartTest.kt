/*
 * Checks the policy dialog the splash screen shows on first run, under Robolectric. Preferences
 * are cleared before each test, so every test starts as a new install. Agreeing clears the
 * first-run flag and, after the splash delay, starts the login screen. Declining brings up an exit
 * prompt whose 退出 finishes the splash while the app stays on its first run.
 */
package com.ralbeno.android

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.login.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 1: the first run asks to agree to the policy before anything starts. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun freshInstall() = SPUtils.getInstance().clear(true)

    @Test
    fun agreeingOpensTheLoginScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Lets the splash post its policy dialog.
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.agree_policy).performClick()
        // Runs the idle clock past the splash delay so the login screen is started.
        idle(1500)
        assertFalse(UserHelper.isFirstRun)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // The one-key login option is visible on a fresh install.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tv_onekey_login).visibility)
    }

    @Test
    fun decliningAsksToConfirmLeaving() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.disagree_policy).performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog()
        val texts = mutableListOf<TextView>()
        // Local walk that collects every TextView under the dialog's decor view.
        fun collect(v: View) {
            if (v is TextView) texts += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(confirm.window!!.decorView)
        assertTrue(texts.any { it.text.toString() == "退出提示" })
        // Picks the button by its text, because the prompt's views are found by text, not by id.
        texts.first { it.text.toString() == "退出" }.performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertTrue(UserHelper.isFirstRun)
    }
}
