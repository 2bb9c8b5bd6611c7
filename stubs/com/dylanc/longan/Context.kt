// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri

/** Opens the dialer with [phoneNumber] filled in; the user still has to place the call. */
fun Context.dial(phoneNumber: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}

/** Whether the active network goes over the cellular radio. Needs ACCESS_NETWORK_STATE. */
fun isMobileData(): Boolean {
    val context = ActivityStack.application ?: topActivity
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}
