package com.ralbeno.android.mine.bean

/**
 * The unread count is held as a String, so numeric use needs parsing first.
 */
data class UnreadResp (
        var not_read_total_num:String? = ""
)
