/*
 * Shows one course class: it loads its details, its last-studied lesson and its module list, then
 * pages through one fragment per module with tabs. initView copies the intent extras into the view
 * model and registers a refresh callback on the state layout. That callback runs three independent
 * network requests, each filling its own views and storing results in the view model. The click
 * handlers later read those stored results, so buttons that depend on them do nothing until the
 * matching request has returned data.
 */
package com.ralbeno.android.study.activity

import android.os.Bundle
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.databinding.ActivitySystemClassCourseDetailsBinding
import com.ralbeno.android.download.course.CourseDLAddingActivity
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.ClassGetOneBean
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.bean.ModularRespBean
import com.ralbeno.android.study.dialog.FiltrateDialog
import com.ralbeno.android.study.fragment.SystematicClassFragment
import com.ralbeno.android.study.vm.SystematicClassCourseDetailsVM
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone

/**
 * 系统课详情
 *
 */
class SystematicClassCourseDetailsActivity : YcBaseActivity<SystematicClassCourseDetailsVM, ActivitySystemClassCourseDetailsBinding>() {

    /**
     * Index of the selected page, updated by the page listener. It is passed to the filter dialog
     * as the preselected entry.
     */
    private var currentPosition = 0
    /**
     * Parallel to titleList: the fragment at index i is the page whose tab title is titleList[i].
     * Both lists are cleared and refilled on every refresh.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val titleList = mutableListOf<String>()
    /**
     * Falls back to 0 when the intent has no class id.
     */
    private val mClassId by intentExtras(KEY_CLASS_ID, 0)
    /**
     * Nullable, so every read below goes through safe calls.
     */
    private val mParameterBean by intentExtras<SystemClassParameterTransfer?>(KEY_PARAMETER_BEAN)


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("课程详情", onLeftClick = { finish() })
        // Created by reflection, which needs a public no-argument constructor on BaseText.
        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(mBind.tabLayout)
        text.setNormalTextBold_2(false)
            .setSelectTextBold_2(true)
            .setNormalTextSize_2(14f)
            .setSelectTextSize_2(16f)
            .bind()
        mBind.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
        // The view model gets the extras before the first request so it can use them later.
        mViewModel.mClassId = mClassId
        mViewModel.mParameterBean = mParameterBean
        fetchClassGetOne()
    }

    /**
     * The three scope blocks run concurrently and may finish in any order. Each touches separate
     * views, so no block depends on another. showLoading starts the refresh; a later refresh runs
     * all three again.
     */
    private fun fetchClassGetOne() {
        mBind.state.onRefresh {
            scope {
                // A null response ends this block early, leaving the tags, title and teacher
                // button as they were.
                val data = Post<ClassGetOneBean>("/api/class/getOne") {
                    json(
                        "class_id" to mClassId,
                        "class_type" to 3,
                    )
                }.await() ?: return@scope
                // The tag string is split on commas, so "a,b" becomes two tags. Its raw form is
                // also kept in the view model for the materials screen.
                val splitTag = data.tag_list?.split(",")?.toMutableList()
                if (!data.tag_list.isNullOrEmpty()) {
                    mViewModel.mTagList = data.tag_list
                    mBind.tagClassType.visible()
                    mBind.tagClassType.adapter = TagFlowAdapter.create(splitTag ?: mutableListOf()) {
                        setView { parent, _, item ->
                            val view = layoutInflater.inflate(R.layout.rtv_tag_name, parent, false)
                            view.findViewById<RTextView>(R.id.tv_tag).text = item
                            view
                        }
                    }
                } else mBind.tagClassType.gone()
                mViewModel.mClassName = data.data?.class_name
                mViewModel.mClassGetOne = data
                // Example: area_name "X" and class_name "Y" give the title "（X）Y"; with no area
                // name it is just "Y".
                if (mParameterBean?.area_name.isNullOrEmpty()) {
                    mBind.tvTitle.text = data.data?.class_name ?: ""
                } else {
                    mBind.tvTitle.text = "（${mParameterBean?.area_name ?: ""}）" + (data.data?.class_name ?: "")
                }
                // The line is hidden only when both round and major names are empty. Round "R"
                // with no major name shows "（R）".
                if (mParameterBean?.round_name.isNullOrEmpty()
                    && mParameterBean?.major_name.isNullOrEmpty()
                ) {
                    mBind.tvNameMajor.gone()
                } else {
                    mBind.tvNameMajor.visible()
                    if (mParameterBean?.round_name.isNullOrEmpty()) {
                        mBind.tvNameMajor.text = mParameterBean?.major_name ?: ""
                    } else {
                        mBind.tvNameMajor.text = "（${mParameterBean?.round_name}）" + (mParameterBean?.major_name ?: "")
                    }
                }
                // The contact button appears only when the class has a non-empty teacher QR image.
                mBind.tvContactTheClassTeacher.visibleOrGone(!data.data?.head_teacher_qr_image.isNullOrEmpty())
            }

            scope {
                val data = Post<ResponseWithData<CourseData>>("/api/subject/lastLearning") {
                    json(
                        "class_id" to mClassId,
                        "class_type" to 3,
                    )
                }.await()?.data
                // With no last-learning record the whole continue-learning row is hidden, and
                // mCourseData stays unset.
                if (data == null) {
                    mBind.llLast.gone()
                } else {
                    mBind.tvSubjectName.text = data.subject_name ?: ""
                    mViewModel.mLastStudySubjectId = data.subject_id.toIntSafe()
                    mViewModel.mCourseData = data
                    // Only the exact string "1" counts as live. A null live_name shows "直播中", but
                    // an empty one is shown as is.
                    if (data.is_live == "1") {
                        mBind.tvHaveLearned.gone()
                        mBind.tvLive.visible()
                        mBind.tvLive.text = if (data.live_name != null) data.live_name else "直播中"
                    } else {
                        // Example: 25 minutes renders "已学25分钟", with the number in blue between
                        // grey text. Zero or less hides the label.
                        if (data.current_min.toIntSafe() > 0) {
                            mBind.tvHaveLearned.text = buildSpannedString {
                                color(parseColor("#9EA5BB")) { append("已学") }
                                color(parseColor("#2A76FF")) { append(data.current_min.toString()) }
                                color(parseColor("#9EA5BB")) { append("分钟") }
                            }
                            mBind.tvHaveLearned.visible()
                        } else {
                            mBind.tvHaveLearned.gone()
                        }
                        mBind.tvLive.gone()
                    }
                }
            }

            scope {
                // The large page size asks for every module on a single page. Round, area and
                // major ids are sent after toIntSafe conversion.
                val data = Post<ModularRespBean>("/api/study/modularGetList") {
                    json(
                        "page" to 1,
                        "page_size" to 5000,
                        "class_id" to mClassId,
                        "class_type" to 3,
                        "type" to 2,
                        "round_id" to mParameterBean?.round_id.toIntSafe(),
                        "area_id" to mParameterBean?.area_id.toIntSafe(),
                        "major_id" to mParameterBean?.major_id.toIntSafe(),
                    )
                }.await() ?: return@scope
                // Clearing first keeps a second refresh from appending duplicate pages and tabs.
                fragmentList.clear()
                titleList.clear()
                // Each module becomes a fragment built from the module serialized to JSON, the
                // response-level name and the round id. Its tab title is the module name, or ""
                // when missing.
                data.data?.forEachIndexed { _, modularGetListBean ->
                    fragmentList.add(
                        SystematicClassFragment.newInstance(
                            modularGetListBean.toJson(),
                            data.name,
                            mParameterBean?.round_id.toIntSafe()
                        )
                    )
                    titleList.add(modularGetListBean?.name ?: "")
                }
                // The course outline button is shown only when is_hac_knowledge_video is "1".
                mBind.tvCourseOutline.visibleOrGone(data.is_hac_knowledge_video == "1")
                // The pager gets its adapter before the tab layout is attached, so the tabs take
                // their titles from titleList.
                mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
                mBind.tabLayout.setupWithViewPager(mBind.vp)
            }

        }.showLoading()
    }


    /**
     * A single handler serves all six views and chooses the action by which view was clicked.
     */
    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            setOnclick(
                tvLearningMaterials,
                tvDownloadCourse,
                ivFiltrate,
                tvCourseOutline,
                tvContactTheClassTeacher,
                tvContinueLearning
            ) {
                when (it) {
                    // Download and learning materials both go through checkLogin before opening
                    // their screens.
                    tvDownloadCourse -> checkLogin { CourseDLAddingActivity.start(mClassId, mParameterBean) }
                    tvLearningMaterials -> checkLogin {
                        LearningMaterialsLevel2Activity.start(
                            mClassId.toString(),
                            "3",
                            mViewModel.mClassName ?: "",
                            mViewModel.mTagList ?: "",
                            mParameterBean
                        )
                    }
                    ivFiltrate -> showFilterDialog()
                    tvCourseOutline -> {
                        // Area and major ids are passed as null when absent, while the round id is
                        // always converted.
                        val areaId = if (mParameterBean?.area_id != null) mParameterBean?.area_id.toIntSafe() else null
                        val majorId = if (mParameterBean?.major_id != null) mParameterBean?.major_id.toIntSafe() else null
                        CourseOutlineActivity.start(
                            mClassId,
                            mParameterBean?.round_id.toIntSafe(),
                            areaId,
                            majorId
                        )

                    }
                    // Does nothing until the last-learning request has stored course data.
                    tvContinueLearning -> mViewModel.mCourseData?.let { courseData ->
                        CourseHelper.gotoClass(
                            this@SystematicClassCourseDetailsActivity,
                            courseData,
                            ClassroomInfo(
                                courseData.subject_id.toIntSafe(),
                                courseData.subject_name,
                                courseData.teacher_name,
                                courseData.img_url,
                            )
                        )
                    }
                    // Uses source_appid and jump_url from the class details response. If that
                    // response has not arrived, the app id is null and the URL is "".
                    tvContactTheClassTeacher -> ThirdPartyHelper.INSTANCE.handleMiniProgram(
                        mViewModel.mClassGetOne?.source_appid,
                        mViewModel.mClassGetOne?.jump_url ?: "",
                    )
                }
            }
        }
    }

    /**
     * Drag is disabled. The dialog lists the current tab titles with the current page preselected,
     * and reports the chosen index to onSubjectFilter.
     */
    private fun showFilterDialog() {
        XPopup.Builder(this)
            .enableDrag(false)
            .asCustom(FiltrateDialog(this, currentPosition, titleList, ::onSubjectFilter))
            .show()
    }

    /**
     * Changing currentItem fires onPageSelected, which updates currentPosition for the next time
     * the dialog opens.
     */
    private fun onSubjectFilter(position: Int) {
        mBind.vp.currentItem = position
    }


    companion object {

        /**
         * The same key is written by start and read by the mClassId delegate.
         */
        const val KEY_CLASS_ID = "KEY_CLASS_ID"

        const val KEY_PARAMETER_BEAN = "KEY_PARAMETER_BEAN"


        /**
         * Launches from whichever activity is on top. The bean is non-null here even though it is
         * read back as nullable.
         */
        fun start(
            class_id: Int,
            bean: SystemClassParameterTransfer
        ) {
            topActivity.startActivity<SystematicClassCourseDetailsActivity>(
                KEY_CLASS_ID to class_id,
                KEY_PARAMETER_BEAN to bean
            )
        }

    }
}
