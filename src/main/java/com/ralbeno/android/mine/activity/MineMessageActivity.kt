/*
 * Lists three fixed message categories. Each row is filled from notReadGetCount with its unread
 * count, last title and time. Every onResume shows the state layout's loading, and that runs its
 * onRefresh block. The block fetches the counts and installs freshly built category objects, so
 * the list is current whenever the page comes back. The notification banner appears while system
 * notifications are off and is rechecked on resume and after the settings page returns.
 * Mark-all-read asks for confirmation in a popup, posts readAllSet and then reloads in the same
 * way.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.NotificationUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.activityresult.launch
import com.dylanc.longan.activityresult.registerForLaunchNotificationSettingsResult
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityMineMessageBinding
import com.ralbeno.android.databinding.RvItemMessageBinding
import com.ralbeno.android.mine.bean.MessageCountResp
import com.ralbeno.android.mine.dialog.AllReadDialog
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visibleOrGone

/**
 * 消息中心: the three message categories with their unread counts and latest message. A category
 * opens ClassNewsActivity with its type; 全部已读 marks every message read. The banner on top
 * asks to turn on system notifications while they are off.
 */
class MineMessageActivity : YcBaseActivity<BaseViewModel, ActivityMineMessageBinding>() {

    /** One row of the hub; the name and icon are fixed, the rest comes from the server. */
    data class MessageCategory(
        val type: String,
        val name: String,
        @DrawableRes val icon: Int,
        var unread: Int = 0,
        var lastTitle: String = "",
        var lastTime: String = ""
    )

    /**
     * Runs when the user comes back from the system notification settings, so the banner
     * disappears as soon as notifications are turned on.
     */
    private val notificationSettingsLauncher = registerForLaunchNotificationSettingsResult {
        mBind.rlInform.visibleOrGone(!NotificationUtils.areNotificationsEnabled())
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("消息中心", "全部已读", onLeftClick = {
            finish()
        }, onRightClick = {
            showAllReadDialog()
        })

        // Each row is separated by a thin grey divider.
        mBind.rv.linear().divider {
            setDivider(1, true)
            setColor(parseColor("#EDEDED"))
        }.setup {
            addType<MessageCategory>(R.layout.rv_item_message)
            onBind {
                val item = getModel<MessageCategory>()
                val binding = getBinding<RvItemMessageBinding>()
                binding.ivIcon.setImageResource(item.icon)
                binding.tvTypeName.text = item.name
                // A category with no messages shows 暂无消息 instead of a blank line.
                binding.tvLastPushTitle.text = item.lastTitle.ifEmpty { "暂无消息" }
                binding.tvLastTime.text = item.lastTime
                // Counts above 99 are shown as 99+.
                binding.tvUnread.visibleOrGone(item.unread > 0)
                // At 99 the number itself is shown and at 100 it becomes 99+; at 0 the badge is
                // hidden by the line above.
                binding.tvUnread.text = if (item.unread > 99) "99+" else item.unread.toString()
            }
            onClick(R.id.root_item) {
                // The category's type string, for example "8", is what ClassNewsActivity receives
                // under "type".
                this@MineMessageActivity.startActivity<ClassNewsActivity>("type" to getModel<MessageCategory>().type)
            }
        }

        mBind.state.onRefresh {
            scope {
                // The response may be null or may contain null entries; the safe calls below skip
                // both.
                val counts = Post<MutableList<MessageCountResp?>?>("/api/message/notReadGetCount").await()
                // categories() builds new objects on every load, so counts from an earlier load
                // never stay on a category.
                mBind.rv.models = categories().onEach { category ->
                    counts?.firstOrNull { it?.type == category.type }?.let {
                        category.unread = it.not_read_num.toIntSafe()
                        category.lastTitle = it.title.orEmpty()
                        category.lastTime = it.create_time.orEmpty()
                    }
                }
            }
        }
    }

    /**
     * Reloads on every resume, so counts read inside a category are current on return.
     */
    override fun onResume() {
        super.onResume()
        mBind.rlInform.visibleOrGone(!NotificationUtils.areNotificationsEnabled())
        mBind.state.showLoading()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.rtvOpen.setOnClickListener {
            notificationSettingsLauncher.launch()
        }
    }

    /**
     * Rows appear in this order. The type strings must match the server's type values, or a row
     * never gets counts.
     */
    private fun categories() = listOf(
        MessageCategory("3", "班级消息", R.mipmap.ic_message_class),
        MessageCategory("8", "上课提醒", R.mipmap.ic_message_remind),
        MessageCategory("12", "系统消息", R.mipmap.ic_message_system)
    )

    private fun showAllReadDialog() {
        val dialog = AllReadDialog(this)
        dialog.cancelMethod = { dialog.dismiss() }
        // The popup is dismissed before the request starts, and the request shows its own loading
        // dialog.
        dialog.agreementMethod = {
            dialog.dismiss()
            scopeDialog {
                Post<Any>("/api/message/readAllSet").await()
                // The reload happens only after readAllSet succeeds; if the request fails, the
                // scope ends at await and the list is left as it was.
                mBind.state.showLoading()
            }
        }
        XPopup.Builder(this).asCustom(dialog).show()
    }
}
