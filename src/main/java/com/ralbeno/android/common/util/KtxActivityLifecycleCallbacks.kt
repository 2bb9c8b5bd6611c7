package com.ralbeno.android.common.util

import android.app.Application
import com.dylanc.longan.ActivityStack

/** Keeps Longan's activity stack (topActivity, finishActivity) in step with the app's activities. */
class KtxActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks by ActivityStack
