/*
 * When a permission request starts, shows the description as a full-width white strip and then
 * hands over to the system request. The popup is kept in a field so that finishPermissionRequest
 * can dismiss it afterwards.
 */
package com.ralbeno.android.common.util

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.IPermissionInterceptor

/**
 * 申请权限时在页面顶部说明用途（[description]），系统授权框结束后收起。
 */
class YcPermissionInterceptor(private val description: String) : IPermissionInterceptor {

    private var popup: PopupWindow? = null

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, request: () -> Unit) {
        val tips = TextView(activity).apply {
            text = description
            textSize = 14f
            setTextColor(Color.parseColor("#111A34"))
            setBackgroundColor(Color.WHITE)
            setPadding(40, 30, 40, 30)
        }
        popup = PopupWindow(tips, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Offset by the status bar height so the strip sits just below the status bar instead
            // of behind it.
            showAtLocation(activity.window.decorView, Gravity.TOP, 0, ImmersionBar.getStatusBarHeight(activity))
        }
        request()
    }

    override fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, skipRequest: Boolean) {
        popup?.dismiss()
        // Cleared so that a later finish with no popup showing does nothing.
        popup = null
    }
}
