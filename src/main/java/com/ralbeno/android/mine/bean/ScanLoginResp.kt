/*
 * Holds a code and message reply, and both default to empty strings.
 */
package com.ralbeno.android.mine.bean

data class ScanLoginResp (
    var code: String? = "",
    var msg: String? = ""
)
