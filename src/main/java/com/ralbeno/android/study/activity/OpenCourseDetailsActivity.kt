/*
 * Shows one class's details for the class id passed in the launching intent. initView sets up the
 * toolbar and a two-level list of Course rows and CourseData lesson rows, whose binding and clicks
 * are handed to separate handler objects built from the adapter and this activity. It then
 * registers a refresh handler and shows the loading state. Each refresh runs two coroutines: one
 * posts to /api/class/getOne and fills the tags, title, contact button and mClassGetOne, and the
 * other runs fetchClassGetOneBody with the refresh layout.
 */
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
    /**
     * Null until a getOne response arrives, so tapping the contact button before then passes a
     * null URL.
     */
    internal var mClassGetOne: ClassGetOneBean? = null
    internal var mCourseData: CourseData? = null
    /**
     * Falls back to 0 when the intent has no KEY_CLASS_ID extra; start() always supplies it.
     */
    internal val mClassId: Int by intentExtras(KEY_CLASS_ID, 0)
    /**
     * Raw comma-separated tag text from the last response that had tags; a later response without
     * tags leaves it unchanged.
     */
    internal var mTagList: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("课程详情", onLeftClick = { finish() })
        mBind.rv.linear().setup {
            // Opening or closing a group refreshes the whole list instead of animating the rows.
            expandAnimationEnabled = false
            addType<Course>(AddTypeLayout1(R.layout.rv_item_online_course_first))
            addType<CourseData>(AddTypeLayout2(R.layout.rv_item_open_course_details_lv2))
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
        // The block runs on every pull-to-refresh and also for the first load, which showLoading()
        // at the end starts.
        mBind.page.onRefresh {
            // The header request and the body load run in two separate scopes, so neither waits
            // for the other.
            scope {
                //课程详情
                val result = Post<ClassGetOneBean>("/api/class/getOne") {
                    json("class_id" to mClassId, "class_type" to 1)
                }.await()
                // A null response leaves the header views as they were.
                result?.let { bean ->
                    if (!bean.tag_list.isNullOrEmpty()) {
                        mTagList = bean.tag_list ?: ""
                        mBind.tagClassType.visible()
                        // The tag string is split on commas, so "a,b" gives two tags, each shown
                        // in its own rtv_tag_name view.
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

                    // The button is shown only when the response has a non-empty QR image URL.
                    mBind.tvContactTheClassTeacher.visibleOrGone(
                        !bean.data?.head_teacher_qr_image.isNullOrEmpty()
                    )
                }
            }
            scope { fetchClassGetOneBody(this) }
        }.showLoading()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            // The three learning buttons share one DetailsClickListener built from the binding and
            // this activity, and it is invoked with the tapped view. The contact button opens a
            // web preview of the teacher's QR image.
            setOnclick(tvLearningMaterials, tvDownloadCourse, tvContinueLearning, tvContactTheClassTeacher) {
                when (it) {
                    tvLearningMaterials, tvDownloadCourse, tvContinueLearning ->
                        DetailsClickListener(this, this@OpenCourseDetailsActivity)(it)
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

    private fun BindingAdapter.bindCourseItem() {
        // Row binding for both item types is handled by OnBindCourseItem, which receives the
        // adapter and this activity.
        onBind(OnBindCourseItem(this, this@OpenCourseDetailsActivity))
    }

    private fun BindingAdapter.clickRootItem() {
        // A first-level Course row opens or closes its lessons; a lesson row plays it.
        onClick(R.id.root_v, OnClickCourseItem(this))
    }

    private fun BindingAdapter.clickLearningMaterials() {
        // Taps on a row's learning-materials icon go to LearningMaterialsItemClick.
        onClick(R.id.iv_learning_materials, LearningMaterialsItemClick(this, this@OpenCourseDetailsActivity))
    }

    /**
     * Maps the expanded state to an arrow icon: true gives ic_unfold_lv1 and false gives
     * ic_pack_up_lv1.
     */
    internal fun setUnpackMipmap(itemExpand: Boolean) =
        if (itemExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1

    companion object {
        const val KEY_CLASS_ID = "KEY_CLASS_ID"
        /**
         * Uses topActivity, so callers can open the screen without passing a Context.
         */
        fun start(class_id: Int) {
            topActivity.startActivity<OpenCourseDetailsActivity>(KEY_CLASS_ID to class_id)
        }
    }
}
