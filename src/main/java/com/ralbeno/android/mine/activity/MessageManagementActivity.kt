/*
 * Shows the user's message-notification setting as a switch and keeps it in step with both a
 * server setting and the system notification permission. On start it loads the user config, and
 * taps on the switch send is_notice 1 (on) or 2 (off) to the server. Turning it on while system
 * notifications are off reverts the switch and offers a dialog that opens notification settings.
 * On return, the request is sent only if permission was granted. Each request runs under a dialog
 * scope and sets the switch only when the response carries non-null data.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.blankj.utilcode.util.NotificationUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.activityresult.launch
import com.dylanc.longan.activityresult.registerForLaunchNotificationSettingsResult
import com.lxj.xpopup.XPopup
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.MessageManagementResp
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.bean.SetConfigResp
import com.ralbeno.android.databinding.ActivityMessageManagementBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ui.CommonConfirmCancelDialog

class MessageManagementActivity : YcBaseActivity<BaseViewModel, ActivityMessageManagementBinding>() {
    /**
     * Runs on return from the notification settings screen; if notifications are still disabled
     * nothing is sent and the switch stays off.
     */
    private val notificationSettingsLauncher = registerForLaunchNotificationSettingsResult {
        if (NotificationUtils.areNotificationsEnabled())
            fetchConfig(1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("消息管理", onLeftClick = { finish() })

        fetchUserConfig()

        // The isPressed check ignores programmatic isChecked changes, such as those made by the
        // fetch methods or the revert below, so they do not trigger another request.
        mBind.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed)
                return@setOnCheckedChangeListener

            if (isChecked) {
                if (!NotificationUtils.areNotificationsEnabled()) { // 通知权限未开启
                    // Undo the user's toggle at once, since notifications cannot be enabled yet.
                    buttonView.isChecked = false
                    XPopup.Builder(this)
                        .asCustom(
                            CommonConfirmCancelDialog(
                                this,
                                "开启消息通知",
                                "消息通知权限已关闭，需要前往“设置-示例应用”开启通知权限",
                                "去设置"
                            ).apply {
                                cancelMethod = { dismiss() }
                                confirmMethod = {
                                    notificationSettingsLauncher.launch()
                                    dismiss()
                                }
                            }
                        )
                        .show()
                    return@setOnCheckedChangeListener
                }
                fetchConfig(1)
            } else
                fetchConfig(2)
        }
    }

    /**
     * The switch ends checked only when isNotice is 1 and notifications are allowed. For example,
     * sending 1 while permission is off leaves it unchecked.
     */
    private fun fetchConfig(isNotice: Int) {
        scopeDialog {
            val data = Post<ResponseWithData<MessageManagementResp>>("/api/user/setConfig") {
                json("is_notice" to isNotice)
            }.await().data

            if (data != null)
                mBind.switchButton.isChecked = isNotice == 1 && NotificationUtils.areNotificationsEnabled()
        }
    }

    /**
     * The server returns is_notice as a string, so only "1" counts as on.
     */
    private fun fetchUserConfig() {
        scopeDialog {
            val data = Post<ResponseWithData<SetConfigResp>>("/api/user/config")
                .await()
                .data

            if (data != null)
                mBind.switchButton.isChecked = data.is_notice == "1" && NotificationUtils.areNotificationsEnabled()
        }
    }
}
