// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.internal

import com.drake.net.NetConfig
import com.drake.net.component.Progress
import com.drake.net.exception.DownloadFileException
import com.drake.net.request.DownloadTarget
import java.io.File
import java.io.IOException
import okhttp3.Response

/**
 * Writes the body to the request's download target and reports progress. downloadDir may name a
 * directory (an existing one, or one ending in '/'), where the file takes downloadFileName or the
 * URL's last segment; any other downloadDir is taken as the file path itself.
 */
internal fun Response.download(): File {
    val target = request.tag(DownloadTarget::class.java)
    val dir = target?.dir?.takeIf { it.isNotBlank() } ?: NetConfig.app.filesDir.absolutePath
    val name = target?.fileName?.takeIf { it.isNotBlank() }
        ?: request.url.pathSegments.lastOrNull { it.isNotBlank() } ?: "download"
    val file = if (dir.endsWith("/") || File(dir).isDirectory) File(dir, name) else File(dir)
    val listeners = target?.listeners.orEmpty()
    val body = body ?: throw DownloadFileException(this, "Empty body")
    val progress = Progress().apply { totalByteCount = body.contentLength() }
    try {
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    progress.currentByteCount += read
                    listeners.forEach { it.notify(progress, false) }
                }
            }
        }
    } catch (e: IOException) {
        throw DownloadFileException(this, e.message, e)
    }
    progress.finish = true
    if (progress.totalByteCount <= 0) progress.totalByteCount = progress.currentByteCount
    listeners.forEach { it.notify(progress, true) }
    return file
}
