/*
 * Sets up the Umeng push agent. init installs a handler that turns each custom message into a
 * ReceiveNotificationEvent posted on the LiveEventBus key push. It also registers the device and
 * stores the token on success.
 */
package com.ralbeno.android.common.push

import android.app.Application
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.auth.UserHelper
import com.umeng.message.PushAgent
import com.umeng.message.UMessage
import com.umeng.message.UPushRegisterCallback
import com.umeng.message.UmengMessageHandler

/** Umeng push: registers the device, keeps its token, and hands each message to the app as a [ReceiveNotificationEvent]. */
object PushHelper {

    @JvmStatic
    fun preInit(app: Application) {
        PushAgent.setup(app)
    }

    @JvmStatic
    fun init(app: Application) {
        val agent = PushAgent.getInstance(app)
        agent.messageHandler = object : UmengMessageHandler {
            override fun dealWithCustomMessage(message: UMessage) {
                // An action extra that is missing or not a number becomes 0; "4" becomes 4.
                LiveEventBus.get<ReceiveNotificationEvent>("push").post(
                    ReceiveNotificationEvent(message.extra["action"]?.toIntOrNull() ?: 0, message.title, message.text)
                )
            }
        }
        agent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                UserHelper.pushToken = deviceToken
            }

            // A failed registration is ignored, so UserHelper.pushToken keeps whatever value it
            // had.
            override fun onFailure(errCode: String, errDesc: String) {}
        })
    }
}
