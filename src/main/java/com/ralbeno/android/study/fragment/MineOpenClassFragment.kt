/*
 * Shows the signed-in user's open classes as a paged list, with a row per class and, inside each
 * row, a horizontal strip of its teachers. initView sets up the empty-state view and the list
 * adapter, and lazyLoadData later starts loading. fetchList registers a page callback that posts
 * the page index and appends each result, and showLoading runs that callback for the first time.
 * Tapping a row's go-to-class button opens the detail screen with that class's id.
 */
package com.ralbeno.android.study.fragment

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.withArguments
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.study.StudyRvDivider
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.MineOpenClassResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.bean.TeacherRespItem
import com.ralbeno.android.databinding.FragmentCourseBinding
import com.ralbeno.android.databinding.RvItemTeacherBinding
import com.ralbeno.android.databinding.RvStudyHomeItemBinding
import com.ralbeno.android.study.activity.OpenCourseDetailsActivity
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide
import java.util.ArrayList

/**
 * @Description: 我的公开课列表
 */
class MineOpenClassFragment :
    YcBaseFragment<BaseViewModel, FragmentCourseBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Runs when the page layout reports no data, swapping in this screen's image, message and
        // background for its default empty view.
        mBind.page.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_study_home_empty_bg)
            findViewById<TextView>(R.id.msg).text = "你暂无公开课程"
            findViewById<ConstraintLayout>(R.id.root_empty)
                .setBackgroundColor(getCompatColor(R.color.color_F7F7F9))
        }
        initRv()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }

    private fun initRv() {
        mBind.rv.linear().divider {
            StudyRvDivider(this)
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            addType<MineOpenClassResp>(R.layout.rv_study_home_item)
            onCreate {
                val rvTeacher = findView<RecyclerView>(R.id.rv_teacher)
                // onCreate runs for each new row holder, and the check avoids stacking a second
                // spacing decoration on the nested list if it already has one.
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
                        // this@setup is the nested teacher adapter, so layoutPosition indexes into
                        // the teacher list, not the outer class list.
                        val model = this@setup.getModel<TeacherRespItem>(layoutPosition)
                        EasyGlide.loadCircleImage(
                            binding.rivAvatar,
                            requireContext(),
                            model.img_url ?: "",
                            R.mipmap.ic_default_avatar
                        )
                        binding.tvName.text = model.name ?: ""
                    }
                }
            }
            onBind {
                val model = getModel<MineOpenClassResp>()
                val binding = getBinding<RvStudyHomeItemBinding>()
                binding.tvName.text = model.name ?: ""
                // A string such as "A,B" splits into two tag views. An empty or null string hides
                // the tag area, so a reused row does not keep tags from an earlier class.
                if (!model.tag_name_str.isNullOrEmpty()) {
                    val list = model.tag_name_str?.split(",")?.toMutableList()
                    binding.tagClassType.visible()
                    binding.tagClassType.adapter = TagFlowAdapter.create(list!!) {
                        setView { parent, position, t ->
                            val childView =
                                layoutInflater.inflate(R.layout.rtv_tag_name, parent, false)
                            val tvTag = childView.findViewById<RTextView>(R.id.tv_tag)
                            tvTag.text = t
                            childView
                        }
                    }
                } else {
                    binding.tagClassType.gone()
                }
                // A null teacher list is bound as an empty list, so a reused row clears any
                // earlier teachers.
                binding.rvTeacher.setModels(model.teacher_list ?: ArrayList())
            }

            onClick(R.id.tv_go_to_class) {
                // Reads the class at the clicked holder's position in the outer adapter.
                val model = this@setup.getModel<MineOpenClassResp>(layoutPosition)
                OpenCourseDetailsActivity.start(model.public_class_id.toIntSafe())
            }
        }
    }

    private fun fetchList() {
        // The same block serves the first load, pull-to-refresh and load-more, and index is the
        // page number kept by the page layout.
        mBind.page.onRefresh {
            scope {
                Post<ResponseWithDataList<MutableList<MineOpenClassResp?>?>>("/api/user/publicClassList") {
                    json("page" to index, "page_size" to 10)
                }.await().apply {
                    // Appends the page, and the lambda decides whether more pages remain. For
                    // example, with total 25 and 10 per page, the item counts go 10, 20, 25, and
                    // paging stops once 25 < 25 is false. A null total stops it at once.
                    addData(data ?: ArrayList()) { itemCount < (total ?: 0) }
                }
            }
        }.showLoading()
    }

    companion object {
        /**
         * Creates the fragment with an arguments bundle and no extra values.
         */
        fun newInstance() = MineOpenClassFragment().withArguments()
    }
}
