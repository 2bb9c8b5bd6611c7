// Stand-in for Longan (com.dylanc.longan.activityresult), not served by the registry: only the members this app calls.
package com.dylanc.longan.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.dylanc.longan.topActivity

/** Must run before the caller is STARTED, e.g. in a property initializer. */
fun ActivityResultCaller.registerForStartActivityResult(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

/** Opens this app's notification settings; [callback] gets whether notifications are enabled on return. */
fun ActivityResultCaller.registerForLaunchNotificationSettingsResult(
    callback: (Boolean) -> Unit
): ActivityResultLauncher<Unit> =
    registerForActivityResult(LaunchNotificationSettingsContract()) { callback(it) }

/** Starts [T] from [topActivity] with the pairs as extras. */
inline fun <reified T : Activity> ActivityResultLauncher<Intent>.launch(vararg pairs: Pair<String, *>) =
    launch(Intent(topActivity, T::class.java).putExtras(bundleOf(*pairs)))

fun ActivityResultLauncher<Unit>.launch() = launch(Unit)

private class LaunchNotificationSettingsContract : ActivityResultContract<Unit, Boolean>() {
    private lateinit var context: Context

    override fun createIntent(context: Context, input: Unit): Intent {
        this.context = context.applicationContext
        return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
