// Stand-in for hjq XXPermissions (com.hjq.permissions), not served by the registry: only the members this app calls.
package com.hjq.permissions

interface OnPermissionCallback {
    /** [all] is true when every requested permission is granted. */
    fun onGranted(permissions: MutableList<String?>, all: Boolean)

    /** [never] is true when a denied permission can no longer be asked for (denied for good). */
    fun onDenied(permissions: MutableList<String?>, never: Boolean) {}
}
