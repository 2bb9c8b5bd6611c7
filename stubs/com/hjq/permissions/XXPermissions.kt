// Stand-in for hjq XXPermissions (com.hjq.permissions), not served by the registry: only the members this app calls.
package com.hjq.permissions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks the permissions with ContextCompat.checkSelfPermission and asks for the missing ones
 * through the activity's result registry (the framework's requestPermissions underneath).
 */
class XXPermissions private constructor(private val activity: ComponentActivity) {

    private val permissions = mutableListOf<String>()
    private var interceptor: IPermissionInterceptor? = null

    fun permission(vararg permissions: String): XXPermissions {
        permissions.forEach { if (it !in this.permissions) this.permissions += it }
        return this
    }

    fun interceptor(interceptor: IPermissionInterceptor): XXPermissions {
        this.interceptor = interceptor
        return this
    }

    fun request(callback: OnPermissionCallback) {
        val all = permissions.toList()
        if (all.all { isGranted(it) }) {
            interceptor?.finishPermissionRequest(activity, all, true)
            deliver(all, callback)
            return
        }
        val launch = { launch(all, callback) }
        interceptor?.launchPermissionRequest(activity, all, launch) ?: launch()
    }

    private fun launch(all: List<String>, callback: OnPermissionCallback) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#" + nextKey++, ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            interceptor?.finishPermissionRequest(activity, all, false)
            deliver(all, callback)
        }
        launcher.launch(all.toTypedArray())
    }

    private fun deliver(all: List<String>, callback: OnPermissionCallback) {
        val granted = all.filter { isGranted(it) }
        val denied = all - granted.toSet()
        if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList<String?>(), denied.isEmpty())
        if (denied.isNotEmpty()) {
            val never = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            callback.onDenied(denied.toMutableList<String?>(), never)
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        private var nextKey = 0

        /**
         * The library's with also accepts a plain Context or a Fragment; this stub accepts only a
         * ComponentActivity, because it asks through that activity's result registry.
         */
        @JvmStatic
        fun with(activity: ComponentActivity) = XXPermissions(activity)

        /** Opens the app's page in the system settings, where permissions can be granted by hand. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String?>) {
            // The permissions argument is ignored here. The stub always opens the app's details
            // page in the system settings, whereas the library chooses a settings page that suits
            // the permissions passed in.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
