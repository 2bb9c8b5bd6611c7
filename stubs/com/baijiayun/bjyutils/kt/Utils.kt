// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.bjyutils.kt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri

/** Dp to px with the system display density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Opens the url in whatever app views it. */
fun startActivityByUrl(context: Context?, url: String?) {
    if (context == null || url.isNullOrEmpty()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** A name that is an 11-digit mobile number shows only its first 3 and last 4 digits. */
fun getEncodePhoneNumber(name: String?): String? {
    if (name == null || !name.matches(Regex("1\\d{10}"))) return name
    return name.substring(0, 3) + "****" + name.substring(7)
}
