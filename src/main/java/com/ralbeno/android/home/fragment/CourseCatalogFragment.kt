/*
 * Shows a course outline as a two-level expandable list: Course rows can be expanded or collapsed,
 * and CourseData rows show a numbered lesson with its date, time range, teacher avatar and name.
 * initView sets up the adapter, and lazyLoadData then posts the class id from the shared
 * OpenClassDetailsVM and assigns the returned list as the adapter's models.
 */
package com.ralbeno.android.home.fragment

import android.os.Bundle
import androidx.annotation.DrawableRes
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.databinding.CommonRvBinding
import com.ralbeno.android.databinding.RvItemCourseCatalogLv1Binding
import com.ralbeno.android.databinding.RvItemCourseCatalogLv3Binding
import com.ralbeno.android.home.vm.OpenClassDetailsVM
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.toIntSafe
import me.bzcoder.easyglide.EasyGlide.loadCircleImage

/**
 * 课程大纲
 */
class CourseCatalogFragment : YcBaseFragment<OpenClassDetailsVM, CommonRvBinding>() {

    companion object {
        fun newInstance() = CourseCatalogFragment().withArguments()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchClassGetOne()
    }

    private fun initRv() {
        mBind.rv.linear().setup {
            // 禁用展开动画
            setExpandAnimationEnabled(false)
            // Each model class maps to its own layout, so itemViewType equals that layout id,
            // which the click handler below compares against.
            addType<Course> { R.layout.rv_item_course_catalog_lv1 }
            addType<CourseData> { R.layout.rv_item_course_catalog_lv3 }
            onBind {
                when (val model = getModel<Any>()) {
                    is Course -> {
                        getBinding<RvItemCourseCatalogLv1Binding>().apply {
                            tvTitle.text = model.name ?: ""
                            // The arrow icon is chosen from itemExpand when the row is bound, so
                            // it changes only when the row is bound again after a toggle.
                            ivUpDown.setImageResource(model.itemExpand.setUnpackMipmapLv1())
                        }
                    }

                    is CourseData -> {
                        getBinding<RvItemCourseCatalogLv3Binding>().apply {
                            // itemGroupPosition is zero-based, so the first lesson in a group
                            // passes 1 to formatNumber.
                            tvNum.text = "${(model.itemGroupPosition + 1).formatNumber()}."
                            tvTitle.text = model.subject_name ?: ""
                            // Builds "date start-end", for example "2024/05/01 19:00-20:30"; the
                            // end date is never shown.
                            tvTime.text =
                                "${model.live_start_time.formatDateString(newFormat = "yyyy/MM/dd")} " +
                                        "${model.live_start_time.formatDateString(newFormat = "HH:mm")}-" +
                                        model.live_end_time.formatDateString(newFormat = "HH:mm")
                            rivAvatar.loadCircleImage(context, model.img_url)
                            tvTeacherName.text = model.teacher_name ?: ""
                        }
                    }
                }
            }
            // Rows from the lesson layout match the id but ignore the click.
            onClick(R.id.root_v) {
                // 一级布局点击时展开或收起
                if (itemViewType == R.layout.rv_item_course_catalog_lv1) expandOrCollapse()
            }
        }
    }

    /**
     * 根据收起、展开更换图片
     */
    @DrawableRes
    private fun Boolean.setUnpackMipmapLv1() = if (this) R.mipmap.ic_course_outline_lv1_unfold else R.mipmap.ic_course_outline_lv1_pack_up

    private fun fetchClassGetOne() {
        scopeNetLife {
            // A null response skips the let, so the list keeps whatever models it already had.
            Post<MutableList<Course>?>("/api/class/courseGetList") {
                json(
                    "class_id" to mViewModel.public_class_id.toIntSafe(),
                    "class_type" to 1,
                    "type" to 1,
                )
            }.await()?.let { mBind.rv.bindingAdapter.models = it }
        }
    }
}
