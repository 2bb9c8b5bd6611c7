/*
 * Shows a centered confirm/cancel popup. The popup library inflates the layout named by
 * getImplLayoutId, then onCreate binds it and fills the icon, main title, subtitle and both button
 * labels from the constructor values. Each button only calls confirmMethod or cancelMethod, which
 * the caller assigns.
 */
package com.ralbeno.common.ui

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.common.R
import com.ralbeno.common.databinding.DialogCommonConfirmCancelBinding

class CommonConfirmCancelDialog(
    context: Context,
    private var mainTitle: String? = "提示",
    private var subTitle: String? = "",
    private var confirmStr: String? = "确定",
    private var cancelStr: String? = "取消",
    private var ivIconCustom: Int? = R.mipmap.ic_dialog_all_read,
) : CenterPopupView(context) {

    /**
     * The click lambdas read these properties at click time, so a callback assigned after creation
     * still applies. Neither button dismisses the popup in this code.
     */
    var confirmMethod: () -> Unit = {}
    var cancelMethod: () -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm_cancel

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommonConfirmCancelBinding.bind(popupImplView)
        // A null icon id falls back to the default mipmap, and null strings leave the matching
        // TextView empty.
        binding.ivIcon.setBackgroundResource(ivIconCustom ?: R.mipmap.ic_dialog_all_read)
        binding.tvMainTitle.text = mainTitle
        binding.tvSubTitle.text = subTitle
        binding.rtvConfirm.text = confirmStr
        binding.rtvCancel.text = cancelStr
        binding.rtvCancel.setOnClickListener { cancelMethod() }
        binding.rtvConfirm.setOnClickListener { confirmMethod() }
    }


}
