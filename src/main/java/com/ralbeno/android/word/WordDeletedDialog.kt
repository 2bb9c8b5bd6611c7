/*
 * Shows a centered XPopup dialog built from dialog_word_deleted, with overridable title, message
 * and button texts. Closing or cancelling runs the optional onCancel and then dismisses, while
 * confirming only runs onConfirm.
 */
package com.ralbeno.android.word

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.DialogWordDeletedBinding
import com.ralbeno.common.ext.setOnclick

class WordDeletedDialog(
    context: Context, val onConfirm: () -> Unit, val onCancel: (() -> Unit)? = null,
    val title: String = "提示", val msg: String = "当前词本已被删除，请选择其他词库进行学习",
    val confirmText: String = "选择词本", val cancelText: String = "确认"
) :
    CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        DialogWordDeletedBinding.bind(popupImplView).run {
            // The explicit label is needed because, inside run, title and msg resolve to the
            // binding's views, which shadow the dialog's own properties.
            title.text = this@WordDeletedDialog.title
            msg.text = this@WordDeletedDialog.msg
            no.text = cancelText
            yes.text = confirmText
            setOnclick(ivClose, no) {
                onCancel?.invoke()
                dismiss()
            }
            // Unlike the cancel path, this handler does not dismiss the popup itself.
            yes.setOnClickListener {
                onConfirm.invoke()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_word_deleted
}
