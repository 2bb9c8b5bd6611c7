/*
 * Shows the finished video downloads for one class, grouped by module into expandable parent rows
 * with numbered child rows, and offers a select mode for deleting them in bulk. getList loads the
 * tasks on an IO thread and keeps only finished ones in rawList. filterList then parses each
 * task's extra JSON and groups the tasks into CourseDownloadLv1 parents holding CourseDownloadLv3
 * children. The adapter's toggle mode drives select mode: onToggle sets each row's checkbox
 * visibility and calls toggleView, which swaps the toolbar text and the bottom bar. Checked state
 * lives only on the children, so parent marks, the select-all box and the count are recomputed
 * from them on each bind.
 */
package com.ralbeno.android.download.course

import android.annotation.SuppressLint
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
import com.dylanc.longan.intentExtras
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityCourseDownloadDetailPocBinding
import com.ralbeno.android.databinding.RvItemCourseDlDetailsBinding
import com.ralbeno.android.databinding.RvItemCourseDlLv1Binding
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.AttachBJPlaybackInfo
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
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

class CourseDLPOCDetailActivity :
    YcBaseActivity<BaseViewModel, ActivityCourseDownloadDetailPocBinding>() {

    companion object {

        /**
         * Starts from topActivity and passes the class id and name as extras, which the
         * intentExtras delegates below read back.
         */
        fun start(classId: Int, className: String) {
            topActivity.startActivity<CourseDLPOCDetailActivity>(
                CourseFields.CLASS_ID to classId,
                CourseFields.CLASS_NAME to className
            )
        }

    }

    /**
     * Defaults to 0 when the extra is missing; it is used both to query tasks and to open the
     * adding screen.
     */
    private val classId: Int by intentExtras(CourseFields.CLASS_ID, 0)
    private val className: String by intentExtras(CourseFields.CLASS_NAME, "")
    lateinit var adapter: BindingAdapter
    /**
     * Set only by toggleView and read by the toolbar's right button to decide whether to leave or
     * enter select mode.
     */
    private var selectMode: Boolean = false
    private val compositeDisposable = CompositeDisposable()

    /**
     * Finished tasks from the latest load; filterList rebuilds the models from this list, and its
     * emptiness alone decides the empty state.
     */
    private val rawList = mutableListOf<DownloadTask>()

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        // In select mode, toggle(false) reaches onToggle, which calls toggleView(false). With rows
        // present, toggle(true) enters select mode. With no rows, the view is only reset and
        // select mode is never entered.
        mToolbar.initBack(
            titleStr = "已下载课程",
            rightStr = "编辑",
            onLeftClick = { finish() },
            onRightClick = {
                if (selectMode) {
                    adapter.toggle(false)
                } else if (mBind.rv.bindingAdapter.models?.isNotEmpty() == true) {
                    mBind.rv.bindingAdapter.toggle(true)
                } else {
                    toggleView(false)
                }
            })
        mBind.tvClassName.text = className
        // The empty layout gets a click handler with an empty body on its icon and message, then
        // its own image and text.
        mBind.state.onEmpty {
            setOnclick(findViewById<View>(R.id.iv), findViewById<View>(R.id.msg)) { }
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_empty_download_management)
            findViewById<TextView>(R.id.msg).text = "暂无已下载课程"
        }
        adapter = mBind.rv.linear().setup {
            //禁用 默认展开动画
            expandAnimationEnabled = false
            // Several modules can stay expanded at the same time.
            singleExpandMode = false
            addType<CourseDownloadLv1>(R.layout.rv_item_course_dl_lv1)
            addType<CourseDownloadLv3>(R.layout.rv_item_course_dl_details)
            // Runs per toggled row. A parent also updates every child in childList, so the flag is
            // set even on children that are not currently shown. toggleView then runs once per row
            // with the same value, so repeated calls end in the same state.
            onToggle { index, isExpand, _ ->
                val item = getModel<Any>(index)
                if (item is CourseDownloadLv1) {
                    item.visibility = isExpand
                    item.childList?.filterIsInstance<CourseDownloadLv3>()?.forEach { child ->
                        child.visibility = isExpand
                    }
                } else if (item is CourseDownloadLv3) {
                    item.visibility = isExpand
                }
                notifyDataSetChanged()

                toggleView(isExpand)
            }
            onBind {
                when (val model = getModel<Any>()) {
                    is CourseDownloadLv1 -> {
                        val binding = getBinding<RvItemCourseDlLv1Binding>()
                        binding.tvTitleLv1.text = model.title
                        binding.ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                        binding.ivChooseLv1.visibleOrGone(model.visibility)
                        // The parent mark is derived from its children; a parent with no children
                        // shows as selected because isChildCheckedAll starts from true.
                        binding.ivChooseLv1.setImageResource(if (isChildCheckedAll(model)) R.mipmap.ic_course_selected else R.mipmap.ic_course_normal)
                        // The header count is rewritten on every parent or child bind and always
                        // reflects the total across all modules.
                        mBind.tvCount.text = "已选择" + listCheckedCount().formatNumber() + "个"
                    }

                    is CourseDownloadLv3 -> {
                        val binding = getBinding<RvItemCourseDlDetailsBinding>()
                        // A blank or malformed extra JSON gives null; the row then keeps its text
                        // fields unchanged and only the checkbox is updated.
                        val playbackInfo = model.task?.videoDownloadInfo?.extraInfo
                            ?.takeIf { it.isNotBlank() }
                            ?.let { runCatching { GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(it, object :
                                TypeToken<AttachBJPlaybackInfo>(){}.type) }.getOrNull() }
                        if (playbackInfo != null) {
                            binding.tvCourseName.text = playbackInfo.extra?.subSubjectName
                            // The hour flag turns on once the length reaches 3600, e.g. 3725
                            // passes true and 3599 passes false.
                            val length = model.task?.videoDuration?.toInt() ?: 0
                            binding.tvCount.text = "时长：" + VideoPlayerUtils.formatDuration(length, length >= 3600)
                            // order is the 1-based position inside its module, assigned in
                            // filterList.
                            binding.tvOrder.text = "${model.order.formatNumber()}."
                            binding.tvSize.text =
                                "大小：" + Formatter.formatFileSize(context, model.task?.totalLength ?: 0)
                        }
                        binding.ivChoose.visibleOrGone(model.visibility)
                        binding.ivChoose.setImageResource(if (model.checked) R.mipmap.ic_course_selected_2 else R.mipmap.ic_course_normal)
                        mBind.tvCount.text = "已选择" + listCheckedCount().formatNumber() + "个"
                    }
                }
            }
            // If every child is already checked, all are unchecked; otherwise all are checked. The
            // select-all box is then synced with the whole list.
            onClick(id = R.id.iv_choose_lv1) {
                (getModel<Any>() as CourseDownloadLv1).let { itemData ->
                    childToggleAll(itemData, !isChildCheckedAll(itemData))

                    mBind.rcbCheck.isChecked = isListCheckedAll()
                }
            }
            onClick(id = R.id.tv_title_lv1) {
                //获取当前数据
                val itemExpand = (getModel<Any>() as ItemExpand).itemExpand
                expandOrCollapse().let {

                    val binding = getBinding<RvItemCourseDlLv1Binding>()
                    binding.ivUpDown.setImageResource(setUnpackMipmap(!itemExpand))
                }
            }
            // In toggle mode a tap flips only this child's check. Outside it, the tap opens
            // playback built from the task's parsed extra JSON.
            onClick(id = R.id.root_lv3) {
                (getModel<Any>(layoutPosition) as CourseDownloadLv3).let { viewData ->
                    if (toggleMode) {
                        viewData.checked = !viewData.checked
                        mBind.rcbCheck.isChecked = isListCheckedAll()

                        notifyDataSetChanged()
                    } else {
                        val playbackInfo = viewData.task?.videoDownloadInfo?.extraInfo
                            ?.takeIf { json -> json.isNotBlank() }
                            ?.let { json ->
                                runCatching { GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(json, object :
                                    TypeToken<AttachBJPlaybackInfo>(){}.type) }.getOrNull()
                            }
                        playbackInfo?.apply {
                            // Built from the parsed JSON with subject_type "1" and video_type "3"
                            // fixed; a null sub_subject_id becomes "0".
                            val courseData = CourseData(
                                img_url = extra?.classroomInfo?.avatar,
                                teacher_name = extra?.classroomInfo?.teacher,
                                subject_name = extra?.classroomInfo?.title,
                                sub_subject_id = (sub_subject_id ?: 0).toString(),
                                subject_type = "1",
                                third_info_json = extra?.rawJson,
                                video_type = "3"
                            )
                            // A local that shadows the activity's classId; it is the playback
                            // subject id and not the class id from the intent.
                            var classId = sub_subject_id ?: 0
                            var classroomInfo = ClassroomInfo(
                                subjectId = classId,
                                title = courseData.subject_name,
                                teacher = courseData.teacher_name,
                                avatar = courseData.img_url
                            )
                            CourseHelper.gotoClass(fragmentContext = context, bean = courseData, classroomInfo = classroomInfo)
                        }
                    }
                }
            }
        }.apply {
            (mBind.rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }.also {
            mBind.rcbCheck.setOnClickListener {
                // Applies the box's new checked state to every child in every module.
                listToggleAll(mBind.rcbCheck.isChecked)
            }
        }
        // filterList repeats this expand after new models are set.
        adapter.expand(0, false)
        mBind.rtvDelete.setOnClickListener {
            XPopup.Builder(this).asCustom(
                CommonConfirmCancelDialogV2(
                    context = this,
                    subTitle = "视频删除后无法恢复，是否继续删除？"
                ).apply {
                    // Walks every parent in the adapter and deletes the files of each checked
                    // child, including children of collapsed parents, since it reads childList. It
                    // then reloads and leaves select mode.
                    confirmMethod = {
                        adapter.mutable.filterIsInstance<CourseDownloadLv1>()
                            .forEach { parent ->
                                parent.childList?.filterIsInstance<CourseDownloadLv3>()
                                    ?.forEach { line ->
                                        if (line.checked) {
                                            line.task?.deleteFiles()
                                        }
                                    }
                            }

                        getList()
                        showToastStyleToSuccess()

                        dismiss()
                        adapter.toggle(false)
                        toggleView(false)
                    }
                    cancelMethod = {
                        dismiss()
                    }
                }
            ).show()
        }
        // Initial load; the results arrive later on the main thread.
        getList()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.llDownloadMore.setOnClickListener {
            CourseDLPOCAddingActivity.start(classId)
        }
    }

    fun getList() {
        // The flatMap runs the blocking getTasksByClass call on the IO thread, and the result is
        // handled on the main thread. On error the list is cleared, which leads to the empty
        // state.
        val disposable = Flowable.just(0)
            .subscribeOn(Schedulers.io())
            .flatMap {
                val tasksByClass = BJDownloader.getInstance().getTasksByClass(classId, 2)
                Flowable.just(tasksByClass)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    rawList.clear()
                    filterList()
                },
                onNext = {
                    rawList.clear()
                    rawList.addAll(it.filter { t -> t.taskStatus == TaskStatus.Finish })
                    filterList()
                }
            )
        // Tracked so that onDestroy can dispose a pending load before it calls back into a
        // destroyed activity.
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun filterList() {
        // The LinkedHashMap keeps modules in first-seen order. A null moduleId maps to 0, so tasks
        // without a module share group 0.
        val sortMap = linkedMapOf<Int?, CourseDownloadLv1>()
        rawList.forEach {
            val playbackInfo = it.videoDownloadInfo.extraInfo
                ?.takeIf { json -> json.isNotBlank() }
                ?.let { json ->
                    runCatching { GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(json, object :
                        TypeToken<AttachBJPlaybackInfo>(){}.type) }.getOrNull()
                }
            // Tasks whose extra JSON or its extra object cannot be read are skipped here, but they
            // still count in rawList.
            playbackInfo?.let { info ->
                info.extra?.let { extra ->
                    extra.fileSize = it.totalLength
                    // The first task of a module creates an expanded parent with one child at
                    // order 1; each later task is appended at size + 1. For example, three tasks
                    // in module 5 get orders 1, 2 and 3.
                    if (!sortMap.containsKey(extra.moduleId ?: 0)) {
                        sortMap[extra.moduleId ?: 0] = CourseDownloadLv1(
                            extra.moduleId ?: 0, extra.moduleName ?: "", itemExpand = true
                        ).apply {
                            childList = mutableListOf(CourseDownloadLv3(it, 1))
                        }
                    } else {
                        val list = sortMap[extra.moduleId ?: 0]?.childList?.toMutableList() ?: mutableListOf()
                        list.add(CourseDownloadLv3(it, list.size + 1))
                        sortMap[extra.moduleId ?: 0]?.childList = list
                    }
                }
            }
        }
        // If every task in rawList was skipped, rawList is not empty, so the content state shows
        // with no rows.
        adapter.models = sortMap.values.toMutableList()
        if (rawList.isEmpty()) {
            mBind.state.showEmpty()
        } else {
            mBind.state.showContent()
            // Posted so the first module expands only after the RecyclerView has processed the new
            // models.
            mBind.rv.post {
                adapter.expand(0, false)
            }
        }
    }

    /**切换 选择模式视图*/
    fun toggleView(toggleMode: Boolean) {
        selectMode = toggleMode
        mBind.apply {
            if (toggleMode) {
                mToolbar.setRightTitle("取消")
                mToolbar.setRightTitleColor(getCompatColor(R.color.color_9EA5BB))
                llDownloadMore.gone()
                rlBottom.visible()
            } else {
                // Leaving select mode unchecks every child, so no selection carries into the next
                // edit.
                listToggleAll(false)
                mToolbar.setRightTitle("编辑")
                mToolbar.setRightTitleColor(getCompatColor(R.color.color_333333))
                tvCount.text = "已选择00个"
                rcbCheck.isChecked = false
                rlBottom.gone()
                llDownloadMore.visible()
            }
        }
    }

    /**
     * Counts checked children through each parent's childList, so collapsed modules are counted
     * too.
     */
    fun listCheckedCount(): Int {
        var count = 0
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.forEach { parent ->
            parent.childList?.filterIsInstance<CourseDownloadLv3>()?.forEach { child ->
                if(child.checked){
                    count += 1;
                }
            }
        }
        return count
    }

    fun isListCheckedAll(): Boolean {
        // Starts true, so an empty list or a list without children counts as all checked.
        var selected = true
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.forEach { parent ->
            parent.childList?.filterIsInstance<CourseDownloadLv3>()?.forEach { child ->
                if(!child.checked){
                    selected = false
                }
            }
        }
        return selected
    }

    fun isChildCheckedAll(data: CourseDownloadLv1): Boolean {
        var selected = true
        data.childList?.filterIsInstance<CourseDownloadLv3>()?.forEach { child ->
            if(!child.checked){
                selected = false
            }
        }
        return selected
    }

    /**
     * Mutates the model flags directly, then redraws every row so the checkmarks and count update.
     */
    private fun listToggleAll(checked: Boolean) {
        adapter.models?.filterIsInstance<CourseDownloadLv1>()?.forEach { parent ->
            parent.childList?.filterIsInstance<CourseDownloadLv3>()?.forEach { child ->
                child.checked = checked
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun childToggleAll(data: CourseDownloadLv1, checked: Boolean) {
        data.childList?.filterIsInstance<CourseDownloadLv3>()?.forEach { child ->
            child.checked = checked
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns ic_unwind for an expanded parent and ic_pack_up for a collapsed one.
     */
    fun setUnpackMipmap(itemExpand: Boolean): Int {
        return if (itemExpand) R.mipmap.ic_unwind else R.mipmap.ic_pack_up
    }

}
