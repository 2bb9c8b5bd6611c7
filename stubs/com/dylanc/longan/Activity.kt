// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The live activities, oldest first, behind [topActivity], [finishActivity] and [finishToActivity].
 * It fills only while it is registered with `Application.registerActivityLifecycleCallbacks`,
 * directly or through a callback that delegates to it.
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    internal val activities = mutableListOf<Activity>()
    internal var application: Application? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (application == null) application = activity.application
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity is the one in front, also after a task reorder.
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}

val topActivity: Activity
    get() = ActivityStack.activities.lastOrNull()
        ?: throw IllegalStateException("No live activity, or com.dylanc.longan.ActivityStack is not registered")

inline fun <reified T : Activity> startActivity(vararg pairs: Pair<String, *>) =
    topActivity.startActivity<T>(*pairs)

inline fun <reified T : Activity> Context.startActivity(
    vararg pairs: Pair<String, *>,
    block: Intent.() -> Unit = {}
) = startActivity(Intent(this, T::class.java).putExtras(bundleOf(*pairs)).apply(block))

/** Finishes every live activity of class [T]. */
inline fun <reified T : Activity> finishActivity() = finishActivities(T::class.java)

@PublishedApi
internal fun finishActivities(clazz: Class<out Activity>) {
    ActivityStack.activities.filter { it.javaClass == clazz }.forEach { it.finish() }
}

/** Finishes every activity above the topmost one of [clazz]; with none of that class, nothing happens. */
fun finishToActivity(clazz: Class<out Activity>) {
    val activities = ActivityStack.activities.toList()
    val index = activities.indexOfLast { it.javaClass == clazz }
    if (index >= 0) activities.drop(index + 1).forEach { it.finish() }
}

fun Activity.finishWithResult(vararg pairs: Pair<String, *>) {
    setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*pairs)))
    finish()
}

/** Reads the extra when first used; a missing extra, or one of another type, gives null. */
inline fun <reified T> Activity.intentExtras(name: String): Lazy<T?> =
    lazy { intent.extras?.get(name) as? T }

/** Reads the extra when first used; a missing extra, or one of another type, gives [default]. */
inline fun <reified T> Activity.intentExtras(name: String, default: T): Lazy<T> =
    lazy { intent.extras?.get(name) as? T ?: default }
