package com.ralbeno.android.common.push

/** A push message, posted on LiveEventBus "push"; action 4 is a login on another device (scan to log in). */
data class ReceiveNotificationEvent(val action: Int, val title: String, val content: String)
