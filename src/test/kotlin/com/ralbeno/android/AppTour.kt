/*
 * Drives the app under Robolectric from SplashActivity. It accepts the startup policy dialog,
 * opens login, switches to password login, fills in a phone number and password, ticks the policy
 * box and logs in, then selects each main tab in turn. At every stop, show idles the main looper
 * and draws the window, plus any dialog centred over it, into a bitmap. It saves that bitmap as a
 * numbered PNG and prints the visible texts. AppServer has to be started on the app's base URL
 * before the first screen is built.
 */
package com.ralbeno.android

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import com.ralbeno.android.login.activity.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the app from SplashActivity with the server stand-in, follows
 * the screens it opens, prints each screen's visible texts and writes a PNG of each to target/tour/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppTour {

    private val dir = File("target/tour").apply { mkdirs() }
    /**
     * Pre-incremented before use, so files are numbered from 01, for example 01-startup-policy.png
     * and then 02-login.png.
     */
    private var step = 0

    /**
     * Runs queued main-thread work and advances the clock by ms, so delayed posts due within that
     * time run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun texts(v: View, out: MutableList<String>) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    private fun show(name: String, activity: Activity, dialog: Dialog? = null) {
        idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val seen = mutableListOf<String>()
        texts(root, seen)
        dialog?.window?.decorView?.let { d ->
            canvas.save()
            // Centres the dialog. For example, the 720 px wide window of 360dp at xhdpi and a 600
            // px wide dialog give an offset of 60 px.
            canvas.translate(((root.width - d.width) / 2).toFloat(), ((root.height - d.height) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
            texts(d, seen)
        }
        val file = File(dir, "%02d-%s.png".format(++step, name))
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${activity.javaClass.simpleName}) -> $file")
        seen.forEach { println("   $it") }
    }

    @Test
    fun tour() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        AppServer.start(app.getString(R.string.base_url))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val policy = ShadowDialog.getLatestDialog()
        show("startup-policy", splash, policy)
        // Agreeing closes the policy dialog and lets the splash move on.
        policy.findViewById<View>(R.id.agree_policy).performClick()
        // 1.5 s of main-looper time gives the splash the chance to start its next activity.
        idle(1500)
        // Robolectric only records the intent the splash started, so the login activity is built
        // from that intent here.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        show("login", login)
        login.findViewById<View>(R.id.tv_onekey_toggle_methods).performClick()
        login.findViewById<View>(R.id.iv_sms_toggle_pwd).performClick()
        login.findViewById<android.widget.EditText>(R.id.et_pwd_phone).setText("13800000001")
        login.findViewById<android.widget.EditText>(R.id.et_pwd_password).setText("abc12345")
        login.findViewById<android.widget.CheckBox>(R.id.rcb_policy).isChecked = true
        show("password-login", login)
        login.findViewById<View>(R.id.tv_pwd_login).performClick()
        // The main screen is built from the activity that login started after a successful
        // password login.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(login)).setup().get()
        val tabs = main.mBind.tabLayout
        for (i in 0 until tabs.tabCount) {
            // The index stays below tabCount, so getTabAt returns a tab here.
            tabs.getTabAt(i)!!.select()
            idle(500)
            show("main-tab-$i", main)
        }
        AppServer.stop()
    }
}
