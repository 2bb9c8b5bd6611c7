/*
 * Starts LearningMaterialsActivity from the activity longan reports as on top, with an empty
 * extras bundle.
 */
package com.ralbeno.android.study

import android.content.Intent
import androidx.core.os.bundleOf
import com.dylanc.longan.topActivity
import com.ralbeno.android.study.activity.LearningMaterialsActivity

object OpenLearningMaterialsAction : () -> Unit by {
    val activity = topActivity
    activity.startActivity(
        Intent(activity, LearningMaterialsActivity::class.java).putExtras(bundleOf())
    )
}
