package com.baijiayun.liveuibase.chat

import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.livecore.models.imodels.IMessageModel
import java.text.SimpleDateFormat
import java.util.Locale

/** What a chat row shows of a message: the sender's name and the time it was sent. */
class ChatMessageAdapter {
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /** Phone-number names show only their first 3 and last 4 digits. */
    fun getNameFromMessage(message: IMessageModel?): String? = getEncodePhoneNumber(message?.from?.name)

    fun getMessageTime(message: IMessageModel?): String? = message?.time?.let { timeFormat.format(it) }
}
