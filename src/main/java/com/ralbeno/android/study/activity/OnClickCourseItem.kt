/*
 * Handles clicks on the two-level course list: header rows expand or collapse, and child rows open
 * the class through CourseHelper with a ClassroomInfo built from the row's data.
 */
package com.ralbeno.android.study.activity

import com.drake.brv.BindingAdapter
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.toIntSafe

internal class OnClickCourseItem(
  private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
  override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
    when (holder.itemViewType) {
      R.layout.rv_item_online_course_first -> {
        holder.expandOrCollapse()
      }
      R.layout.rv_item_open_course_details_lv2 -> {
        val model = adapter.getModel<CourseData>(holder.layoutPosition)
        // Locked rows return silently, with no toast; only unlocked rows reach the label check
        // below.
        if (model.lock_status != "1") {// lock_status 未解锁
          return
        }
        if (model.open_status_name == "\u672a\u5f00\u8bfe") {
          Toaster.show("\u5f53\u524d\u8bfe\u7a0b\u672a\u5230\u5f00\u8bfe\u65f6\u95f4")
          return
        }

        // The subject id goes through toIntSafe, as in the course-list request body.
        val classroomInfo = ClassroomInfo(
          model.subject_id.toIntSafe(),
          model.subject_name,
          model.teacher_name,
          model.img_url
        )
        CourseHelper.gotoClass(holder.context, model, classroomInfo)
      }
    }
  }
}
