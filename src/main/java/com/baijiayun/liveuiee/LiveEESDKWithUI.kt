/*
 * Starts the portrait room from the given context. It passes the lesson and the sign-in model
 * under the room activity's own extra keys, so the sender and the reader use the same keys.
 */
package com.baijiayun.liveuiee

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.ralbeno.common.bean.ClassroomInfo

/** Opens the portrait live room [LiveEERoomActivity] for a lesson. */
object LiveEESDKWithUI {
    @JvmStatic
    fun enterRoom(context: Context?, classroomInfo: ClassroomInfo, model: LPSignEnterRoomModel) {
        if (context == null) return
        val intent = Intent(context, LiveEERoomActivity::class.java)
            .putExtra(LiveEERoomActivity.KEY_CLASSROOM_INFO, classroomInfo)
            .putExtra(LiveEERoomActivity.KEY_ENTER_ROOM_MODEL, model)
        // A context that is not an activity needs a new task to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
