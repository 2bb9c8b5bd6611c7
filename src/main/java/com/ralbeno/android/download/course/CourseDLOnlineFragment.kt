/*
 * Shows finished course video downloads for one class and subject as a two-level expandable list,
 * grouping each task under its module, and lets the user select and delete them. getList loads
 * tasks off the main thread, keeps only finished ones in rawList, and filterList turns them into
 * CourseDownloadLv1 groups holding CourseDownloadLv3 rows for the adapter. Select mode is driven
 * by the view model's selectModeLiveData: toggling the adapter flips each item's visibility flag
 * and calls toggleView to swap the bottom bars. Checked state lives on the Lv3 models, and the
 * count label, the group check icons and the select-all box are all recomputed from those flags.
 */
package com.ralbeno.android.download.course

import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemExpand
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.databinding.FragmentCourseDlOnlineBinding
import com.ralbeno.android.databinding.RvItemCourseDlDetailsBinding
import com.ralbeno.android.databinding.RvItemCourseDlLv1Binding
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.AttachBJPlaybackInfo
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2
import com.ralbeno.android.study.CourseFields
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CourseDLOnlineFragment : YcBaseFragment<CourseDownloadViewModel, FragmentCourseDlOnlineBinding>() {

    /**
     * Built once in initView; getList, filterList and the check helpers all read its models, so
     * they must run after initView.
     */
    lateinit var adapter: BindingAdapter
    /**
     * Mirrors the adapter's current toggle mode; it is written only in toggleView.
     */
    private var selectMode = false

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only tasks whose status is Finish; it is refilled on every load and cleared on a load
     * error.
     */
    private val rawList = mutableListOf<DownloadTask>()
    /**
     * Read once on first use; a missing argument gives 0, which is still passed on to the
     * downloader query.
     */
    private val subjectId by lazy { arguments?.getInt(CourseFields.SUBJECT_ID) ?: 0 }

    companion object {
        /**
         * Always sets a non-null Bundle, so the lazy reads of arguments get a bundle even when the
         * caller passes null.
         */
        fun newInstance(arguments: Bundle?) = CourseDLOnlineFragment().apply argu@{
            this@argu.arguments = arguments ?: Bundle()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A change in select mode goes through the adapter's toggle, which runs onToggle for the
        // items and then toggleView.
        mViewModel.selectModeLiveData.observe(this) { isSelectMode ->
            if (isSelectMode) {
                mBind.rv.bindingAdapter.toggle(true)
            } else {
                mBind.rv.bindingAdapter.toggle(false)
            }
        }
        mBind.state.onEmpty {
            // Registers an empty click handler on the empty-state icon and message.
            setOnclick(findViewById<View>(R.id.iv), findViewById<View>(R.id.msg)) {
            }
            findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.ic_empty_download_management)
            findViewById<TextView>(R.id.msg).text = "暂无已下载课程"
        }
        val rv = mBind.rv
        adapter = rv.linear().setup {
            expandAnimationEnabled = false
            singleExpandMode = false
            addType<CourseDownloadLv1>(R.layout.rv_item_course_dl_lv1)
            addType<CourseDownloadLv3>(R.layout.rv_item_course_dl_details)
            // Runs for each position being toggled. A group also passes the flag to its Lv3
            // children, so checkboxes show on both levels, and every call rebinds the whole list.
            onToggle { position, toggleMode, end ->
                val model = getModel<Any>(position)
                if (model is CourseDownloadLv1) {
                    model.visibility = toggleMode
                    model.childList?.filterIsInstance<CourseDownloadLv3>()?.onEach { it.visibility = toggleMode }
                } else if (model is CourseDownloadLv3) {
                    model.visibility = toggleMode
                }
                notifyDataSetChanged()
                this@CourseDLOnlineFragment.toggleView(toggleMode)
            }
            onBind {
                when (val model = getModel<Any>()) {
                    is CourseDownloadLv1 -> {
                        val binding = getBinding<RvItemCourseDlLv1Binding>()
                        binding.tvTitleLv1.text = model.title
                        binding.ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                        binding.ivChooseLv1.visibleOrGone(model.visibility)
                        binding.ivChooseLv1.setImageResource(if (isChildCheckedAll(model)) R.mipmap.ic_course_selected else R.mipmap.ic_course_normal)
                        // Every bind refreshes the fragment's selected-count label, so the count
                        // stays current after any notifyDataSetChanged.
                        mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                    }
                    is CourseDownloadLv3 -> {
                        val binding = getBinding<RvItemCourseDlDetailsBinding>()
                        model.task?.apply task@{
                            // extraInfo is JSON parsed into AttachBJPlaybackInfo. A blank string
                            // or a parse failure gives null, and then the name, duration, order
                            // and size texts are not set for this row.
                            val bjExtra = videoDownloadInfo?.extraInfo.takeIf { !it.isNullOrBlank() }
                                ?.runCatching {
                                    GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(
                                        this,
                                        object : TypeToken<AttachBJPlaybackInfo>() {}.type
                                    )
                                }?.getOrNull()
                            bjExtra?.apply {
                                binding.tvCourseName.text = this.extra?.subSubjectName
                                // The duration is passed with a flag that is true from 3600
                                // seconds up, so a 3725-second video takes the hour form and a
                                // 600-second one does not.
                                val duration = this@task.videoDuration.toInt()
                                binding.tvCount.text = "时长：${
                                    VideoPlayerUtils.formatDuration(
                                        duration,
                                        duration >= 3600
                                    )
                                }"
                                // order is the 1-based position inside the module that filterList
                                // gave the row.
                                binding.tvOrder.text = "${model.order.formatNumber()}."
                                binding.tvSize.text = "大小：${
                                    Formatter.formatFileSize(
                                        context,
                                        this@task.totalLength
                                    )
                                }"
                            }
                        }
                        binding.ivChoose.visibleOrGone(model.visibility)
                        binding.ivChoose.setImageResource(if (model.checked) R.mipmap.ic_course_selected_2 else R.mipmap.ic_course_normal)
                        mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                    }
                }
            }
            // Inverts the group as a whole: if every child is checked, all are unchecked;
            // otherwise all are checked. The select-all box then reflects the entire list.
            onClick(R.id.iv_choose_lv1) {
                val model = getModel<CourseDownloadLv1>()
                val checked = isChildCheckedAll(model).not()
                childToggleAll(model, checked)
                mBind.rcbCheck.isChecked = isListCheckedAll()
            }
            // The icon is set on the bound row directly, without a rebind.
            onClick(R.id.tv_title_lv1) {
                // The expand state after toggling, the negation of the one read here, decides the
                // arrow icon
                val data = getModel<ItemExpand>().itemExpand
                expandOrCollapse()
                val binding = getBinding<RvItemCourseDlLv1Binding>()
                binding.ivUpDown.setImageResource(setUnpackMipmap(!data))
            }
            onClick(R.id.root_lv3) {
                // Reads the row by layoutPosition from the adapter. In toggle mode a tap flips its
                // checked flag; otherwise the tap opens the class.
                val model = this@setup.getModel<CourseDownloadLv3>(layoutPosition)
                if (toggleMode) {
                    model.checked = !model.checked
                    mBind.rcbCheck.isChecked = isListCheckedAll()
                    notifyDataSetChanged()
                } else {
                    model.task?.apply {
                        val bjExtra = videoDownloadInfo?.extraInfo.takeIf { !it.isNullOrBlank() }
                            ?.runCatching {
                                GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(
                                    this,
                                    object : TypeToken<AttachBJPlaybackInfo>() {}.type
                                )
                            }?.getOrNull()
                        bjExtra?.apply {
                            // Playback data comes only from the parsed extra info; a null
                            // sub_subject_id becomes 0 here and in the ClassroomInfo below, and a
                            // row whose extra info fails to parse does nothing on tap.
                            val bean = CourseData(
                                sub_subject_id = (sub_subject_id ?: 0).toString(), subject_type = "1", video_type = "3",
                                teacher_name = extra?.classroomInfo?.teacher,
                                third_info_json = extra?.rawJson,
                                subject_name = extra?.classroomInfo?.title,
                                img_url = extra?.classroomInfo?.avatar
                            )
                            val classInfo = ClassroomInfo(
                                sub_subject_id ?: 0,
                                extra?.classroomInfo?.title,
                                extra?.classroomInfo?.teacher,
                                extra?.classroomInfo?.avatar
                            )
                            CourseHelper.gotoClass(context, bean, classInfo)
                        }
                    }
                }
            }
        }
        (rv.itemAnimator as? SimpleItemAnimator)?.apply {
            // Change animations are turned off because the list is rebound with
            // notifyDataSetChanged on every check and toggle.
            supportsChangeAnimations = false
        }
        mBind.rcbCheck.setOnClickListener {
            // By the time this listener runs the box already holds its new state, which is pushed
            // to every Lv3 row.
            listToggleAll(mBind.rcbCheck.isChecked)
        }
        mBind.llDownloadMore.setOnClickListener {
            CourseDLAddingActivity.start(mViewModel.classId, mViewModel.mParameterBean)
        }
        // Also called again in filterList once data has arrived.
        adapter.expand(0, false)
        mBind.rtvDelete.setOnClickListener {
            val v = CommonConfirmCancelDialogV2(
                requireContext(),
                "视频删除后无法恢复，是否继续删除？"
            ).apply {
                // Deletes the files of every checked Lv3 across all groups, reloads so the deleted
                // tasks drop out, and leaves select mode through the view model.
                confirmMethod = {
                    adapter.mutable.filterIsInstance<CourseDownloadLv1>().onEach { lv1 ->
                        lv1.childList?.filterIsInstance<CourseDownloadLv3>()?.onEach { lv3 ->
                            if (lv3.checked) {
                                lv3.task?.deleteFiles()
                            }
                        }
                    }
                    getList()
                    showToastStyleToSuccess()
                    dismiss()
                    mViewModel.toggleSelectMode(false)
                }
                cancelMethod = {
                    dismiss()
                }
            }
            XPopup.Builder(requireContext())
                .asCustom(v)
                .show()
        }
        // The first load, done after the adapter and listeners exist because filterList writes
        // adapter.models.
        getList()
    }

    fun getList() {
        // The downloader query runs on the IO scheduler and the result is handled on the main
        // thread. A failure behaves like an empty result and leads to the empty state.
        val disposable = Flowable.just(0).subscribeOn(Schedulers.io())
            .flatMap {
                Flowable.just(
                    BJDownloader.getInstance()
                        .getTasksBySubject(
                            mViewModel.classId,
                            1,
                            subjectId,
                            1
                        )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                rawList.clear()
                filterList()
            }, onNext = {
                    rawList.clear()
                    rawList.addAll(it.filter { t -> t.taskStatus == TaskStatus.Finish })
                    filterList()
            })
        // Kept so onDestroyView can dispose a load that is still running before the views go away.
        compositeDisposable.add(disposable)
    }

    override fun onDestroyView() {
        // Disposed before the view is torn down so a late result does not reach mBind.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun filterList() {
        // Group finished tasks by module id
        val map = mutableMapOf<Int, CourseDownloadLv1>()
        // Example: tasks in modules 5, 5 and 7 give two groups in order of first appearance,
        // module 5 with orders 1 and 2 and module 7 with order 1. A null module id falls into
        // group 0.
        rawList.onEach {
            // Tasks whose extra info is blank, cannot be parsed, or has no extra object are left
            // out of every group.
            val bjExtra = it.videoDownloadInfo.extraInfo.takeIf { !it.isNullOrBlank() }
                ?.runCatching {
                    GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(
                        this,
                        object : TypeToken<AttachBJPlaybackInfo>() {}.type
                    )
                }?.getOrNull()
            bjExtra?.apply {
                extra?.apply {
                    // Copies the task's total length onto the parsed extra object.
                    fileSize = it.totalLength
                    val moduleId = this.moduleId ?: 0
                    if (map.containsKey(moduleId).not()) {
                        val lv1 = CourseDownloadLv1(
                            moduleId,
                            moduleName ?: "",
                            itemExpand = true
                        )
                        lv1.childList = mutableListOf(CourseDownloadLv3(it, 1))
                        map[moduleId] = lv1
                    } else {
                        // The child list is copied, appended and stored again, and the new row's
                        // order is the group's size plus one.
                        val mutable = map[moduleId]?.childList?.toMutableList() ?: mutableListOf()
                        mutable.add(CourseDownloadLv3(it, mutable.size + 1))
                        map[moduleId]?.childList = mutable
                    }
                }
            }
        }
        adapter.models = map.values.toMutableList()
        // The choice rests on rawList, not on the grouped map, so finished tasks that all fail to
        // parse still show the content view with no rows.
        if (rawList.isEmpty()) {
            mBind.state.showEmpty()
        } else {
            mBind.state.showContent()
            // Posted so the first group is expanded after the new models have been applied to the
            // list.
            mBind.rv.post {
                adapter.expand(0, false)
            }
        }
    }

    fun toggleView(toggleMode: Boolean) {
        selectMode = toggleMode
        if (toggleMode) {
            mBind.llDownloadMore.gone()
            mBind.rlBottom.visible()
        } else {
            // Leaving select mode resets the count label and the select-all box, which is why
            // later binds start again from an unchecked state.
            mBind.tvCount.text = "已选择00个"
            mBind.rcbCheck.isChecked = false
            mBind.rlBottom.gone()
            mBind.llDownloadMore.visible()
        }
    }

    /**
     * Sums the checked Lv3 rows across all groups, so groups with 2 and 1 checked give 3; with no
     * models it is 0.
     */
    fun listCheckedCount() = adapter.models?.filterIsInstance<CourseDownloadLv1>()
        ?.map {
            it.childList?.filterIsInstance<CourseDownloadLv3>()
                ?.filter { it.checked }?.size ?: 0
        }?.sum() ?: 0

    /**
     * Returns from inside the inline onEach at the first unchecked row; with no models or no rows
     * it returns true.
     */
    fun isListCheckedAll(): Boolean {
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.onEach {
            it.childList?.filterIsInstance<CourseDownloadLv3>()?.onEach { lv3 ->
                if (lv3.checked.not()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Same rule for one group, so a group with no children counts as fully checked and shows the
     * selected icon.
     */
    fun isChildCheckedAll(data: CourseDownloadLv1): Boolean {
        data.childList?.filterIsInstance<CourseDownloadLv3>()
            ?.onEach { lv3 ->
                if (lv3.checked.not()) {
                    return false
                }
            }
        return true
    }

    /**
     * Sets every Lv3 row at once and then rebinds, which also refreshes the group icons and the
     * count.
     */
    private fun listToggleAll(isChecked: Boolean) {
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.onEach {
            it.childList?.filterIsInstance<CourseDownloadLv3>()
                ?.onEach { lv3 -> lv3.checked = isChecked }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Changes only this group's children, then rebinds the whole list so the count and the icons
     * update.
     */
    fun childToggleAll(data: CourseDownloadLv1, isChecked: Boolean) {
        data.childList?.filterIsInstance<CourseDownloadLv3>()
            ?.onEach { lv3 -> lv3.checked = isChecked }
        adapter.notifyDataSetChanged()
    }

    /**
     * true, the expanded state, maps to ic_unwind and false to ic_pack_up.
     */
    fun setUnpackMipmap(unpack: Boolean) =
        if (unpack) R.mipmap.ic_unwind else R.mipmap.ic_pack_up
}
