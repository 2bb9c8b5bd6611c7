/*
 * Shows popup_view_share as a bottom sheet and binds click listeners to rtvWeixin,
 * rtvCircleOfFriends and ivClose, where ivClose dismisses the sheet.
 */
package com.ralbeno.android.home.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.PopupViewShareBinding

/**
 * 点击分享
 */
class ShareDialog(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        PopupViewShareBinding.bind(popupImplView).apply {
            rtvWeixin.setOnClickListener {
            }
            rtvCircleOfFriends.setOnClickListener {
            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }

    }

    /**
     * Layout that the BottomPopupView base class inflates into popupImplView, which onCreate then
     * binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_share
    }

}
