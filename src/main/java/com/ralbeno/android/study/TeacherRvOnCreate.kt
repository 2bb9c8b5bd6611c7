/*
 * Prepares the nested teacher list inside a studied-class row when the row's holder is created. It
 * adds one transparent 7 dp spacer decoration and sets up a horizontal adapter. Each item in that
 * adapter shows a circular avatar and the teacher's name. The data comes later, when the outer row
 * binds its teacher list.
 */
package com.ralbeno.android.study

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ralbeno.android.R
import com.ralbeno.android.common.bean.TeacherRespItem
import com.ralbeno.android.databinding.RvItemTeacherBinding
import me.bzcoder.easyglide.EasyGlide

/**
 * Description: 所学班级列表条目中老师列表的初始化
 */
class TeacherRvOnCreate(private val fragment: StudyFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val rvTeacher = holder.findView<RecyclerView>(R.id.rv_teacher)
        // 分隔线（只添加一次）
        if (rvTeacher.itemDecorationCount <= 0) {
            rvTeacher.divider {
                setDivider(7, true)
                setColor(Color.TRANSPARENT)
            }
        }
        rvTeacher.linear(RecyclerView.HORIZONTAL).setup {
            addType<TeacherRespItem>(R.layout.rv_item_teacher)
            onBind {
                val binding = getBinding<RvItemTeacherBinding>()
                val model = this@setup.getModel<TeacherRespItem>(layoutPosition)
                EasyGlide.loadCircleImage(binding.rivAvatar, fragment.requireContext(), model.img_url ?: "", R.mipmap.ic_default_avatar)
                binding.tvName.text = model.name ?: ""
            }
        }
    }
}
