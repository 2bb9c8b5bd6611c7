/*
 * Holds one message record in mutable fields, each a nullable string that starts empty, except the
 * nested extra data, which starts null.
 */
package com.ralbeno.android.common.bean

/**
 * Every parameter has a default, so Kotlin also gives the JVM a no-argument constructor.
 */
data class MessageData(
    var content: String? = "",
    var content_type: String? = "",
    var create_time: String? = "",
    var ext_json: String? = "",
    var img_url: String? = "",
    var is_read: String? = "",
    var jump_url: String? = "",
    var message_ext_data: MessageExtData? = null,
    var message_id: String? = "",
    var message_log_id: String? = "",
    var push_num: String? = "",
    var send_status: String? = "",
    var send_time: String? = "",
    var status: String? = "",
    var title: String? = "",
    var type: String? = ""
)
