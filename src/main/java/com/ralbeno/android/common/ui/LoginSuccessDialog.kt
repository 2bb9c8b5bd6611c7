/*
 * Popup that shows a title and a message followed by a differently colored call to action. Tapping
 * the message opens OldPhoneVerificationActivity with type 2 and closes the popup. The view
 * binding is attached in onCreate to the view inflated from the layout that getImplLayoutId
 * returns.
 */
package com.ralbeno.android.common.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.dylanc.longan.getCompatColor
import com.lxj.xpopup.core.PositionPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.DialogLoginSuccessBinding
import com.ralbeno.android.mine.activity.OldPhoneVerificationActivity

class LoginSuccessDialog(
    context: Context,
    private val title: String,
    private val content: String
) : PositionPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLoginSuccessBinding.bind(popupImplView)
        binding.apply {
            rtvTitle.text = title
            tvContent.text = SpannedString(SpannableStringBuilder().apply {
                var startIndex = 0
                val primaryColor: Int = this@LoginSuccessDialog.getCompatColor(R.color.color_333333)
                val primarySpan = ForegroundColorSpan(primaryColor)
                // Each span runs from the length before the append to the length after it. For
                // example, content "abc" gets 0..3 and the six-character suffix gets 3..9.
                startIndex = length
                append(content)
                setSpan(primarySpan, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val aiColor: Int = this@LoginSuccessDialog.getCompatColor(R.color.color_2A76FF)
                val aiSpan = ForegroundColorSpan(aiColor)
                startIndex = length
                append("立即修改>>")
                setSpan(aiSpan, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })
            // The whole text view is the click target, not just the colored suffix.
            tvContent.setOnClickListener {
                OldPhoneVerificationActivity.start(type = 2)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_success
    }
}
