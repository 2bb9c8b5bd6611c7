package com.ralbeno.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import com.blankj.utilcode.util.SPUtils
import com.drake.net.NetConfig
import com.hjq.gson.factory.GsonFactory
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.auth.UserInfoBean
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and its delayed tasks up to [ms]). */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Waits for a network round trip: runs the main looper until [block] gives non-null, then lets the
 * screen's other calls end too, as they may answer in any order.
 */
fun <T> waitFor(timeoutMs: Long = 10_000, block: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        block()?.let {
            settle()
            return it
        }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * Runs the main looper until no call of the app's HTTP client has been running for a while (3 s at
 * most); with [cancel], each call found is cancelled.
 */
fun settle(cancel: Boolean = false) {
    val end = System.currentTimeMillis() + 3_000
    var quiet = 0
    val calls = NetConfig.okHttpClient.dispatcher
    while (quiet < 3 && System.currentTimeMillis() < end) {
        if (cancel) calls.cancelAll()
        idle()
        if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) quiet++ else quiet = 0
        Thread.sleep(10)
    }
    idle()
}

/**
 * The server stand-in, fresh from its data file, and the app's stored settings cleared. Calls still
 * running from an earlier test, or started by its screens' late answers, are cancelled first, with
 * no server up: answered on the new server, a -401 among them would log this test's user out.
 */
fun freshServer(): AppServer {
    AppServer.stop()
    settle(cancel = true)
    NetConfig.okHttpClient.connectionPool.evictAll()
    SPUtils.getInstance().clear(true)
    return AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url))
}

/** Logs the seeded user with [phone] in, as a finished login would have left it. */
fun loggedIn(server: AppServer, phone: String = "13800000001") {
    val user = server.find("users", "phone", phone)!!
    UserHelper.isFirstRun = false
    UserHelper.userToken = server.newSession(user)
    UserHelper.uniqueMark = user.get("unique_mark").asString
    UserHelper.userInfo = GsonFactory.getSingletonGson().fromJson(user, UserInfoBean::class.java)
}

/** The activity that [from] started next, waited for. */
fun nextStarted(from: Activity): Intent = waitFor { shadowOf(from).nextStartedActivity }

fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
    if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    return out
}
