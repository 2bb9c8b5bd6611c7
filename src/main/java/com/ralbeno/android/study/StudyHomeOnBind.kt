/*
 * Binds one studied-class row. It builds the title from the area and class names, hides or fills
 * the major and round line, and turns the comma-separated tag string into flow-layout chips. It
 * also hands the teacher list to the row's nested list. Null name parts show as empty text, not
 * the word null.
 */
package com.ralbeno.android.study

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.common.bean.LearningClassGetListResp
import com.ralbeno.android.databinding.RvStudyHomeItemBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible

/**
 * Description: 所学班级列表数据处理
 */
class StudyHomeOnBind(private val fragment: StudyFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<LearningClassGetListResp.LearningClassGetResp>()
        val binding = holder.getBinding<RvStudyHomeItemBinding>()

        // 班级名称
        val tvName = binding.tvName
        if (model.area_name.isNullOrEmpty()) {
            tvName.text = model.class_name ?: ""
        } else {
            // The area goes in full-width brackets before the class name, so area A and class B
            // give （A）B.
            tvName.text = "（${model.area_name ?: ""}）${model.class_name ?: ""}"
        }

        // 班级专业、轮次展示
        if (model.round_name.isNullOrEmpty() && model.major_name.isNullOrEmpty()) {
            binding.tvNameMajor.gone()
        } else {
            binding.tvNameMajor.visible()
            // If only the round is empty, the major name shows alone. If only the major is empty,
            // the line shows just the bracketed round.
            if (model.round_name.isNullOrEmpty()) {
                binding.tvNameMajor.text = model.major_name ?: ""
            } else {
                binding.tvNameMajor.text = "（${model.round_name}）${model.major_name ?: ""}"
            }
        }

        // 班级类型flex标签
        if (model.tag_name_str.isNullOrEmpty()) {
            binding.tagClassType.gone()
        } else {
            binding.tagClassType.visible()
            // Splitting keeps empty pieces, so a tag string like "a,,b" gives three chips, one of
            // them blank.
            binding.tagClassType.adapter = TagFlowAdapter.create<String>(model.tag_name_str?.split(",")?.toMutableList() ?: mutableListOf()) {
                setView { parent, _, item ->
                    val view = fragment.layoutInflater.inflate(R.layout.rtv_tag_name, parent, false)
                    view.findViewById<RTextView>(R.id.tv_tag).text = item
                    view
                }
            }
        }

        // 老师列表展示
        binding.rvTeacher.models = model.teacher_list ?: mutableListOf()
    }
}
