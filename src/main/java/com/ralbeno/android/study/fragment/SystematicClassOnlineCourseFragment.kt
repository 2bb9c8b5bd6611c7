/*
 * Shows one module and round of a class as a two-level list: each course group expands to show its
 * lessons, and each lesson row reflects its recorded, upcoming, live or playback state. When the
 * fragment lazily loads, fetchClassCourseGetList posts the class id from the shared view model
 * together with this fragment's module and round arguments, then hands the returned groups to the
 * adapter that initRv installed. Clicks split by row type: a group row toggles expansion, a lesson
 * row opens the classroom through CourseHelper once it is unlocked and started, and the materials
 * icon fetches files and shows them in a dialog. The view model's class id, class name, tags,
 * parameter bean and last-study id are only read here.
 */
package com.ralbeno.android.study.fragment

import android.os.Bundle

import androidx.core.text.buildSpannedString
import androidx.core.text.color

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.arguments
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.parseColor
import com.dylanc.longan.withArguments
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.getDatumDownloadPath
import com.ralbeno.android.databinding.FragmentSystemClassOnlineCourseBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.databinding.RvItemOpenCourseDetailsLv2Binding
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.vm.SystematicClassCourseDetailsVM
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.LearningMaterialsDialog

import me.bzcoder.easyglide.EasyGlide.loadCircleImage

/**
 *Description：[体系课-在线课程]
 */
class SystematicClassOnlineCourseFragment :
    YcBaseFragment<SystematicClassCourseDetailsVM, FragmentSystemClassOnlineCourseBinding>() {

    /**
     * Module id from the arguments set by newInstance, or "" when absent; it is sent as an int
     * through toIntSafe.
     */
    private val modular_id: String by arguments(KEY_MODULAR_ID, "")

    /**
     * Round id from the arguments, 0 when absent, sent unchanged in the course list request.
     */
    private val mRoundId: Int by arguments(KEY_ROUND_ID, 0)

    /**
     * Only builds the list here; rows appear once lazyLoadData's request assigns models to this
     * adapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    /**
     * The course request runs on lazy load, not when the view is created.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchClassCourseGetList()
    }

    private fun initRv() {
        // setup installs the binding adapter that fetchClassCourseGetList later fills through
        // bindingAdapter.models.
        mBind.rv.linear().setup {
            //禁止折叠展开动画
            setExpandAnimationEnabled(false)
            // Each model class maps to a layout, and that layout id is also the itemViewType the
            // root_v click handler branches on: Course for group rows, CourseData for lesson rows.
            addType<Course>(R.layout.rv_item_online_course_first)
            addType<CourseData>(R.layout.rv_item_open_course_details_lv2)
            onBind {
                // The model is fetched as Any so that one onBind can smart-cast and bind both row
                // types.
                when (val model = getModel<Any>()) {
                    is Course -> {
                        getBinding<RvItemOnlineCourseFirstBinding>().apply {
                            val dataModel = getModel<Course>()
                            tvTitle.text = dataModel.name.orEmpty()
                            // The arrow follows the group's current itemExpand flag, so it is
                            // redrawn whenever the row is bound again after toggling.
                            ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                        }
                    }

                    is CourseData -> {
                        val dataModel = getModel<CourseData>()
                        getBinding<RvItemOpenCourseDetailsLv2Binding>().apply {
                            // Numbering uses the lesson's position inside its own group, not in
                            // the whole list, so it starts at 1 in each group; the third lesson of
                            // a group gets 2 + 1 = 3 passed to formatNumber.
                            tvNum.text = "${(model.itemGroupPosition + 1).formatNumber()}."
                            tvCourseTitle.text = dataModel.subject_name.orEmpty()
                            ivTeacherProfilePicture.loadCircleImage(
                                context,
                                dataModel.img_url.orEmpty(),
                                R.mipmap.ic_default_avatar
                            )
                            tvTeacherName.text = dataModel.teacher_name.orEmpty()
                            //1:录播
                            if (dataModel.subject_type == "1") {
                                //录播
                                llBg.background = getCompatDrawable(R.mipmap.ic_recorded_broadcast_bg)
                                ivSubjectStatus.setBackgroundResource(R.mipmap.ic_subject_type_bg)
                                tvSubjectName.text = "录播"
                                tvStartTime.text = "上课时长：${dataModel.duration_min}分钟"
                                // Progress is hidden when current_min is zero, negative or
                                // whatever toIntSafe yields for bad text; with current_min "12"
                                // and duration_min "45" the row shows 已学12/45分钟 with only "12/45"
                                // in blue.
                                if (dataModel.current_min.toIntSafe() <= 0) {
                                    tvHaveLearned.gone()
                                } else {
                                    tvHaveLearned.visible()
                                    tvHaveLearned.text = buildSpannedString {
                                        color(parseColor("#9EA5BB")) {
                                            append("已学")
                                        }
                                        color(parseColor("#2A76FF")) {
                                            append("${dataModel.current_min}/${dataModel.duration_min}")
                                        }
                                        color(parseColor("#9EA5BB")) {
                                            append("分钟")
                                        }
                                    }
                                }
                                // inVisible hides the status text but keeps its space, unlike
                                // gone.
                                tvStatus.inVisible()
                                // Only lock_status "1" counts as unlocked, and any other value
                                // shows the lock icon; the root_v click handler uses the same test
                                // to ignore taps.
                                if (dataModel.lock_status != "1") {
                                    icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                } else {
                                    icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
                                }
                            } else {
                                // open_status "1" is not started and "2" is live; every other
                                // value, null included, is drawn as playback.
                                when (dataModel.open_status) {
                                    //1:未开播  2:直播中
                                    "1" -> {
                                        //未开播
                                        llBg.background = getCompatDrawable(R.mipmap.ic_live_streaming)
                                        ivSubjectStatus.setBackgroundResource(R.mipmap.ic_live_streaming_icon)
                                        tvSubjectName.text = "直播"
                                        tvStartTime.text = "开课时间：${dataModel.live_start_time}"
                                        tvHaveLearned.gone()
                                        tvStatus.visible()
                                        tvStatus.text = "未开课"
                                        tvStatus.setTextColor(parseColor("#8D93A3"))
                                        tvStartTime.text = "开课时间：${dataModel.live_start_time}"
                                        if (dataModel.lock_status != "1") {
                                            icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                        } else {
                                            // An unlocked lesson that has not started yet gets a
                                            // separate no-play icon instead of the play icon.
                                            icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_play_no)
                                        }
                                    }

                                    "2" -> {
                                        //直播中
                                        llBg.background = getCompatDrawable(R.mipmap.ic_living_bg)
                                        ivSubjectStatus.setBackgroundResource(R.mipmap.ic_data_living)
                                        tvSubjectName.text = "直播中"
                                        tvStartTime.text = "开课时间：${dataModel.live_start_time}"
                                        tvHaveLearned.gone()
                                        tvStatus.visible()
                                        // While live, the status text comes from on_duty, and
                                        // is_duty picks its colour: orange for "1", red for
                                        // anything else.
                                        tvStatus.text = dataModel.on_duty.orEmpty()
                                        if (dataModel.lock_status != "1") {
                                            icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                        } else {
                                            icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
                                        }
                                        if (dataModel.is_duty == "1") {
                                            tvStatus.setTextColor(parseColor("#FFA14B"))
                                        } else {
                                            tvStatus.setTextColor(parseColor("#FF0000"))
                                        }
                                    }

                                    else -> {
                                        //回放
                                        llBg.background = getCompatDrawable(R.mipmap.ic_playback_bg)
                                        ivSubjectStatus.setBackgroundResource(R.mipmap.ic_playback_icon)
                                        tvSubjectName.text = "回放"
                                        tvStartTime.text = "上课时长：${dataModel.duration_min}分钟"
                                        if (dataModel.current_min.toIntSafe() <= 0) {
                                            tvHaveLearned.gone()
                                        } else {
                                            tvHaveLearned.visible()
                                            tvHaveLearned.text = buildSpannedString {
                                                color(parseColor("#9EA5BB")) {
                                                    append("已学")
                                                }
                                                color(parseColor("#2A76FF")) {
                                                    append("${dataModel.current_min}/${dataModel.duration_min}")
                                                }
                                                color(parseColor("#9EA5BB")) {
                                                    append("分钟")
                                                }
                                            }
                                        }
                                        // Playback rows show both the learned-minutes progress and
                                        // the on_duty status, with the same colour rule as live
                                        // rows.
                                        tvStatus.visible()
                                        tvStatus.text = dataModel.on_duty.orEmpty()
                                        if (dataModel.lock_status != "1") {
                                            icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                        } else {
                                            icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
                                        }
                                        if (dataModel.is_duty == "1") {
                                            tvStatus.setTextColor(parseColor("#FFA14B"))
                                        } else {
                                            tvStatus.setTextColor(parseColor("#FF0000"))
                                        }

                                    }
                                }
                            }
                            // These two flags are applied after every branch, so every lesson row
                            // sets the materials icon and the last-study tag whatever its type or
                            // status.
                            ivLearningMaterials.visibleOrGone(dataModel.is_has_file == "1")
                            tvLastStudy.visibleOrGone(dataModel.is_last_study_subject == "1")
                        }
                    }
                }
            }
            // Clicks are dispatched by itemViewType, which holds the layout id registered through
            // addType.
            onClick(R.id.root_v) {
                when (itemViewType) {
                    R.layout.rv_item_online_course_first -> {
                        // Toggles the group's children; the arrow changes when the row is bound
                        // again with the new itemExpand.
                        expandOrCollapse()
                    }

                    R.layout.rv_item_open_course_details_lv2 -> {
                        val model = getModel<CourseData>()
                        // Taps on locked lessons are dropped without any message.
                        if (model.lock_status != "1") {
                            return@onClick
                        }
                        // This check compares the display name open_status_name, not open_status,
                        // so the toast shows only when that text is exactly 未开课.
                        if (model.open_status_name == "未开课") {
                            Toaster.show("当前课程未到开课时间")
                            return@onClick
                        }
                        //跳转到课堂
                        CourseHelper.gotoClass(
                            context,
                            model,
                            ClassroomInfo(
                                model.subject_id.toIntSafe(),
                                model.subject_name,
                                model.teacher_name,
                                model.img_url
                            )
                        )
                    }
                }
            }
            // Only lesson rows contain this icon, so the model here is always a CourseData.
            onClick(R.id.iv_learning_materials) {
                //拉取课程资料
                val model = getModel<CourseData>()
                // The request runs inside a loading dialog scope, and the materials dialog opens
                // only after the list has arrived.
                scopeDialog {
                    // A page size of 5000 with page 1 fetches the whole file list in a single
                    // request; class_type 3 and type 1 match the values the course list request
                    // sends.
                    val dataList = Post<MutableList<DatumDownloadBean>?>("/api/study/fileGetList") {
                        json(
                            "page" to 1,
                            "page_size" to 5000,
                            "type" to 1,
                            "id" to model.subject_id.toIntSafe(),
                            "class_id" to mViewModel.mClassId,
                            "class_type" to 3,
                        )
                    }.await()
                    // A null or empty result ends the click silently, with no dialog and no toast.
                    if (dataList.isNullOrEmpty()) {
                        return@scopeDialog
                    }

                    // Before the dialog receives the list, each file gets class context serialised
                    // to JSON plus its local download path and the current user's unique mark;
                    // when mParameterBean is null, its area, major and round fields become null.
                    dataList.forEach {
                        it.otherJson = DatumDownloadOtherBean(
                            mViewModel.mClassId.toString(),
                            "3",
                            mViewModel.mClassName,
                            mViewModel.mTagList,
                            getDatumDownloadPath(it.file_url),
                            mViewModel.mParameterBean?.area_name,
                            mViewModel.mParameterBean?.major_name,
                            mViewModel.mParameterBean?.round_name
                        ).toJson()
                        it.unique_mark = UserHelper.uniqueMark
                    }
                    // Drag is turned off, so the materials dialog can't be dragged.
                    XPopup.Builder(requireContext())
                        .enableDrag(false)
                        .asCustom(
                            LearningMaterialsDialog(
                                requireContext(), dataList
                            )
                        )
                        .show()

                }
            }

        }
    }

    /**
     * Loads the course groups for this class, module and round; id is fixed at 0, and the
     * last-studied subject id from the view model is sent along with the request.
     */
    private fun fetchClassCourseGetList() {
        scopeNetLife {
            val list = Post<MutableList<Course>?>("/api/class/courseGetList") {
                json(
                    "class_id" to mViewModel.mClassId,
                    "class_type" to 3,
                    "last_study_subject_id" to mViewModel.mLastStudySubjectId,
                    "type" to 1,
                    "id" to 0,
                    "modular_id" to modular_id.toIntSafe(),
                    "round_id" to mRoundId
                )
            }.await()
            // Replaces all adapter models with the response, which is assigned as is even when it
            // is null.
            mBind.rv.bindingAdapter.models = list
        }
    }

    /**
     * Picks the arrow image for a group row: the unfold icon when expanded, the pack-up icon
     * otherwise.
     */
    internal fun setUnpackMipmap(itemExpand: Boolean): Int = if (itemExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1

    companion object {
        /**
         * Argument keys shared by newInstance and the two arguments delegates, so both sides must
         * use these constants.
         */
        const val KEY_MODULAR_ID = "KEY_MODULAR_ID"
        const val KEY_ROUND_ID = "KEY_ROUND_ID"
        /**
         * Builds the fragment with both values stored in its arguments, where modular_id and
         * mRoundId read them back.
         */
        fun newInstance(modular_id: String, mRoundId: Int) = SystematicClassOnlineCourseFragment().withArguments(
            KEY_MODULAR_ID to modular_id,
            KEY_ROUND_ID to mRoundId
        )
    }
}
