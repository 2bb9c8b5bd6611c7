/*
 * Shows a centered confirm/cancel popup without a main title. The popup library inflates the V2
 * layout, then onCreate binds it and fills the icon, subtitle and button labels. The buttons
 * forward to caller-assigned callbacks.
 */
package com.ralbeno.common.ui

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.common.R
import com.ralbeno.common.databinding.DialogCommonConfirmCancelV2Binding

class CommonConfirmCancelDialogV2(
    context: Context,
    private var subTitle: String? = "",
    private var confirmStr: String? = "确定",
    private var cancelStr: String? = "取消",
    private var ivIconCustom: Int? = R.mipmap.ic_dialog_all_read,
) : CenterPopupView(context) {

    /**
     * Both callbacks default to no-ops and are read when a click happens, so they can be set
     * before or after the popup is created.
     */
    var confirmMethod: () -> Unit = {}
    var cancelMethod: () -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm_cancel_v2

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommonConfirmCancelV2Binding.bind(popupImplView)
        // A null icon id falls back to the default mipmap, and null strings show as empty text.
        binding.ivIcon.setBackgroundResource(ivIconCustom ?: R.mipmap.ic_dialog_all_read)
        binding.tvSubTitle.text = subTitle
        binding.rtvConfirm.text = confirmStr
        binding.rtvCancel.text = cancelStr
        binding.rtvCancel.setOnClickListener { cancelMethod() }
        binding.rtvConfirm.setOnClickListener { confirmMethod() }
    }
}
