/*
 * Sends a tap on a studied-class row to a detail screen chosen by the row's class type. Type "1"
 * opens the open-course screen keyed by main_id. Any other value, null included, opens the
 * systematic-class screen keyed by class_id and passes along the area, major and round ids and
 * names.
 */
package com.ralbeno.android.study

import com.drake.brv.BindingAdapter
import com.ralbeno.android.common.bean.LearningClassGetListResp
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.android.study.activity.SystematicClassCourseDetailsActivity
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.toIntSafe

/**
 * Description: 所学班级列表点击事件
 */
class StudyHomeOnClick(private val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The model is looked up by layoutPosition, not by the position argument.
        val model = adapter.getModel<LearningClassGetListResp.LearningClassGetResp>(holder.layoutPosition)
        if (model.class_type == "1") {
            // 公开课
            OpenCourseDetailsActivity.start(model.main_id.toIntSafe())
        } else {
            // 系统班
            SystematicClassCourseDetailsActivity.start(
                model.class_id.toIntSafe(),
                SystemClassParameterTransfer(model.area_id, model.area_name, model.major_id, model.major_name, model.round_id, model.round_name)
            )
        }
    }
}
