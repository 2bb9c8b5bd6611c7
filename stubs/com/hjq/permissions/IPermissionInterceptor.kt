// Stand-in for hjq XXPermissions (com.hjq.permissions), not served by the registry: only the members this app calls.
package com.hjq.permissions

import android.app.Activity

/**
 * Hooks around the system permission request, e.g. to show why the permissions are needed.
 * Both have defaults, so an implementation overrides only what it needs.
 */
interface IPermissionInterceptor {
    /** Runs before the system dialog (only when something is still missing); call [request] to ask. */
    fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, request: () -> Unit) {
        request()
    }

    /** Runs once the outcome is known, before the callback; [skipRequest] when nothing had to be asked. */
    fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, skipRequest: Boolean) {}
}
