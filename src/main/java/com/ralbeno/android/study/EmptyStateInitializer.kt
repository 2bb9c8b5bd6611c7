/*
 * Fills an empty-state view by setting its image, writing a three-part colored message into the
 * msg TextView, and passing that TextView and the image to setOnclick with
 * PostFragmentPositionOnClick as the handler. The second argument of the function type is ignored.
 */
package com.ralbeno.android.study

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dylanc.longan.parseColor
import com.ralbeno.android.R
import com.ralbeno.common.ext.setOnclick

object EmptyStateInitializer : (View, Any?) -> Unit by { emptyView, _ ->
    emptyView.findViewById<TextView>(R.id.msg).run {
        emptyView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_study_home_empty_bg)
        val spBuilder = SpannableStringBuilder()
        // Arguments are evaluated left to right, so start is the length before the append and end
        // is the length after it. Each span therefore covers only the text just appended: 0..9,
        // then 9..11, then 11..13.
        spBuilder.setSpan(
            ForegroundColorSpan("#9EA5BB".parseColor()),
            spBuilder.length,
            spBuilder.append("你暂无课程，可以去").length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spBuilder.setSpan(
            ForegroundColorSpan("#2A76FF".parseColor()),
            spBuilder.length,
            spBuilder.append("首页").length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spBuilder.setSpan(
            ForegroundColorSpan("#9EA5BB".parseColor()),
            spBuilder.length,
            spBuilder.append("看看").length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text = SpannedString(spBuilder)
        setOnclick(this, emptyView.findViewById(R.id.iv), onClick = PostFragmentPositionOnClick)
    }
}
