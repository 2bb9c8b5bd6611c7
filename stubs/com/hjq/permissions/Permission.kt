// Stand-in for hjq XXPermissions (com.hjq.permissions), not served by the registry: only the members this app calls.
package com.hjq.permissions

import android.Manifest

object Permission {
    const val CAMERA = Manifest.permission.CAMERA
    const val READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
}
