/*
 * Sets up the empty state shown when no word bank is chosen: it hides the word list, writes a
 * two-part tip in two colours and makes the tip open the word bank.
 */
package com.ralbeno.android.exercise.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.ActivityReciteWordsBinding
import com.ralbeno.common.ext.gone

internal class ReciteWordsEmptyTipInitializer(
	private val binding: ActivityReciteWordsBinding,
	private val activity: ReciteWordsActivity
) : (View, Any?) -> Unit {
	override fun invoke(container: View, value: Any?) {
		binding.rllWordList.gone()
		val tvTip = container.findViewById<TextView>(R.id.tv_tip)
		// Each part carries its own colour span; wrapping the builder in SpannedString gives the
		// view a fixed copy that later appends to the builder cannot change.
		tvTip.text = SpannedString(SpannableStringBuilder().apply {
			append("暂未选择词库，", ForegroundColorSpan(activity.getColor(R.color.color_9EA5BB)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			append("点我选择词库吧", ForegroundColorSpan(activity.getColor(R.color.color_2A76FF)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		})
		// The whole tip is the click target and opens the word bank (no plan yet).
		container.findViewById<View>(R.id.tv_tip).setOnClickListener(WordBankStartClickListener())
	}
}
