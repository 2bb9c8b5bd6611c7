/*
 * Starts the landscape room from the given context, with the lesson and the sign-in model as
 * extras.
 */
package com.baijiayun.live.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.ralbeno.common.bean.ClassroomInfo

/** Opens the landscape live room ([LiveRoomActivity]) for a lesson. */
object LiveSDKWithUI {
    @JvmStatic
    fun enterRoom(context: Context?, classroomInfo: ClassroomInfo, model: LPSignEnterRoomModel) {
        // A null context quietly starts nothing.
        if (context == null) return
        val intent = Intent(context, LiveRoomActivity::class.java)
            .putExtra("classroomInfo", classroomInfo)
            .putExtra("enterRoomModel", model)
        // A context that is not an activity, such as the application, needs a new task to start an
        // activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
