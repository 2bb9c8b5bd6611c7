/*
 * Shows the finished downloads of one subject as a three-level expandable list (outline, module,
 * video) and supports a select mode for deleting them in bulk. getList loads the tasks on an io
 * thread, then filterList parses each task's extraInfo JSON and groups the tasks into
 * CourseDownloadLv1 → CourseDownloadLv2 → CourseDownloadLv3 models by outline id and module id.
 * The only stored selection state is the checked flag on each Lv3; the Lv1 and Lv2 icons, the
 * select-all box and the count text are recomputed from those flags on every bind or click. The
 * view model's selectModeLiveData drives adapter.toggle, which reaches onToggle and then
 * toggleView. A confirmed delete removes the checked files and calls getList again to rebuild the
 * tree.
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
import com.ralbeno.android.databinding.RvItemCourseDlLv2Binding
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

/**
 * 课程管理-知识管理
 * */
class CourseDLKnowledgeFragment : YcBaseFragment<CourseDownloadViewModel, FragmentCourseDlOnlineBinding>() {
    /**
     * Assigned in initView before getList is first called, so filterList and the counting helpers
     * can rely on it being initialised.
     */
    private lateinit var adapter: BindingAdapter
    private var selectMode = false
    /**
     * Read once, on first use, from the fragment arguments. It is 0 when the key is missing;
     * newInstance never leaves the arguments null. It is passed to getTasksBySubject to scope the
     * query.
     */
    private val subjectId by lazy { arguments?.getInt(CourseFields.SUBJECT_ID, 0) ?: 0 }

    override fun initView(savedInstanceState: Bundle?) {
        // adapter.toggle reaches the onToggle listener below, which sets the visibility flags and
        // calls toggleView. Leaving select mode therefore also resets the bottom bar.
        mViewModel.selectModeLiveData.observe(this) { selectMode ->
            if (selectMode) {
                mBind.rv.bindingAdapter.toggle(true)
            } else {
                mBind.rv.bindingAdapter.toggle(false)
            }
        }
        // Replaces the image and message of the empty-state layout whenever the empty state is
        // shown.
        mBind.state.onEmpty {
            setOnclick(
                findViewById<View>(R.id.iv),
                findViewById<View>(R.id.msg),
            ) {}
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_empty_download_management)
            findViewById<TextView>(R.id.msg).text = "暂无已下载课程"
        }

        // With singleExpandMode off, several outline and module groups can stay expanded at once.
        adapter = mBind.rv.linear().setup {
            expandAnimationEnabled = false
            singleExpandMode = false
            addType<CourseDownloadLv1>(R.layout.rv_item_course_dl_lv1)
            addType<CourseDownloadLv2>(R.layout.rv_item_course_dl_lv2)
            addType<CourseDownloadLv3>(R.layout.rv_item_course_dl_details)
            // The flag is pushed down through childList because the children of collapsed groups
            // are not adapter positions. Without this, they would keep a stale visibility value
            // when their group is later expanded.
            onToggle { position, toggle, animate ->
                val model = getModel<Any?>(position)
                if (model is CourseDownloadLv1) {
                    model.visibility = toggle
                    model.childList?.forEach {
                        if (it is CourseDownloadLv2) {
                            it.visibility = toggle
                            it.childList?.forEach {
                                if (it is CourseDownloadLv3) {
                                    it.visibility = toggle
                                }
                            }
                        }
                    }
                } else if (model is CourseDownloadLv2) {
                    model.visibility = toggle
                    model.childList?.forEach {
                        if (it is CourseDownloadLv3) {
                            it.visibility = toggle
                        }
                    }
                } else if (model is CourseDownloadLv3) {
                    model.visibility = toggle
                }
                // Rebinds every row so the check icons appear or disappear, then switches the
                // bottom bar to match the new mode.
                notifyDataSetChanged()
                this@CourseDLKnowledgeFragment.toggleView(toggle)
            }
            // Each branch rewrites the fragment-level tvCount from a full walk of the tree. This
            // keeps the count current after any check change that causes a rebind.
            onBind {
                val model = getModel<Any?>()
                if (model is CourseDownloadLv1) {
                    val binding = getBinding<RvItemCourseDlLv1Binding>()
                    binding.tvTitleLv1.text = model.title
                    // true maps to ic_unwind and false to ic_pack_up through setUnpackMipmap.
                    binding.ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                    binding.ivChooseLv1.visibleOrGone(model.visibility)
                    // isLv1CheckedAll is true when the group has no videos at all, so an empty
                    // group shows as selected.
                    binding.ivChooseLv1.setImageResource(
                        if (model.isLv1CheckedAll()) R.mipmap.ic_course_selected else R.mipmap.ic_course_normal
                    )
                    mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                } else if (model is CourseDownloadLv2) {
                    val binding = getBinding<RvItemCourseDlLv2Binding>()
                    binding.tvTitleLv2.text = model.title
                    binding.ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                    binding.ivChooseLv2.visibleOrGone(model.visibility)
                    binding.ivChooseLv2.setImageResource(
                        if (model.isLv2CheckedAll()) R.mipmap.ic_course_selected_2 else R.mipmap.ic_course_normal
                    )
                    mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                } else if (model is CourseDownloadLv3) {
                    val binding = getBinding<RvItemCourseDlDetailsBinding>()
                    // The title, duration, order and size are set only when the task exists and
                    // its extraInfo parses. runCatching turns a JSON failure into null, which
                    // skips this block.
                    model.task?.let { task ->
                        task.videoDownloadInfo?.extraInfo?.takeIf { ext -> ext.isNotBlank() }?.let {
                            if (it.isNotBlank()) {
                                runCatching {
                                    GsonFactory.getSingletonGson()
                                        .fromJson<AttachBJPlaybackInfo>(
                                            it,
                                            object : TypeToken<AttachBJPlaybackInfo>() {}.type
                                        )
                                }.getOrNull()
                            } else {
                                null
                            }
                        }?.let { info ->
                            binding.tvCourseName.text = info.extra?.subSubjectName
                            // The second argument turns true once the duration reaches 3600, so
                            // 3600 takes the hour form and 3599 does not.
                            binding.tvCount.text = "时长：${VideoPlayerUtils.formatDuration(
                                task.videoDuration.toInt(),
                                task.videoDuration.toInt() >= 3600
                            )}"
                            // order is the 1-based position of the video inside its module, as
                            // assigned in filterList.
                            binding.tvOrder.text = "${model.order.formatNumber()}."
                            // Formatter.formatFileSize turns the byte count in totalLength into a
                            // locale-formatted size with units.
                            binding.tvSize.text = "大小：${Formatter.formatFileSize(context, task.totalLength)}"
                        }
                    }
                    binding.ivChoose.visibleOrGone(model.visibility)
                    binding.ivChoose.setImageResource(
                        if (model.checked) R.mipmap.ic_course_selected_2 else R.mipmap.ic_course_normal
                    )
                    mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                }
            }
            // Clicking the icon checks every video below the outline unless all are already
            // checked, in which case it unchecks them. For example, 2 of 3 checked becomes 3 of 3.
            // The select-all box is then resynced with the whole list.
            onClick(R.id.iv_choose_lv1) {
                (getModel<CourseDownloadLv1>()).let {
                    it.lv1ToggleAll(!it.isLv1CheckedAll())
                }
                mBind.rcbCheck.isChecked = isListCheckedAll()
            }
            onClick(R.id.iv_choose_lv2) {
                (getModel<CourseDownloadLv2>()).let {
                    it.lv2ToggleAll(!it.isLv2CheckedAll())
                }
                mBind.rcbCheck.isChecked = isListCheckedAll()
            }
            // The title text, not the arrow icon, is what expands or collapses the group.
            onClick(R.id.tv_title_lv1) {
                getModel<ItemExpand>().let {
                    // The expand state is read after expandOrCollapse, so the icon is chosen from
                    // the state after the toggle.
                    expandOrCollapse()
                    val toggle = it.itemExpand
                    getBinding<RvItemCourseDlLv1Binding>().ivUpDown.setImageResource(setUnpackMipmap(toggle))
                }
            }
            onClick(R.id.tv_title_lv2) {
                getModel<ItemExpand>().let {
                    expandOrCollapse()
                    val toggle = it.itemExpand
                    getBinding<RvItemCourseDlLv2Binding>().ivUpDown.setImageResource(setUnpackMipmap(toggle))
                }
            }
            // layoutPosition is used so the model matches the row as it is currently laid out.
            onClick(R.id.root_lv3) {
                val model = getModel<CourseDownloadLv3>(layoutPosition)
                // In select mode a tap only flips this video's checked flag and refreshes the
                // icons and count. Outside select mode the tap opens playback.
                if (toggleMode) {
                    model.checked = !model.checked
                    mBind.rcbCheck.isChecked = isListCheckedAll()
                    notifyDataSetChanged()
                } else {
                    // The same extraInfo parse as in onBind. Playback starts only when the parse
                    // succeeds, and a null sub_subject_id becomes 0.
                    model.task?.let { task ->
                        task.videoDownloadInfo?.extraInfo?.takeIf { ext -> ext.isNotBlank() }?.let {
                            if (it.isNotBlank()) {
                                runCatching {
                                    GsonFactory.getSingletonGson()
                                        .fromJson<AttachBJPlaybackInfo>(
                                            it,
                                            object : TypeToken<AttachBJPlaybackInfo>() {}.type
                                        )
                                }.getOrNull()
                            } else {
                                null
                            }
                        }?.let { info ->
                            //跳转回放
                            CourseHelper.gotoClass(
                                context,
                                CourseData(
                                    video_type = "3",
                                    sub_subject_id = (info.sub_subject_id ?: 0).toString(),
                                    subject_name = info.extra?.classroomInfo?.title,
                                    subject_type = "1",
                                    teacher_name = info.extra?.classroomInfo?.teacher,
                                    img_url = info.extra?.classroomInfo?.avatar,
                                    third_info_json = info.extra?.rawJson
                                ),
                                classroomInfo = ClassroomInfo(
                                    info.sub_subject_id ?: 0,
                                    info.extra?.classroomInfo?.title,
                                    info.extra?.classroomInfo?.teacher,
                                    info.extra?.classroomInfo?.avatar
                                )
                            )
                        }
                    }
                }
            }
        }.apply {
            // Turning off change animations stops the frequent notifyDataSetChanged calls from
            // cross-fading rows.
            mBind.rv.itemAnimator?.apply {
                (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }
        // Applies the box's new checked state to every video in the tree.
        mBind.rcbCheck.setOnClickListener {
            listToggleAll(mBind.rcbCheck.isChecked)
        }
        mBind.llDownloadMore.setOnClickListener {
            CourseDLAddingActivity.start(mViewModel.classId, mViewModel.mParameterBean)
        }
        adapter.expand(0, false)
        // Files are deleted only after the user confirms. The list is then reloaded, which is
        // asynchronous, and select mode is left.
        mBind.rtvDelete.setOnClickListener {
            XPopup.Builder(requireContext()).asCustom(CommonConfirmCancelDialogV2(requireContext(),
                "视频删除后无法恢复，是否继续删除？").apply a@{
                confirmMethod = {
                    adapter.mutable.filterIsInstance<CourseDownloadLv1>().forEach {
                        it.childList?.filterIsInstance<CourseDownloadLv2>()?.forEach {
                            it.childList?.filterIsInstance<CourseDownloadLv3>()?.forEach {
                                if (it.checked) {
                                    it.task?.deleteFiles()
                                }
                            }
                        }
                    }
                    getList()
                    showToastStyleToSuccess()
                    this@a.dismiss()
                    mViewModel.toggleSelectMode(false)
                }
                cancelMethod = {
                    this@a.dismiss()
                }
            }).show()
        }
        // Initial load; it runs after adapter is assigned because filterList uses it.
        getList()
    }

    /**
     * 课程列表
     * */
    private val rawList: MutableList<DownloadTask> = mutableListOf()
    /**
     * Cleared in onDestroyView so a load that finishes later does not write to a destroyed view
     * binding.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Because observeOn comes after flatMap, the getTasksBySubject call runs on the io thread, and
     * both callbacks on the main thread, which is required since filterList writes to views. Only
     * tasks whose status is Finish are kept; on error the list is cleared so the empty state shows.
     */
    private fun getList() {
        // subscribeOn puts the getTasksBySubject call on the io thread. observeOn moves both
        // callbacks to the main thread, which filterList needs because it touches views. Only
        // tasks with Finish status are kept. On error the list is cleared so the empty state
        // shows.
        compositeDisposable.add(
            Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    Flowable.just(BJDownloader.getInstance().getTasksBySubject(mViewModel.classId, 1, subjectId, 2))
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
        )
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable for subscriptions made if the view is
        // created again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Builds the tree from rawList. For example, tasks A (outline 5, module 1), B (5, 1) and C (5,
     * 2) give one Lv1 with id 5, holding module 1 with A as order 1 and B as order 2, and module 2
     * with C as order 1. Tasks whose extraInfo is blank, fails to parse or has no extra are left
     * out of the tree.
     */
    private fun filterList() {
        // mutableMapOf keeps insertion order, so outlines appear in the order their first task
        // appears in rawList. A null outlineId groups under key 0.
        val resultList = mutableMapOf<Int, CourseDownloadLv1>()
        rawList.forEach {
            val task = it
            (it.videoDownloadInfo.extraInfo?.takeIf { ext -> ext.isNotBlank() }?.let {
                if (it.isNotBlank()) {
                    runCatching {
                        GsonFactory.getSingletonGson()
                            .fromJson<AttachBJPlaybackInfo>(
                                it,
                                object : TypeToken<AttachBJPlaybackInfo>() {}.type
                            )
                    }.getOrNull()
                } else {
                    null
                }
            })?.let {
                it.extra?.let { extra ->
                    it.extra?.fileSize = task.totalLength
                    if (!resultList.containsKey(extra.outlineId ?: 0)) {
                        resultList[extra.outlineId ?: 0] = CourseDownloadLv1(
                            id = extra.outlineId ?: 0,
                            title = extra.outlineName ?: "",
                            itemExpand = true).apply {
                            childList =
                                mutableListOf(
                                    CourseDownloadLv2(
                                    id = extra.moduleId ?: 0,
                                    title = extra.moduleName ?: "",
                                    itemExpand = true
                                ).apply {
                                    childList = mutableListOf(CourseDownloadLv3(task, 1))
                                })
                        }
                    } else {
                        resultList[extra.outlineId ?: 0]?.apply {
                            // Modules are only ever added for an id not yet present, so this finds
                            // at most one Lv2.
                            val find = childList?.filter { i ->
                                (i is CourseDownloadLv2 && i.id == (extra.moduleId ?: 0))
                            }
                            if (!find.isNullOrEmpty()) {
                                find.forEach { i ->
                                    (i as? CourseDownloadLv2)?.let {
                                        // The list is copied before appending. The new video's
                                        // order is the module's previous size plus one.
                                        it.childList = (it.childList?: listOf()).toMutableList().apply {
                                            this += CourseDownloadLv3(task, this.count() + 1)
                                        }
                                    }
                                }
                            } else {
                                // No module with this id exists yet under the outline. A new Lv2
                                // holding just this video is either the first child or appended
                                // after the existing ones.
                                val models = childList
                                if (models.isNullOrEmpty()) {
                                    this.childList = mutableListOf(CourseDownloadLv2(
                                        id = extra.moduleId ?: 0,
                                        title = extra.moduleName ?: "",
                                        itemExpand = true
                                    ).apply {
                                        childList = mutableListOf(CourseDownloadLv3(task, 1))
                                    })
                                } else {
                                    this.childList = (childList?: listOf()).toMutableList().apply {
                                        this += CourseDownloadLv2(
                                            id = extra.moduleId ?: 0,
                                            title = extra.moduleName ?: "",
                                            itemExpand = true
                                        ).apply {
                                            childList = mutableListOf(CourseDownloadLv3(task, 1))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Replaces every model, which discards any check state the old models held.
        adapter.models = resultList.values.toMutableList()
        // The empty state is decided from rawList, not from the built tree.
        if (rawList.isEmpty()) {
            mBind.state.showEmpty()
        } else {
            mBind.state.showContent()
            //默认展开
            mBind.rv.post {
                adapter.expand(0, false, 1)
            }
        }
    }

    /**
     * Entering select mode swaps the download-more entry for the bottom bar. Leaving it also
     * resets the count text and the select-all box.
     */
    private fun toggleView(toggleMode: Boolean) {
        selectMode = toggleMode
        if (toggleMode) {
            mBind.llDownloadMore.gone()
            mBind.rlBottom.visible()
        } else {
            mBind.tvCount.text = "已选择00个"
            mBind.rcbCheck.isChecked = false
            mBind.rlBottom.gone()
            mBind.llDownloadMore.visible()
        }
    }

    /**
     * Only top-level Lv1 models are taken from adapter.models and their children walked. Expanded
     * rows are therefore not counted twice, and videos inside collapsed groups still count.
     */
    private fun listCheckedCount() : Int {
        var count = 0
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.forEach {
            (it.childList)?.filterIsInstance<CourseDownloadLv2>()?.forEach {
                (it.childList)?.filterIsInstance<CourseDownloadLv3>()?.forEach{
                    if (it.checked) {
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Walks the tree the same way as listCheckedCount. It returns true for an empty tree.
     */
    private fun isListCheckedAll() : Boolean {
        var allChecked = true
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.forEach {
            (it.childList)?.filterIsInstance<CourseDownloadLv2>()?.forEach {
                (it.childList)?.filterIsInstance<CourseDownloadLv3>()?.forEach{
                    if (!it.checked) {
                        allChecked = false
                    }
                }
            }
        }
        return allChecked
    }

    /**
     * true when every video under the outline is checked, and also when there are none.
     */
    private fun CourseDownloadLv1.isLv1CheckedAll() : Boolean {
        var allChecked = true
        childList?.filterIsInstance<CourseDownloadLv2>()?.forEach {
            (it.childList)?.filterIsInstance<CourseDownloadLv3>()?.forEach{
                if (!it.checked) {
                    allChecked = false
                }
            }
        }
        return allChecked
    }

    private fun CourseDownloadLv2.isLv2CheckedAll() : Boolean {
        var allChecked = true
        childList?.filterIsInstance<CourseDownloadLv3>()?.forEach{
            if (!it.checked) {
                allChecked = false
            }
        }
        return allChecked
    }

    /**
     * notifyDataSetChanged makes every row rebind, which refreshes the icons and the count text.
     */
    private fun listToggleAll(checked: Boolean) {
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.forEach {
            (it.childList)?.filterIsInstance<CourseDownloadLv2>()?.forEach {
                (it.childList)?.filterIsInstance<CourseDownloadLv3>()?.forEach{
                    it.checked = checked
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets every video below this outline, including those in collapsed modules.
     */
    private fun CourseDownloadLv1.lv1ToggleAll(checked: Boolean) {
        childList?.filterIsInstance<CourseDownloadLv2>()?.forEach {
            (it.childList)?.filterIsInstance<CourseDownloadLv3>()?.forEach{
                it.checked = checked
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun CourseDownloadLv2.lv2ToggleAll(checked: Boolean) {
        childList?.filterIsInstance<CourseDownloadLv3>()?.forEach{
            it.checked = checked
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * A null Bundle is replaced by an empty one, so subjectId falls back to 0.
         */
        fun newInstance(arguments: Bundle?) : CourseDLKnowledgeFragment{
            val fragment = CourseDLKnowledgeFragment()
            fragment.arguments = arguments?: Bundle()
            return fragment
        }
    }

    /**
     * Maps the expand state to the arrow icon; every arrow in onBind and the title clicks goes
     * through here.
     */
    private fun setUnpackMipmap(toggle: Boolean) : Int{
        return if (toggle) R.mipmap.ic_unwind else R.mipmap.ic_pack_up
    }
}
