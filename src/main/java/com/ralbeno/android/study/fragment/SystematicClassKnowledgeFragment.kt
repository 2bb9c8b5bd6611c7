/*
 * Shows a course outline as a collapsible list with three row kinds: first-level category,
 * second-level category and course entry. When the fragment lazily loads, it posts to
 * /api/class/courseGetList with the class and last-study ids from the view model plus the modular
 * and round ids from the arguments. It hands the returned first-level list to the BRV adapter.
 * Tapping a category row opens or closes it. Course rows pick their background, badge and status
 * text from subject_type and open_status, and can either open a learning-materials popup from a
 * second request or enter the class through CourseHelper.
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
import com.ralbeno.android.databinding.FragmentSystemClassKnowledgeBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseSecondBinding
import com.ralbeno.android.databinding.RvItemOpenCourseDetailsLv2Binding
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.bean.SystematicClassKnowledgeLv1Bean
import com.ralbeno.android.study.bean.SystematicClassKnowledgeLv2Bean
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
 * Reads mClassId, mClassName, mTagList, mLastStudySubjectId and mParameterBean from the view model
 * at the moment each request or click runs, not when the fragment is built.
 */
class SystematicClassKnowledgeFragment :
    YcBaseFragment<SystematicClassCourseDetailsVM, FragmentSystemClassKnowledgeBinding>() {

    /**
     * Falls back to an empty string when the argument is missing, and is passed through toIntSafe
     * before being sent as modular_id.
     */
    private val modular_id: String by arguments(KEY_MODULAR_ID, "")
    /**
     * Sent unchanged as round_id, with 0 when the argument was not supplied.
     */
    private val mRoundId: Int by arguments(KEY_ROUND_ID, 0)

    companion object {
        const val KEY_MODULAR_ID = "KEY_MODULAR_ID"
        const val KEY_ROUND_ID = "KEY_ROUND_ID"

        // Both values go into the arguments Bundle rather than constructor fields, so they survive
        // the system recreating the fragment.
        fun newInstance(modular_id: String, mRoundId: Int) = SystematicClassKnowledgeFragment()
            .withArguments(KEY_MODULAR_ID to modular_id, KEY_ROUND_ID to mRoundId)
    }

    /**
     * Only builds the list here; the data request waits until lazyLoadData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    private fun initRv() {
        mBind.rv.linear().setup {

            // Turns off BRV's item animation for expanding and collapsing, so child rows appear
            // and disappear without animating.
            expandAnimationEnabled = false

            // Each model class is tied to a layout id, and the root click handler below uses these
            // same layout ids as itemViewType to tell the row kinds apart.
            addType<SystematicClassKnowledgeLv1Bean>(R.layout.rv_item_online_course_first)
            addType<SystematicClassKnowledgeLv2Bean>(R.layout.rv_item_online_course_second)
            addType<CourseData>(R.layout.rv_item_open_course_details_lv2)

            onBind {
                // The item is smart-cast per branch; the model fetched again by layoutPosition
                // inside each branch is the same row's model.
                when (val item = getModel<Any>()) {
                    is SystematicClassKnowledgeLv1Bean -> {
                        val model = getModel(layoutPosition) as SystematicClassKnowledgeLv1Bean
                        val binding = getBinding<RvItemOnlineCourseFirstBinding>()
                        binding.tvTitle.text = model.cate_name ?: ""
                        // The arrow icon follows the row's itemExpand flag at bind time, using the
                        // first-level icon pair.
                        binding.ivUpDown.setImageResource(setUnpackMipmapLv1(item.itemExpand))
                    }

                    is SystematicClassKnowledgeLv2Bean -> {
                        val model = getModel(layoutPosition) as SystematicClassKnowledgeLv2Bean
                        val binding = getBinding<RvItemOnlineCourseSecondBinding>()
                        binding.tvTitle.text = model.cate_name ?: ""
                        // The second-level row uses its own icon pair from setUnpackMipmapLv2.
                        binding.ivUpDown.setImageResource(setUnpackMipmapLv2(item.itemExpand))
                    }

                    is CourseData -> {
                        val model = getModel(layoutPosition) as CourseData
                        val binding = getBinding<RvItemOpenCourseDetailsLv2Binding>()
                        // The course number counts from 1 within its group: an itemGroupPosition
                        // of 2 gives 3, which is passed to formatNumber and followed by a dot.
                        binding.tvNum.text = "${(item.itemGroupPosition + 1).formatNumber()}."
                        binding.tvCourseTitle.text = model.subject_name ?: ""
                        binding.ivTeacherProfilePicture.loadCircleImage(
                            context,
                            model.img_url ?: "",
                            R.mipmap.ic_default_avatar
                        )
                        binding.tvTeacherName.text = model.teacher_name ?: ""
                        // A subject_type of "1" is the recorded layout; every other value,
                        // including null, goes to the live branch, which then splits on
                        // open_status.
                        when (model.subject_type) {
                            "1" -> {
                                //录播
                                binding.llBg.background =
                                    getCompatDrawable(R.mipmap.ic_recorded_broadcast_bg)
                                binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_subject_type_bg)
                                binding.tvSubjectName.text = "录播"
                                binding.tvStartTime.text =
                                    "上课时长：${model.duration_min}分钟"
                                // The progress line is shown only when current_min parses to a
                                // positive number. For example, current_min "12" with duration_min
                                // "45" reads 已学12/45分钟, with the 12/45 part drawn in blue.
                                if (model.current_min.toIntSafe() <= 0) {
                                    binding.tvHaveLearned.gone()
                                } else {
                                    binding.tvHaveLearned.visible()
                                    binding.tvHaveLearned.text =
                                        buildSpannedString {
                                            color("#9EA5BB".parseColor()) { append("已学") }
                                            color("#2A76FF".parseColor()) { append("${model.current_min}/${model.duration_min}") }
                                            color("#9EA5BB".parseColor()) { append("分钟") }
                                        }
                                }
                                // This uses inVisible rather than gone, so the status slot keeps
                                // its space in recorded rows.
                                binding.tvStatus.inVisible()
                                // Only lock_status "1" counts as unlocked; any other value, null
                                // included, shows the lock icon. The root click applies the same
                                // rule.
                                if (model.lock_status != "1") {
                                    binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                } else {
                                    binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
                                }
                            }

                            else -> {
                                //直播
                                when (model.open_status) {
                                    "1" -> {
                                        //未开课
                                        binding.llBg.background =
                                            getCompatDrawable(R.mipmap.ic_live_streaming)
                                        binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_live_streaming_icon)
                                        binding.tvSubjectName.text = "直播"
                                        binding.tvStartTime.text =
                                            "开课时间：${model.live_start_time}"
                                        binding.tvHaveLearned.gone()
                                        binding.tvStatus.visible()
                                        binding.tvStatus.text = "未开课"
                                        // The grey colour is set explicitly because rows are
                                        // recycled and may still carry the orange or red from a
                                        // live or playback row.
                                        binding.tvStatus.setTextColor("#8D93A3".parseColor())
                                        binding.tvStartTime.text =
                                            "开课时间：${model.live_start_time}"
                                        if (model.lock_status != "1") {
                                            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                        } else {
                                            // An unlocked course that has not started gets its own
                                            // inactive play icon instead of the normal play icon.
                                            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_play_no)
                                        }
                                    }

                                    "2" -> {
                                        //直播中
                                        binding.llBg.background =
                                            getCompatDrawable(R.mipmap.ic_living_bg)
                                        binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_data_living)
                                        binding.tvSubjectName.text = "直播中"
                                        binding.tvStartTime.text =
                                            "开课时间：${model.live_start_time}"
                                        binding.tvHaveLearned.gone()
                                        binding.tvStatus.visible()
                                        // The status text comes straight from on_duty, and is_duty
                                        // below decides its colour.
                                        binding.tvStatus.text = model.on_duty ?: ""
                                        if (model.lock_status != "1") {
                                            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                        } else {
                                            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
                                        }
                                        // An is_duty of "1" colours the status orange; any other
                                        // value colours it red. The playback branch uses the same
                                        // rule.
                                        if (model.is_duty == "1") {
                                            binding.tvStatus.setTextColor("#FFA14B".parseColor())
                                        } else {
                                            binding.tvStatus.setTextColor("#FF0000".parseColor())
                                        }
                                    }

                                    else -> {
                                        //回放
                                        binding.llBg.background =
                                            getCompatDrawable(R.mipmap.ic_playback_bg)
                                        binding.ivSubjectStatus.setBackgroundResource(R.mipmap.ic_playback_icon)
                                        binding.tvSubjectName.text = "回放"
                                        binding.tvStartTime.text =
                                            "上课时长：${model.duration_min}分钟"
                                        // Playback rows show learned minutes under the same
                                        // positive-value rule as recorded rows.
                                        if (model.current_min.toIntSafe() <= 0) {
                                            binding.tvHaveLearned.gone()
                                        } else {
                                            binding.tvHaveLearned.visible()
                                            binding.tvHaveLearned.text =
                                                buildSpannedString {
                                                    color("#9EA5BB".parseColor()) { append("已学") }
                                                    color("#2A76FF".parseColor()) { append("${model.current_min}/${model.duration_min}") }
                                                    color("#9EA5BB".parseColor()) { append("分钟") }
                                                }
                                        }
                                        binding.tvStatus.visible()
                                        binding.tvStatus.text = model.on_duty ?: ""
                                        if (model.lock_status != "1") {
                                            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_c_lock)
                                        } else {
                                            binding.icOpenCourseDetailsPlay.setImageResource(R.mipmap.ic_open_course_details_play)
                                        }
                                        if (model.is_duty == "1") {
                                            binding.tvStatus.setTextColor("#FFA14B".parseColor())
                                        } else {
                                            binding.tvStatus.setTextColor("#FF0000".parseColor())
                                        }
                                    }
                                }
                            }
                        }
                        // Every course branch sets the visibility of tvHaveLearned and tvStatus,
                        // and these two lines set the remaining flags, so a recycled row never
                        // keeps state left over from another course.
                        binding.ivLearningMaterials.visibleOrGone(model.is_has_file == "1")
                        binding.tvLastStudy.visibleOrGone(model.is_last_study_subject == "1")
                    }
                }
            }

            // The handler assumes the clicked row holds a CourseData; the cast fails for any other
            // model.
            onClick(R.id.iv_learning_materials) {
                val model = getModel(layoutPosition) as CourseData
                // scopeDialog keeps a loading dialog on screen while the request runs and ties the
                // coroutine to that dialog.
                scopeDialog {

                    //获取列表数据
                    val list = Post<MutableList<DatumDownloadBean>?>("/api/study/fileGetList") {
                        // Asking for page 1 with page_size 5000 fetches the whole file list in one
                        // request. The type 2 and class_type 3 values match the ones the course
                        // list request sends.
                        json(
                            "page" to 1,
                            "page_size" to 5000,
                            "type" to 2,
                            "id" to model.subject_id.toIntSafe(),
                            "class_id" to mViewModel.mClassId,
                            "class_type" to 3
                        )
                    }.await()

                    // A null or empty response ends silently, with no popup and no message.
                    if (list.isNullOrEmpty()) return@scopeDialog
                    list.forEach {
                        // Each file gets a JSON blob describing its class, tags, local download
                        // path and the area, major and round names. The three names are null
                        // whenever mParameterBean is null.
                        it.otherJson = DatumDownloadOtherBean(
                            class_id = mViewModel.mClassId.toString(),
                            class_type = "3",
                            class_name = mViewModel.mClassName,
                            tag_list = mViewModel.mTagList,
                            localPath = getDatumDownloadPath(it.file_url),
                            area_name = mViewModel.mParameterBean?.area_name,
                            major_name = mViewModel.mParameterBean?.major_name,
                            round_name = mViewModel.mParameterBean?.round_name
                        ).toJson()
                        // Each file is stamped with the current user's unique_mark as well.
                        it.unique_mark = UserHelper.uniqueMark
                    }

                    // Dragging is disabled, so the popup can't be dragged closed.
                    val dialog = XPopup.Builder(requireContext())
                        .enableDrag(false)
                        .asCustom(LearningMaterialsDialog(requireContext(), list))
                    dialog.show()
                }
            }

            // One click listener on root_v serves all three row kinds, telling them apart by
            // layout id.
            R.id.root_v.onClick {
                when (itemViewType) {
                    R.layout.rv_item_online_course_first -> {
                        // Category rows toggle their child rows instead of navigating anywhere.
                        expandOrCollapse()
                    }

                    R.layout.rv_item_online_course_second -> {
                        expandOrCollapse()
                    }

                    R.layout.rv_item_open_course_details_lv2 -> {
                        val model = getModel(layoutPosition) as CourseData
                        // A locked course ignores the tap. An unlocked one still stops with a
                        // toast when open_status_name equals 未开课. Note that this compares the name
                        // text, not the open_status code that the binding uses.
                        if (model.lock_status != "1") {
                            return@onClick
                        } else {
                            if (model.open_status_name == "未开课") {
                                //未开课
                                Toaster.show("当前课程未到开课时间")
                                return@onClick
                            }
                        }
                        // The subject id is parsed to an Int for the classroom info, while the
                        // full CourseData is passed alongside it.
                        val classroomInfo = ClassroomInfo(
                            model.subject_id.toIntSafe(),
                            model.subject_name,
                            model.teacher_name,
                            model.img_url,
                        )
                        // Navigating into the class is left to CourseHelper, which receives the
                        // context, the course and the classroom info together.
                        CourseHelper.gotoClass(
                            context,
                            model,
                            classroomInfo,
                        )
                    }
                }

            }
        }
    }

    override fun lazyLoadData() {
        // Runs the base class's lazy-load handling before requesting the outline.
        super.lazyLoadData()
        fetchClassCourseGetList()
    }

    private fun fetchClassCourseGetList() {
        // scopeNetLife ties the request to the fragment's lifecycle, so it is cancelled when the
        // fragment is destroyed.
        scopeNetLife {
            val result =
                Post<MutableList<SystematicClassKnowledgeLv1Bean>?>("/api/class/courseGetList") {
                    // The id is fixed at 0, while last_study_subject_id lets the server flag the
                    // last-studied course that is_last_study_subject later reports.
                    json(
                        "class_id" to mViewModel.mClassId,
                        "class_type" to 3,
                        "last_study_subject_id" to mViewModel.mLastStudySubjectId,
                        "type" to 2,
                        "id" to 0,
                        "modular_id" to modular_id.toIntSafe(),
                        "round_id" to mRoundId
                    )
                }.await()
            // A null response leaves whatever the list already shows; an empty list clears it.
            if (result == null) return@scopeNetLife
            // Only the first-level beans are given to the adapter; lower rows appear through
            // expandOrCollapse.
            mBind.rv.bindingAdapter.setModels(result)
        }
    }

    /**
     * 设置一级收起展开图标
     */
    private fun setUnpackMipmapLv1(itemExpand: Boolean): Int {
        // An expanded first-level row shows the unfold icon, and a collapsed one shows the pack-up
        // icon.
        return if (itemExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1
    }

    /**
     * 设置二级收起展开图标
     */
    private fun setUnpackMipmapLv2(itemExpand: Boolean): Int {
        // Second-level rows follow the same rule with their own smaller icon pair.
        return if (itemExpand) R.mipmap.ic_unwind else R.mipmap.ic_pack_up
    }

}
