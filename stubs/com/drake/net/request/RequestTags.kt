// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.interfaces.ProgressListener
import kotlin.reflect.KType
import okhttp3.Request

/** The converter that turns this request's response into the wanted type. */
fun Request.converter(): NetConverter = NetConfig.converter

/** Records the Kotlin type the caller expects, as a tag of the request. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

/** Tag carrying the id that Net.cancelId looks for. */
internal class RequestId(val value: Any?)

/** Tag carrying where a download goes and who hears its progress. */
internal class DownloadTarget(
    val dir: String?,
    val fileName: String?,
    val listeners: List<ProgressListener>
)
