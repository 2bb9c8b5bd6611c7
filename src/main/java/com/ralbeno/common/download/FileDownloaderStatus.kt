/*
 * Integer codes for a download's states, from idle through waiting and downloading to completed,
 * failed or cancelled.
 */
package com.ralbeno.common.download

/**
 * download process status
 */
object FileDownloaderStatus {
    const val IDLE = 0
    const val WAITING = 1
    const val DOWNLOADING = 2
    const val PAUSED = 3
    const val COMPLETED = 4
    const val FAIL = 5
    const val CANCEL = 6
}
