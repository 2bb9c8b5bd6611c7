// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.request

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaConst {
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
}
