/*
 * Click handler that ignores the clicked view and starts LoginActivity from longan's top activity
 * with empty extras.
 */
package com.ralbeno.android.study

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.dylanc.longan.topActivity
import com.ralbeno.android.login.activity.LoginActivity

object OpenLoginOnClick : (View) -> Unit by {
    val activity = topActivity
    activity.startActivity(Intent(activity, LoginActivity::class.java).putExtras(bundleOf()))
}
