/*
 * Holds an optional download task together with a mutable message.
 */
package com.ralbeno.android.download

import com.baijiayun.download.DownloadTask

data class BJDownloadResult(
    var task: DownloadTask? = null,
    var msg: String
)
