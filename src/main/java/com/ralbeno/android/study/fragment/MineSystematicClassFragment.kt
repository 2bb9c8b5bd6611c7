/*
 * Shows a paged list of the user's systematic classes, each row with a class name, an optional
 * round/major line, tags split from a comma string and a horizontal strip of teachers. initView
 * sets up the empty-state view and the outer adapter; lazyLoadData then registers the refresh
 * callback and starts loading. Each refresh or load-more posts the page index to the class-list
 * endpoint and appends the results until the shown count reaches the reported total. Tapping a
 * row's go-to-class button opens the course details screen with that row's ids and names.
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
import com.ralbeno.android.common.bean.MineSystematicClassResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.bean.TeacherRespItem
import com.ralbeno.android.databinding.FragmentCourseBinding
import com.ralbeno.android.databinding.RvItemTeacherBinding
import com.ralbeno.android.databinding.RvStudyHomeItemBinding
import com.ralbeno.android.study.activity.SystematicClassCourseDetailsActivity
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide

class MineSystematicClassFragment : YcBaseFragment<BaseViewModel, FragmentCourseBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The onEmpty block runs against the empty-state layout, so these lookups find its image,
        // message and root views, not the fragment's own views.
        mBind.page.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_study_home_empty_bg)
            findViewById<TextView>(R.id.msg).text = "你暂无系统课程"
            findViewById<ConstraintLayout>(R.id.root_empty).setBackgroundColor(getCompatColor(R.color.color_F7F7F9))
        }
        initRv()
    }

    /**
     * The request starts only when the base fragment calls lazyLoadData, not in initView.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }

    private fun initRv() {
        // The outer divider is also drawn before the first row and after the last.
        mBind.rv.linear().divider {
            StudyRvDivider(this)
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            addType<MineSystematicClassResp>(R.layout.rv_study_home_item)
            // onCreate runs once per new view holder, so each row's teacher list gets its divider
            // and adapter once and keeps them across rebinds; the itemDecorationCount check stops
            // a second 7-unit divider from stacking on the same RecyclerView.
            onCreate {
                val rvTeacher = findView<RecyclerView>(R.id.rv_teacher).apply {
                    if (itemDecorationCount <= 0) {
                        divider {
                            setDivider(7, true)
                            setColor(Color.TRANSPARENT)
                        }
                    }
                }
                rvTeacher.linear(RecyclerView.HORIZONTAL).setup {
                    addType<TeacherRespItem>(R.layout.rv_item_teacher)
                    onBind {
                        val binding = getBinding<RvItemTeacherBinding>()
                        // A missing image url becomes an empty string, and ic_default_avatar is
                        // passed as the placeholder.
                        val item = getModel<TeacherRespItem>(layoutPosition)
                        EasyGlide.loadCircleImage(
                            binding.rivAvatar,
                            requireContext(),
                            item.img_url ?: "",
                            R.mipmap.ic_default_avatar
                        )
                        binding.tvName.text = item.name ?: ""
                    }
                }
            }
            onBind {
                val model = getModel<MineSystematicClassResp>()
                with(getBinding<RvStudyHomeItemBinding>()) {
                    // With area "A" and class "B" the title is "（A）B"; with no area it is just
                    // "B".
                    if (model.area_name.isNullOrEmpty()) {
                        tvName.text = model.class_name ?: ""
                    } else {
                        tvName.text = "（${model.area_name ?: ""}）${model.class_name ?: ""}"
                    }
                    // The second line is hidden only when both round and major are empty; round
                    // "R" with no major shows "（R）".
                    if (model.round_name.isNullOrEmpty() && model.major_name.isNullOrEmpty()) {
                        tvNameMajor.gone()
                    } else {
                        tvNameMajor.visible()
                        if (model.round_name.isNullOrEmpty()) {
                            tvNameMajor.text = model.major_name ?: ""
                        } else {
                            tvNameMajor.text = "（${model.round_name}）${model.major_name ?: ""}"
                        }
                    }
                    model.tag_name_str.apply {
                        if (isNullOrEmpty()) {
                            tagClassType.gone()
                        } else {
                            // A tag string "x,y" gives two tag views, and a new adapter is built
                            // on every bind.
                            val stringList = model.tag_name_str?.split(",")?.toMutableList()
                            tagClassType.visible()
                            tagClassType.adapter = TagFlowAdapter.create(stringList ?: mutableListOf()) {
                                setView { parent, _, item ->
                                    layoutInflater.inflate(R.layout.rtv_tag_name, parent, false).also {
                                        it.findViewById<RTextView>(R.id.tv_tag).text = item
                                    }
                                }
                            }
                        }
                    }
                    // A null teacher list sets an empty list, so a recycled row does not keep the
                    // previous class's teachers.
                    rvTeacher.setModels(model.teacher_list ?: mutableListOf())
                }
            }
            onClick(R.id.tv_go_to_class) {
                // class_id goes through toIntSafe before it is passed to the details screen.
                val model = getModel<MineSystematicClassResp>(layoutPosition)
                SystematicClassCourseDetailsActivity.start(
                    model.class_id.toIntSafe(),
                    SystemClassParameterTransfer(
                        model.area_id,
                        model.area_name,
                        model.major_id,
                        model.major_name,
                        model.round_id,
                        model.round_name
                    )
                )
            }
        }
    }

    private fun fetchList() {
        mBind.page.onRefresh {
            scope {
                val ret = Post<ResponseWithDataList<MutableList<MineSystematicClassResp?>?>>("/api/user/classList") {
                    // index is the page's current page number; the page size is fixed at 10.
                    json("page" to index, "page_size" to 10)
                }.await()
                // The lambda reports whether more pages exist: with total 25, after three loads
                // itemCount is 25, so loading stops. A null total counts as 0, which ends paging
                // after the first load.
                addData(ret.data ?: mutableListOf()) { itemCount < (ret.total ?: 0) }
            }
        }.showLoading()
    }

    companion object {

        fun newInstance(): MineSystematicClassFragment {
            // withArguments is called with no pairs, so the fragment needs no input.
            return MineSystematicClassFragment().withArguments()
        }

    }

}
