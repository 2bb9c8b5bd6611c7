// Stand-in for Umeng push (com.umeng.message), a push service the registry does not serve: only the
// members PushHelper calls. Registering hands back a device token made on this machine; deliver()
// is where the push channel would hand a message to the app.
package com.umeng.message

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class UMessage(val title: String, val text: String, val extra: Map<String, String> = emptyMap())

interface UmengMessageHandler {
    fun dealWithCustomMessage(message: UMessage)
}

interface UPushRegisterCallback {
    fun onSuccess(deviceToken: String)
    fun onFailure(errCode: String, errDesc: String)
}

class PushAgent private constructor(private val context: Context) {

    var messageHandler: UmengMessageHandler? = null

    fun register(callback: UPushRegisterCallback) {
        val prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE)
        val token = prefs.getString("device_token", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("device_token", it).apply()
        }
        Handler(Looper.getMainLooper()).post { callback.onSuccess(token) }
    }

    fun deliver(message: UMessage) {
        Handler(Looper.getMainLooper()).post { messageHandler?.dealWithCustomMessage(message) }
    }

    companion object {
        private var instance: PushAgent? = null

        @JvmStatic
        fun setup(context: Context) {
            if (instance == null) instance = PushAgent(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(context: Context): PushAgent {
            setup(context)
            return instance!!
        }
    }
}
