/*
 * Shows one subject's courses as a three-level expandable list (outline, module, course), lets the
 * user tick courses that can be downloaded, and queues them in the download manager. lazyLoadData
 * fetches the tree and expands every level. onBind draws each level and shows any existing
 * download task's status on course rows. Tapping the download button walks the whole tree into
 * preDownloadList, and fetchDownload may ask for confirmation first. realBatchDownload then feeds
 * each pair through downloadFlow and clears every tick when it is done. The isDoingRequest flag
 * and compositeDisposable are shared by the batch and onDestroyView, which resets both.
 */
package com.ralbeno.android.download.course

import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import com.baijiayun.download.constant.TaskStatus
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import com.blankj.utilcode.util.FileUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.databinding.FragmentCourseDlAddingOnlineBinding
import com.ralbeno.android.databinding.RvItemCourseDlAddingLv1Binding
import com.ralbeno.android.databinding.RvItemCourseDlAddingLv2Binding
import com.ralbeno.android.databinding.RvItemCourseDlAddingLv3Binding
import com.ralbeno.android.download.BJDownloadResult
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.BJDownloadExtraInfo
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.bean.SystematicClassKnowledgeLv1Bean
import com.ralbeno.android.study.bean.SystematicClassKnowledgeLv2Bean
import com.ralbeno.android.study.vm.SystematicClassCourseDetailsVM
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.checkDownloadCourseDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toLongSafe
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 选课 - 添加下载 - 考点
 */
class CourseDLAddingKnowledgeFragment :
    YcBaseFragment<SystematicClassCourseDetailsVM, FragmentCourseDlAddingOnlineBinding>() {

    /**
     * Assigned in initRv, which initView calls; onResume checks isInitialized because it can run
     * before that.
     */
    private lateinit var adapter: BindingAdapter
    /**
     * Built once in initView and reused by every batch: realBatchDownload shows it, and
     * doOnComplete or doOnError dismisses it.
     */
    private lateinit var loadingPopupView: LoadingPopupView
    /**
     * True only while a batch pipeline is running; realBatchDownload reads it to reject a second
     * batch.
     */
    private var isDoingRequest: Boolean = false
    /**
     * Read from the arguments written by newInstance; it is sent as modular_id in the list request
     * and stored as subjectId on each download.
     */
    val subject_id by arguments(KEY_MODULAR_ID, "")
    /**
     * Stored as subjectName in every BJDownloadExtraInfo built on the download tap.
     */
    private val subject_name by arguments(KEY_MODULAR_NAME, "")
    /**
     * Rebuilt on each download tap from the ticked courses, in tree order; realBatchDownload
     * iterates it.
     */
    private val preDownloadList: MutableList<Pair<CourseData, BJDownloadExtraInfo>> =
        mutableListOf()

    /**
     * Holds the batch subscription so that onDestroyView can stop it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The popup cannot be dismissed by the user, so only the batch callbacks close it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadingPopupView = XPopup.Builder(requireContext())
            .dismissOnBackPressed(false) // 点击返回键不关闭
            .dismissOnTouchOutside(false) // 点击外部不关闭
            .asLoading(
                "正在添加到下载..."
            )
        // Must run before the click listener below fires, because that listener reads
        // adapter.models.
        initRv()
        // Free space of the app's internal files directory, read once when the view is created; it
        // is not refreshed after downloads are added.
        mBind.tvFree.text = Formatter.formatFileSize(
            context,
            FileUtils.getFsAvailableSize(
                requireContext().filesDir.absolutePath
            )
        )
        // Tapping download collects every ticked course together with the outline and module that
        // contain it.
        mBind.tvDownload.setOnClickListener {
            // Cleared first so that repeated taps do not add the same course twice.
            preDownloadList.clear()

            // Only top-level models are matched, and lower levels are reached through their data
            // lists, so ticked courses inside collapsed groups are still collected.
            adapter.models?.let { dataList ->
                // 第一层 为 SystematicClassKnowledgeLv1Bean
                dataList.filterIsInstance<SystematicClassKnowledgeLv1Bean>()
                    .forEach { lv1Data -> /* 第一层的每一项 */
                        lv1Data.data?.forEach { lv2Data -> /* 第二层的每一项 */
                            // 第二层 为 SystematicClassKnowledgeLv2Bean
                            lv2Data.data?.forEach { course -> /* 第三层的每一项 */
                                // 第三层 CourseData
                                if (course.isChecked == true) {
                                    // Falls back to subject_id when sub_subject_id is null; for
                                    // example, sub_subject_id null and subject_id "12" gives 12.
                                    val subSubjectIdInt = (
                                        if (course.sub_subject_id == null) course.subject_id
                                        else course.sub_subject_id
                                    ).toIntSafe()
                                    // Basic course details from the course row itself, attached to
                                    // the download record.
                                    val classroomInfo = ClassroomInfo(
                                        course.subject_id.toIntSafe(),
                                        course.subject_name,
                                        course.teacher_name,
                                        course.img_url
                                    )
                                    // The outline comes from the level-one item and the module
                                    // from the level-two item; classType and subjectTypeId are
                                    // fixed values here.
                                    val extraInfo = BJDownloadExtraInfo(
                                        classId = mViewModel.mClassId,
                                        className = mViewModel.mClassName,
                                        classType = 1,
                                        subjectId = subject_id.toIntSafe(),
                                        subjectName = subject_name,
                                        subjectTypeId = 2,
                                        moduleId = lv2Data.cate_id.toIntSafe(),
                                        moduleName = lv2Data.cate_name ?: "",
                                        outlineId = lv1Data.id.toIntSafe(),
                                        outlineName = lv1Data.cate_name ?: "",
                                        subSubjectId = subSubjectIdInt,
                                        subSubjectName = course.subject_name ?: "",
                                        addTime = System.currentTimeMillis(),
                                        classroomInfo = classroomInfo,
                                        rawJson = course.third_info_json,
                                        params = mViewModel.mParameterBean
                                    )
                                    // The course is paired with its metadata; downloadFlow later
                                    // reads both halves of the pair.
                                    preDownloadList.add(course to extraInfo)
                                }
                            }
                        }
                    }
            }
            // Runs even when nothing is ticked; fetchDownload shows a toast for an empty list.
            fetchDownload()
        }
    }


    /**
     * Required by the generic getModel and getBinding calls below.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initRv() {
        // The adapter picks a layout by the model's class, one for each of the three tree levels.
        adapter = mBind.rv.linear().setup {
            // Expand animation is turned off.
            setExpandAnimationEnabled(false)
            // Level-one items are the outline headers.
            addType<SystematicClassKnowledgeLv1Bean> { R.layout.rv_item_course_dl_adding_lv1 }
            addType<SystematicClassKnowledgeLv2Bean> { R.layout.rv_item_course_dl_adding_lv2 }
            addType<CourseData> { R.layout.rv_item_course_dl_adding_lv3 }
            // A single bind callback branches on the model's runtime type to pick the matching
            // binding.
            onBind {
                getModel<Any>().run {
                    when (this) {
                        is SystematicClassKnowledgeLv1Bean -> {
                            // Reads the same model as the receiver, but with its concrete type.
                            val model = this@setup.getModel<SystematicClassKnowledgeLv1Bean>(layoutPosition)
                            val binding = getBinding<RvItemCourseDlAddingLv1Binding>()
                            binding.tvTitle.text = model.cate_name ?: ""
                            // The arrow icon follows itemExpand, using the mapping in
                            // setUnpackMipmapLv1.
                            binding.ivUpDown.setImageResource(setUnpackMipmapLv1(itemExpand))
                        }

                        is SystematicClassKnowledgeLv2Bean -> {
                            // Level-two items are the module headers.
                            val model = this@setup.getModel<SystematicClassKnowledgeLv2Bean>(layoutPosition)
                            val binding = getBinding<RvItemCourseDlAddingLv2Binding>()
                            binding.tvTitle.text = model.cate_name ?: ""
                            // The level-two arrow uses its own icon pair from setUnpackMipmapLv2.
                            binding.ivUpDown.setImageResource(setUnpackMipmapLv2(itemExpand))
                        }

                        is CourseData -> {
                            // Course rows are leaves; their tick state lives in model.isChecked.
                            val model = this@setup.getModel<CourseData>(layoutPosition)
                            val binding = getBinding<RvItemCourseDlAddingLv3Binding>()
                            // 序号
                            binding.tvOrder.text = "${(itemGroupPosition + 1).formatNumber()}."
                            // 课程名称
                            binding.tvCourseName.text = model.subject_name ?: ""
                            // 时长
                            binding.tvCount.text = "时长：${
                                VideoPlayerUtils.formatDuration(
                                    model.duration.toIntSafe(),
                                    model.duration.toIntSafe() >= 3600
                                )
                            }"
                            // 课程大小
                            binding.tvSize.text = ""
                            // 是否已解锁、已开课，是否为直播中
                            val courseStatusPair = isEnable(model)
                            // Enabled rows show ticked or unticked; disabled rows show a
                            // not-available icon whatever isChecked holds.
                            if (courseStatusPair.first) {
                                if (model.isChecked == true) {
                                    binding.ivChoose.setImageResource(R.mipmap.ic_course_selected)
                                } else {
                                    binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_normal)
                                }
                            } else {
                                binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_nostart)
                            }
                            // The status text from isEnable may be replaced below when a download
                            // task exists.
                            binding.tvStatus.text = courseStatusPair.second
                            // 查看下载列表中是否有任务
                            val task = BJDownloader.getInstance().getTaskById(
                                model.subject_id.toIntSafe(),
                                model.thirdPartyInfo?.id_type ?: "",
                                model.thirdPartyInfo?.third_id.toLongSafe(),
                                model.thirdPartyInfo?.session_id.toLongSafe(),
                                model.thirdPartyInfo?.version ?: 0
                            )
                            // An existing task overrides both the status and the icon: Finish
                            // shows as downloaded, and every other status, including Error, shows
                            // as downloading.
                            task?.run {
                                if (task.taskStatus == TaskStatus.Finish) {
                                    binding.tvStatus.text = "已下载"
                                    binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_ok)
                                } else {
                                    binding.tvStatus.text = "下载中"
                                    binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_ing)
                                }
                                binding.tvSize.text =
                                    "大小：${Formatter.formatFileSize(
                                        context,
                                        task.totalLength
                                    )}"
                            }
                        }
                    }
                }
            }
            // Tapping an outline header expands or collapses its modules.
            onClick(R.id.root_lv1) {
                expandOrCollapse()
            }
            // Tapping a module header expands or collapses its courses.
            onClick(R.id.root_lv2) {
                expandOrCollapse()
            }
            // Tapping a course row toggles its tick.
            onClick(R.id.root_lv3) {
                val model = getModel<CourseData>(layoutPosition)
                // 查看下载列表中是否有任务
                val task = BJDownloader.getInstance().getTaskById(
                    model.subject_id.toIntSafe(),
                    model.thirdPartyInfo?.id_type ?: "",
                    model.thirdPartyInfo?.third_id.toLongSafe(),
                    model.thirdPartyInfo?.session_id.toLongSafe(),
                    model.thirdPartyInfo?.version ?: 0
                )
                // A course can be ticked only when it is enabled and has no task in the download
                // manager.
                if (isEnable(model).first && task == null) {
                    model.isChecked = !(model.isChecked ?: false)
                    // Only this one row is redrawn.
                    notifyItemChanged(layoutPosition)
                }
            }

        }
    }

    /**
     * Loads data on first display rather than at view creation.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // The list is fetched only here.
        fetchClassCourseGetList()
    }


    /**
     * Fetches the course tree; the request is bound to the view's lifecycle by scopeNetLife.
     */
    private fun fetchClassCourseGetList() {
        scopeNetLife {
            // class_type, type and id are fixed values; the class, round and major come from the
            // shared view model.
            val list = Post<MutableList<SystematicClassKnowledgeLv1Bean>?>("/api/class/courseGetList") {
                json(
                    "class_id" to mViewModel.mClassId,
                    "class_type" to 3,
                    "last_study_subject_id" to mViewModel.mLastStudySubjectId,
                    "type" to 2,
                    "id" to 0,
                    "modular_id" to subject_id.toIntSafe(),
                    "round_id" to mViewModel.mParameterBean?.round_id.toIntSafe(),
                    "major_id" to mViewModel.mParameterBean?.major_id.toIntSafe(),
                )
            }.await()
            // A null response leaves the current models unchanged.
            list?.let {
                // 设置默认展开项
                it.forEach { v1 ->
                    v1.data?.forEach { v2 -> v2.itemExpand = true }
                    // Every outline and module starts expanded, so all courses are visible at
                    // first.
                    v1.itemExpand = true
                }
                // Only the top-level list is passed; the adapter reaches the nested levels through
                // the expand flags set above.
                mBind.rv.bindingAdapter.setModels(list)
            }
        }
    }

    /**
     * 只在视图已初始化过且有数据时刷新
     */
    override fun onResume() {
        // Rebinding runs the getTaskById lookups again, so status changes in the download manager
        // made while the screen was hidden are shown.
        super.onResume()
        if (this::adapter.isInitialized) {
            if (!adapter.models.isNullOrEmpty()) adapter.notifyDataSetChanged()
        }
    }

    /**
     * Clearing the disposables stops a running batch, so its completion callbacks do not run.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        // Reset here because the cleared batch will never reach the callbacks that normally reset
        // it.
        isDoingRequest = false
        super.onDestroyView()
    }

    /**
     * Returns whether the course can be ticked, plus the status text to show. Checks run in order:
     * lock, then subject_type, then open_status. For example, lock_status "1", subject_type "2"
     * and open_status "2" gives false and 直播中.
     */
    fun isEnable(model: CourseData): Pair<Boolean, String> {
        // 规定 锁的状态为1即为已解锁
        val lockStatus = model.lock_status == "1"
        // Any value other than exactly "1", including null, counts as locked.
        if (!lockStatus) return false to "未解锁"
        //1-未开课；2-直播中；
        if (model.subject_type == "1") return true to ""
        // Any other open_status falls through to enabled.
        when (model.open_status) {
            "1" -> return false to "未开课"
            "2" -> return false to "直播中"
        }
        return true to ""
    }

    /**
     * Validates the selection and then starts the batch, asking for confirmation first when
     * required.
     */
    private fun fetchDownload() {
        // The toast asks the user to select a course.
        if (preDownloadList.isEmpty()) {
            Toaster.show("请选择下载的课程")
            return
        }
        // When checkDownloadCourseDialog returns true, the batch starts only after the user
        // confirms.
        if (checkDownloadCourseDialog()) {
            // 弹窗告知非wifi状态下是否继续下载
            XPopup.Builder(requireContext()).asCustom(
                CommonConfirmCancelDialog(
                    context = requireContext(),
                    mainTitle = "下载提醒",
                    subTitle = "当前网络为非WI-FI状态下，是否继续下载？",
                    confirmStr = "下载"
                ).apply {
                    // 取消按钮点击，不进行下载
                    this.cancelMethod = { this.dismiss() }
                    // The batch starts before the dialog is dismissed.
                    this.confirmMethod = {
                        realBatchDownload()
                        this.dismiss()
                    }
                }
            ).show()
        } else {
            // Without the prompt, the batch starts at once.
            realBatchDownload()
        }
    }

    /**
     * Sends each pair in preDownloadList through downloadFlow on an io thread and handles the
     * results on the main thread.
     */
    private fun realBatchDownload() {
        // This blocks a second batch while one is still running. The flag is set before
        // subscribing and cleared only in doOnComplete, doOnError or onDestroyView, so any path
        // that skips all of them leaves taps blocked.
        if (isDoingRequest) { /* 如果正在请求中 */
            // The toast tells the user the downloads are still being queued.
            Toaster.show("下载正在添加到队列，请稍候")
            return
        }
        // The popup is shown before the flag is set, and both are undone in the same completion or
        // error callback.
        loadingPopupView.show()
        isDoingRequest = true
        // flatMap runs at most five one-second delays at a time, so about five items are released
        // per second; 12 items take about three seconds. concatMap then runs downloadFlow for one
        // item at a time, in the order items arrive.
        Flowable.fromIterable(preDownloadList)
            .flatMap({ item -> Flowable.just(item).delay(1000L, TimeUnit.MILLISECONDS) }, 5)
            .concatMap {
                // Logs the sub-subject id if present, else the subject id.
                Log.d(
                    "CourseDownloadFragment",
                    "realBatchDownload: 课程ID-${it.first.sub_subject_id ?: it.first.subject_id}"
                )
                // Each item yields BJDownloadResult values; doOnNext starts any non-null task and
                // shows a toast with the message of a null one.
                downloadFlow(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (result.task == null) {
                    // 请求失败
                    Toaster.show(result.msg)
                } else {
                    // 请求成功
                    result.task?.start()
                }
            }
            .doOnComplete {
                // Every course in the tree is unticked, not only the ones that were queued.
                adapter.models?.filterIsInstance<SystematicClassKnowledgeLv1Bean>()?.forEach { lv1 ->
                    lv1.data?.forEach { lv2 ->
                        lv2.data?.forEach { cd -> cd.isChecked = false }
                    }
                }
                // A full refresh lets each row show its new task status.
                adapter.notifyDataSetChanged()
                // The popup is closed before the success toast is shown.
                loadingPopupView.dismiss()
                showToastStyleToSuccess("已加入下载队列")
                // The flag is cleared last, which allows a new batch.
                isDoingRequest = false
            }
            .doOnError { e ->
                loadingPopupView.dismiss()
                // An error from any item ends the whole batch: the remaining items are not
                // processed and their ticks stay set.
                Toaster.show(e.message)
                // Logs the error message under the same tag used for each item.
                Log.d("CourseDownloadFragment", "执行下载doOnError - ${e.message}")
                // This is the error path's reset of the flag.
                isDoingRequest = false
            }
            .run {
                // The subscribe handlers are empty because the doOn callbacks do the work; the
                // empty error handler consumes the error once doOnError has run.
                compositeDisposable.add(this.subscribe({}, {}))
            }
    }

    /**
     * Turns one course into a single BJDownloadResult. With no existing task, it fetches playback
     * data, then creates a video task when id_type is "2" and a playback task otherwise. An
     * existing task in Error is cancelled, its files are deleted, and a null result is returned.
     * Any other existing task is returned, and it is started unless it is finished.
     */
    private fun downloadFlow(subjectData: Pair<CourseData, BJDownloadExtraInfo>): Flowable<BJDownloadResult> =
        Flowable.just(subjectData)
            .flatMap { subject ->
                val item = subject.first
                /**
                 * 查询是否存在任务
                 */
                val task = BJDownloader.getInstance().getTaskById(
                    item.subject_id.toIntSafe(),
                    item.thirdPartyInfo?.id_type ?: "",
                    item.thirdPartyInfo?.third_id.toLongSafe(),
                    item.thirdPartyInfo?.session_id.toLongSafe(),
                    item.thirdPartyInfo?.version ?: 0
                )
                /**
                 * 查询到任务为空，表示不存在任务 则调用请求成功返回的对象创建任务
                 * 否则就是之前的任务还在下载，直接触发任务下载
                 */
                if (task == null) {
                    /**
                     * 获取到课程回放及直播回放课程下载链接
                     */
                    CourseHelper.getBJPlaybackFlow(
                        subjectData,
                        (item.thirdPartyInfo?.id_type ?: "") == "2"
                    ).flatMap { result ->
                        if (result.status == 0 && result.data != null) {
                            // 请求课程下载链接成功：创建下载数据
                            if (subjectData.first.thirdPartyInfo?.id_type == "2") {
                                // 直播回放
                                BJDownloader.getInstance().addVideoTask(result.data!!)
                                    .toFlowable(BackpressureStrategy.BUFFER)
                                    .flatMap { task ->
                                        Flowable.just(
                                            BJDownloadResult(task, "开始下载")
                                        )
                                    }
                            } else {
                                // 录播回放
                                BJDownloader.getInstance().addPlaybackTask(result.data!!)
                                    .toFlowable(BackpressureStrategy.BUFFER)
                                    .flatMap { task ->
                                        Flowable.just(
                                            BJDownloadResult(task, "开始下载")
                                        )
                                    }
                            }
                        } else {
                            // 请求课程下载链接失败: 返回失败
                            Flowable.just(BJDownloadResult(null, result.msg))
                        }
                    }
                } else {
                    // A failed task is cancelled and its files deleted, and the result carries no
                    // task, so the user sees a retry message.
                    if (task.taskStatus == TaskStatus.Error) {
                        // 下载失败：删除下载文件、取消下载任务
                        task.cancel()
                        task.deleteFiles()
                        // A null task makes doOnNext show this message instead of starting
                        // anything.
                        Flowable.just(BJDownloadResult(null, "下载失败，请重试"))
                    } else {
                        // Finished tasks are not started here, but doOnNext still calls start() on
                        // every non-null task it receives.
                        if (task.taskStatus != TaskStatus.Finish) {
                            task.start()
                        }
                        // The existing task is returned with a continue-download message.
                        Flowable.just(BJDownloadResult(task, "继续下载"))
                    }
                }
            }

    /**
     * Expanded and collapsed arrow icons for outline headers.
     */
    fun setUnpackMipmapLv1(itemExpand: Boolean) = if (itemExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1

    /**
     * Expanded and collapsed arrow icons for module headers.
     */
    fun setUnpackMipmapLv2(itemExpand: Boolean) = if (itemExpand) R.mipmap.ic_unwind else R.mipmap.ic_pack_up

    /**
     * Argument keys used by newInstance and read by the arguments delegates.
     */
    companion object {
        const val KEY_MODULAR_ID = "KEY_MODULAR_ID"
        const val KEY_MODULAR_NAME = "KEY_MODULAR_NAME"

        /**
         * Creates the fragment with the modular id and name that subject_id and subject_name later
         * read.
         */
        fun newInstance(modular_id: String, modular_name: String) =
            CourseDLAddingKnowledgeFragment().withArguments(
                KEY_MODULAR_ID to modular_id,
                KEY_MODULAR_NAME to modular_name
            )
    }

}
