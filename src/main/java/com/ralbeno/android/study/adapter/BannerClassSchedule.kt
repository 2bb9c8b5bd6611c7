/*
 * Turns a list of CourseData into banner pages. Each page shows the course's start hour, subject,
 * teacher, class type and a status badge. The banner library calls onCreateHolder to inflate the
 * page layout and wrap it in a holder that binds the views once. It then calls onBindView for each
 * page to fill in the text, pick the status text, color and left icon, and attach two click
 * handlers. Tapping the course area opens the classroom through CourseHelper, and tapping the
 * class label opens a class details screen chosen by class_type.
 */
package com.ralbeno.android.study.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.parseColor
import com.ralbeno.android.R
import com.ralbeno.android.databinding.BannerItemClassScheduleBinding
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.android.study.activity.SystematicClassCourseDetailsActivity
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.doOnClick
import com.ralbeno.common.ext.toIntSafe
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerClassSchedule(mList: MutableList<CourseData>) :
    BannerAdapter<CourseData, BannerClassSchedule.BannerClassScheduleHolder>(mList) {

    /**
     * Runs only when a new page view is needed, so the binding lookup happens once here through
     * the holder and not on every bind.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerClassScheduleHolder {
        val view = BannerUtils.getView(parent, R.layout.banner_item_class_schedule)
        return BannerClassScheduleHolder(view)
    }

    override fun onBindView(
        holder: BannerClassScheduleHolder?,
        data: CourseData?,
        position: Int,
        size: Int
    ) {
        // Returns early on a null holder, but null data is still bound, with each field read
        // through a safe call.
        holder ?: return
        //开始时间
        holder.binding.tvTime.text = data?.start_time_for_hour
        //科目
        holder.binding.tvCourseName.text = data?.subject_name
        //老师
        holder.binding.tvTeacherName.text = "讲师:${data?.teacher_name}"
        //班型名称
        holder.binding.rtvClassName.text = "班型:${data?.class_name}"
        // The status depends on course_type: type 1 uses open_status, types 2 and 3 use
        // is_on_study, and any other type leaves tvStatus as it was.
        when (data?.course_type) {
            "1" -> {
                // 1-未开始 2-直播中
                when (data?.open_status.toIntSafe()) {
                    1 -> {
                        holder.binding.tvStatus.setTextColor("#14BC65".parseColor())
                        holder.binding.tvStatus.text = "未开始"
                        holder.binding.tvStatus.helper.setIconNormalLeft(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.mipmap.ic_have_not_started
                            )
                        )
                    }
                    2 -> {
                        holder.binding.tvStatus.setTextColor("#FF0200".parseColor())
                        holder.binding.tvStatus.text = "直播中"
                        holder.binding.tvStatus.helper.setIconNormalLeft(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.mipmap.ic_live
                            )
                        )
                    }
                    else -> {}
                }
            }
            "2", "3" -> {
                // 1-已学习，其他-未学习
                if (data?.is_on_study == "1") {
                    holder.binding.tvStatus.setTextColor("#14BC65".parseColor())
                    holder.binding.tvStatus.text = "已学习"
                    holder.binding.tvStatus.helper.setIconNormalLeft(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.mipmap.ic_learned
                        )
                    )
                } else {
                    // Any is_on_study value other than "1", null included, shows the not-learned
                    // state.
                    holder.binding.tvStatus.setTextColor("#2A76FF".parseColor())
                    holder.binding.tvStatus.text = "未学习"
                    holder.binding.tvStatus.helper.setIconNormalLeft(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.mipmap.ic_not_learned
                        )
                    )
                }
            }
            else -> {}
        }
        // The listeners are set again on every bind, so each click uses the data of the page that
        // is bound at that moment.
        holder.binding.rrlCourse.doOnClick {
            // The ClassroomInfo is built even when data is null, but the navigation below happens
            // only when data exists.
            val classroomInfo = ClassroomInfo(
                data?.sub_subject_id.toIntSafe(),
                data?.subject_name,
                data?.teacher_name,
                data?.img_url
            )
            if (data != null) {
                CourseHelper.gotoClass(holder.itemView.context, data, classroomInfo)
            }
        }

        // A class_type of "1" opens the open-course details, "2" does nothing, and any other
        // value, null included, opens the systematic details with area, major and round passed
        // along.
        holder.binding.rtvClassName.doOnClick {
            when (data?.class_type) {
                "1" -> OpenCourseDetailsActivity.start(data?.class_id.toIntSafe())
                "2" -> {
                }
                else -> SystematicClassCourseDetailsActivity.start(
                    data?.class_id.toIntSafe(), SystemClassParameterTransfer(
                        data?.area_id,
                        data?.area_name,
                        data?.major_id,
                        data?.major_name,
                        data?.round_id,
                        data?.round_name
                    )
                )
            }
        }
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter, and its view binding is
     * made once at construction.
     */
    inner class BannerClassScheduleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: BannerItemClassScheduleBinding = BannerItemClassScheduleBinding.bind(view)
    }
}
