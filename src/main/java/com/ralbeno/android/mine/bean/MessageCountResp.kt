package com.ralbeno.android.mine.bean

/**
 * One message category of /api/message/notReadGetCount: its type (3 班级消息, 8 上课提醒,
 * 12 系统消息), the unread count and the latest message's title and time. Strings like the other
 * message beans.
 */
data class MessageCountResp(
    var type: String? = "",
    var not_read_num: String? = "",
    var title: String? = "",
    var create_time: String? = ""
)
