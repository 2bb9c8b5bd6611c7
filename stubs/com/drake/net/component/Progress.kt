// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.component

/** Transfer state of a download. */
class Progress {
    var currentByteCount: Long = 0
    /** -1 while the length is unknown. */
    var totalByteCount: Long = -1
    var finish: Boolean = false

    /** Percent done, 0 to 100. */
    fun progress(): Int = if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
