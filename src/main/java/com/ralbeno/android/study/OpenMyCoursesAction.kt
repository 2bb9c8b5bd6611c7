/*
 * Starts MyCoursesActivity from the activity longan reports as on top, with an empty extras
 * bundle.
 */
package com.ralbeno.android.study

import android.content.Intent
import androidx.core.os.bundleOf
import com.dylanc.longan.topActivity
import com.ralbeno.android.study.activity.MyCoursesActivity

object OpenMyCoursesAction : () -> Unit by {
    val activity = topActivity
    activity.startActivity(Intent(activity, MyCoursesActivity::class.java).putExtras(bundleOf()))
}
