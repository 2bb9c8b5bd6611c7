/*
 * Loads the class's last-studied subject and fills the resume banner from it, then loads the
 * class's course list and gives it to the RecyclerView adapter. The two requests run one after the
 * other, because the list request sends the subject id from the first response. The banner result
 * is also kept in mCourseData for later use by the activity.
 */
package com.ralbeno.android.study.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.drake.brv.utils.bindingAdapter
import com.drake.net.Post
import com.dylanc.longan.parseColor
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import kotlinx.coroutines.CoroutineScope

internal suspend fun OpenCourseDetailsActivity.fetchClassGetOneBody(coroutineScope: CoroutineScope) {
    val data = coroutineScope.Post<ResponseWithData<CourseData>>("/api/subject/lastLearning") {
        json("class_id" to mClassId, "class_type" to 1)
    }.await()
    // If the response or its data is null, the whole banner is hidden and mCourseData keeps its
    // previous value.
    data?.data?.let {
        mBind.llLast.visible()
        mBind.tvSubjectName.text = it.subject_name ?: ""
        mCourseData = it
        // is_live is compared as the string "1", so any other value, including null, takes the
        // recorded-lesson branch.
        if (it.is_live == "1") {
            mBind.tvHaveLearned.gone()
            mBind.tvLive.visible()
            mBind.tvLive.text = it.live_name ?: "直播中"
        } else {
            // The label is hidden when the minute count is 0 or less.
            if (it.current_min.toIntSafe() <= 0) {
                mBind.tvHaveLearned.gone()
            } else {
                mBind.tvHaveLearned.run {
                    // Builds grey "已学", blue minutes, then grey "分钟". For example, current_min
                    // "12" gives spans over 0–2, 2–4 and 4–6.
                    val stringBuilder = SpannableStringBuilder()
                    val color1 = "#9EA5BB".parseColor()
                    ForegroundColorSpan(color1).apply {
                        val start1 = stringBuilder.length
                        stringBuilder.append("已学")
                        val end1 = stringBuilder.length
                        stringBuilder.setSpan(this, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    val color2 = "#2A76FF".parseColor()
                    ForegroundColorSpan(color2).apply {
                        val start2 = stringBuilder.length
                        stringBuilder.append("${it.current_min}")
                        val end2 = stringBuilder.length
                        stringBuilder.setSpan(this, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    val color3 = "#9EA5BB".parseColor()
                    ForegroundColorSpan(color3).apply {
                        val start3 = stringBuilder.length
                        stringBuilder.append("分钟")
                        val end3 = stringBuilder.length
                        stringBuilder.setSpan(this, start3, end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    text = SpannedString(stringBuilder)
                    visible()
                }

            }
            // The live label is hidden in every non-live case.
            mBind.tvLive.gone()
        }
    } ?: run {
        mBind.llLast.gone()
    }
    val courses = coroutineScope.Post<MutableList<Course>>("/api/class/courseGetList") {
        json(
            "class_id" to mClassId,
            "class_type" to 1,
            "last_study_subject_id" to data?.data?.subject_id.toIntSafe(),
            "type" to 1,
            "id" to 0,
            "modular_id" to 0
        )
    }.await()
    // If the list comes back null, the adapter keeps whatever models it already had.
    courses?.let {
        mBind.rv.bindingAdapter.models = it
    }
}
