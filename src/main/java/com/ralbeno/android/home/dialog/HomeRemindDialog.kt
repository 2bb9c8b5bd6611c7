/*
 * Shows a centered reminder dialog whose cover image is loaded from remindConfigInfo.img_url with
 * 10dp rounded corners. The cover acts as a link: tapping it dismisses the dialog and opens a
 * destination picked by jump_type. The close icon only dismisses.
 */
package com.ralbeno.android.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.dylanc.longan.getDimension
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.android.R
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.DialogHomeRemindBinding
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.android.home.bean.RemindConfigInfo
import me.bzcoder.easyglide.EasyGlide

@SuppressLint("ViewConstructor")
class HomeRemindDialog(
    context: Context,
    private val remindConfigInfo: RemindConfigInfo,
) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        DialogHomeRemindBinding.bind(popupImplView)?.apply {
            ivClose.setOnClickListener {
                dismiss()
            }

            EasyGlide.loadRoundCornerImage(
                rivCover,
                context,
                remindConfigInfo.img_url,
                this@HomeRemindDialog.getDimension(R.dimen._10dp).toInt()
            )
            rivCover.setOnClickListener {
                dismiss()
                // jump_type "1" opens a mini program, "2" YcWebViewActivity, "3"
                // OpenClassDetailsActivity and "4" ShoreBibleDetailsActivity; any other value,
                // including null, only dismisses. Null urls, ids and paths are passed on as empty
                // strings, while mp_appid is passed as it is.
                when (remindConfigInfo.jump_type) {
                    "1" -> ThirdPartyHelper.INSTANCE.handleMiniProgram(
                        remindConfigInfo.mp_appid,
                        remindConfigInfo.mp_apppath ?: ""
                    )
                    "2" -> YcWebViewActivity.start(remindConfigInfo.jump_url ?: "")
                    "3" -> OpenClassDetailsActivity.start(remindConfigInfo.public_class_id ?: "")
                    "4" -> ShoreBibleDetailsActivity.start(remindConfigInfo.public_file_id ?: "")
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_remind
    }
}
