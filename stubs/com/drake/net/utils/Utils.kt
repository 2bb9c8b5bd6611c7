// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.utils

import android.os.Handler
import android.os.Looper
import java.io.File
import java.security.MessageDigest

/** Runs [block] on the main thread: at once when already there, else posted. */
fun runMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** Lower-case hex MD5 of the file's content, or null when it cannot be read. */
fun File.md5(): String? = runCatching {
    val digest = MessageDigest.getInstance("MD5")
    inputStream().use { input ->
        val buffer = ByteArray(8 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) break
            digest.update(buffer, 0, read)
        }
    }
    digest.digest().joinToString("") { "%02x".format(it) }
}.getOrNull()
