package com.ralbeno.android.study.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityOpenCourseDetailsBinding
import com.ralbeno.android.study.bean.ClassGetOneBean
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone

class OpenCourseDetailsActivity :
    YcBaseActivity<BaseViewModel, ActivityOpenCourseDetailsBinding>() {
    private var mClassGetOne: ClassGetOneBean? = null
    private var mCourseData: CourseData? = null
    /**
     * Falls back to 0 when the launching intent carries no class id.
     */
    private val mClassId: Int by intentExtras(KEY_CLASS_ID, 0)
    private var mTagList: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("课程详情", onBack = { finish() })
        mBind.rv.linear().setup {
            // Expansion is driven by toggling isExpand and rebinding, not by the adapter's
            // animation.
            expandAnimationEnabled = false
            addType<Course>(R.layout.rv_item_online_course_first)
            addType<CourseData>(R.layout.rv_item_open_course_details_lv2)
            bindCourseItem()
            clickRootItem()
            clickLearningMaterials()
        }
        fetchClassGetOne()
    }

    /**
     * 获取课程详情
     */
    private fun fetchClassGetOne() {
        // The request runs inside the refresh callback, so showLoading() triggers the first fetch
        // and each pull-to-refresh repeats it with the same class id.
        mBind.page.onRefresh {
            scope {
                //课程详情
                val result = Post<ClassGetOneBean>("/api/class/getOne") {
                    json("class_id" to mClassId, "class_type" to 1)
                }.await()
                // A null result leaves the title, tags and teacher button as they were.
                result?.let { bean ->
                    if (!bean.tag_list.isNullOrEmpty()) {
                        mTagList = bean.tag_list ?: ""
                        mBind.tagClassType.visible()
                        mBind.tagClassType.setAdapter(TagFlowAdapter.create(
                            bean.tag_list?.split(",")?.toMutableList() ?: ArrayList()
                        ) {
                            setView { parent, _, t: String ->
                                layoutInflater.inflate(R.layout.rtv_tag_name, parent, false)
                                    .apply {
                                        findViewById<RTextView>(R.id.tv_tag).text = t
                                    }
                            }
                        })
                    } else {
                        mBind.tagClassType.gone()
                    }
                    mClassGetOne = bean
                    mBind.tvTitle.text = bean.data?.class_name ?: ""

                    // The contact button appears only when a QR image URL is present; its click
                    // hands that same URL to WebPreviewActivity.
                    mBind.tvContactTheClassTeacher.visibleOrGone(
                        !bean.data?.head_teacher_qr_image.isNullOrEmpty()
                    )
                }
            }
            scope { }
        }.showLoading()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            setOnclick(tvLearningMaterials, tvDownloadCourse, tvContinueLearning, tvContactTheClassTeacher) {
                when (it) {
                    tvLearningMaterials -> {}
                    tvDownloadCourse -> {}
                    tvContinueLearning -> {}
                    tvContactTheClassTeacher -> WebPreviewActivity.intentKey(
                        this@OpenCourseDetailsActivity,
                        Constantkey.KEY_URL,
                        mClassGetOne?.data?.head_teacher_qr_image
                    )

                    else -> {}
                }

            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun BindingAdapter.bindCourseItem() {
        onBind {
            // View types are the layout ids registered with addType, so each branch matches one
            // model class.
            when (itemViewType) {
                R.layout.rv_item_online_course_first -> {
                    getModel<Course>().run {
                        findView<TextView>(R.id.tv_title).text = title
                        findView<TextView>(R.id.tv_teacher_name).text = teacher
                        findView<TextView>(R.id.tv_introduce_course).text = course_remark
                        findView<ImageView>(R.id.iv_unfold).apply {
                            visibleOrGone(isExpand)
                            setUnpackMipmap(isExpand).let { setImageResource(it) }
                        }
                    }
                }

                R.layout.rv_item_open_course_details_lv2 -> {
                    getModel<CourseData>().run {
                        findView<TextView>(R.id.tv_title).text = course_title
                        findView<TextView>(R.id.studying).text =
                            if (isProgress == true) "正在学习..." else "进入学习"
                        findView<ProgressBar>(R.id.progress).apply {
                            visibleOrGone(isProgress == true)
                            // A null progress shows as 0.
                            progress = courseProgress ?: 0
                        }
                        findView<ImageView>(R.id.iv_unfold).apply {
                            visibleOrGone(isExpand)
                            setUnpackMipmap(isExpand).let { setImageResource(it) }
                        }
                        findView<TextView>(R.id.class_hour).text =
                            "共${class_hours}课时，${total_class_hours}学时"
                        findView<TextView>(R.id.tv_material).text =
                            "资料(${course_materials.size})"
                        // The detail area of a CourseData row is shown only while that row is
                        // expanded.
                        findView<View>(R.id.root_course_view_v).apply {
                            visibleOrGone(isExpand)
                        }
                    }
                }
            }
        }
    }

    private fun BindingAdapter.clickRootItem() {
        // Only first-level Course rows toggle on a root click; CourseData rows ignore it. The full
        // refresh rebinds every row so the arrow icons and child views follow the new isExpand.
        onClick(R.id.root_v) {
            if (itemViewType == R.layout.rv_item_online_course_first) {
                val findCourse = getModel<Course>()
                findCourse.isExpand = !findCourse.isExpand
                @SuppressLint("NotifyDataSetChanged")
                this@clickRootItem.notifyDataSetChanged()
            }
        }
    }

    private fun BindingAdapter.clickLearningMaterials() {
        onClick(R.id.iv_learning_materials) {
            // Remembers which CourseData row's materials icon was tapped.
            mCourseData = getModel<CourseData>()
        }
    }

    private fun setUnpackMipmap(itemExpand: Boolean) =
        if (itemExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1

    companion object {
        const val KEY_CLASS_ID = "KEY_CLASS_ID"
        /**
         * Starts from topActivity, so callers need no Context of their own.
         */
        fun start(class_id: Int) {
            topActivity.startActivity<OpenCourseDetailsActivity>(KEY_CLASS_ID to class_id)
        }
    }
}
