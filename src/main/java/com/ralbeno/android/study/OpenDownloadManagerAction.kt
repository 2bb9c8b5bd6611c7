/*
 * Starts CourseDownloadManagerActivity from the activity longan reports as on top, with an empty
 * extras bundle.
 */
package com.ralbeno.android.study

import android.content.Intent
import androidx.core.os.bundleOf
import com.dylanc.longan.topActivity
import com.ralbeno.android.download.course.CourseDownloadManagerActivity

object OpenDownloadManagerAction : () -> Unit by {
    val activity = topActivity
    activity.startActivity(
        Intent(activity, CourseDownloadManagerActivity::class.java).putExtras(bundleOf())
    )
}
