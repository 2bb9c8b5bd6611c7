/*
 * Shows a class's modules, each with its lessons, and lets the user tick lessons and queue them
 * for download. The module and lesson list comes from two sequential POST calls, with the first
 * also supplying the class name. The adapter shows download status by looking up any existing
 * downloader task for each lesson. A tap on the download button copies the ticked lessons into
 * preDownloadList. realBatchDownload then feeds that list through an RxJava chain: each entry
 * either creates a new video or playback task or reuses an existing one, and the chosen task is
 * started on the main thread.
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
import com.drake.net.utils.scope
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityCourseDlPocAddingBinding
import com.ralbeno.android.databinding.RvItemCourseDlAddingLv3Binding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.download.BJDownloadResult
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.BJDownloadExtraInfo
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.ClassGetOneBean
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.checkDownloadCourseDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.initBack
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

class CourseDLPOCAddingActivity : YcBaseActivity<BaseViewModel, ActivityCourseDlPocAddingBinding>() {
    /**
     * Read from the intent under KEY_CLASS_ID, falling back to 0 when absent; sent in both list
     * requests and stored in every BJDownloadExtraInfo.
     */
    private val mClassId by intentExtras(KEY_CLASS_ID, 0)
    private lateinit var adapter: BindingAdapter
    private lateinit var loadingPopupView: LoadingPopupView
    private lateinit var mCourseData: CourseData
    /**
     * Stays empty until the getOne response arrives, so lessons queued before then carry an empty
     * className.
     */
    var mClassName = ""
    private var mTagList = ""
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            "课程下载",
            "下载管理",
            onLeftClick = {
                finish()
            }
        ) {
            startActivity<CourseDownloadManagerActivity>()
        }
        loadingPopupView = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading("正在添加到下载...")

        // Two row types are registered: Course for module headers and CourseData for lessons, so
        // the models list mixes both.
        adapter = mBind.rv.linear().setup {
            setExpandAnimationEnabled(false)
            addType<Course>(R.layout.rv_item_course_dl_adding_lv1)
            addType<CourseData>(R.layout.rv_item_course_dl_adding_lv3)
            onBind {
                if (itemViewType == R.layout.rv_item_course_dl_adding_lv1) {
                    val binding = getBinding<RvItemOnlineCourseFirstBinding>()
                    val item = getModel<Course>(layoutPosition)
                    binding.tvTitle.text = item.name.orEmpty()
                    binding.ivUpDown.setImageResource(setUnpackMipmap(item.itemExpand))
                } else if (itemViewType == R.layout.rv_item_course_dl_adding_lv3) {
                    val item = getModel<CourseData>(layoutPosition)
                    val binding = getBinding<RvItemCourseDlAddingLv3Binding>()
                    // itemGroupPosition is zero-based, so the first lesson of a module is shown as
                    // number 1.
                    binding.tvOrder.text = "${(item.itemGroupPosition + 1).formatNumber()}."
                    binding.tvCourseName.text = item.subject_name.orEmpty()
                    // The second formatDuration argument is true only for durations of at least
                    // 3600, so 3725 passes true while 1800 passes false.
                    binding.tvCount.text = "时长：${
                        VideoPlayerUtils.formatDuration(
                            item.duration.toIntSafe(),
                            item.duration.toIntSafe() >= 3600
                        )
                    }"
                    binding.tvSize.text = ""
                    // Picks the selection icon: a greyed icon when the lesson is not enabled,
                    // otherwise selected or normal depending on isChecked, where null counts as
                    // not selected.
                    val cpUpdateUi: () -> Unit = {
                        if (isEnable(item).first) {
                            if (item.isChecked == true) {
                                binding.ivChoose.setImageResource(R.mipmap.ic_course_selected)
                            } else {
                                binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_normal)
                            }
                        } else {
                            binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_nostart)
                        }
                    }
                    val cpIsEnable=isEnable(item)
                    binding.tvStatus.text = cpIsEnable.second
                    cpUpdateUi()
                    // The lookup key is the subject id plus the third-party id type, third id,
                    // session id and version, with missing values defaulting to empty string or 0.
                    val bjTask = BJDownloader.getInstance().getTaskById(
                        subSubjectId = item.subject_id.toIntSafe(),
                        type = item.thirdPartyInfo?.id_type.orEmpty(),
                        roomOrVideoId = item.thirdPartyInfo?.third_id.toLongSafe(),
                        sessionId = item.thirdPartyInfo?.session_id.toLongSafe(),
                        version = item.thirdPartyInfo?.version ?: 0
                    )
                    // An existing task overrides the isEnable label and icon set just above, so a
                    // started or finished lesson always shows its download state instead.
                    if (bjTask != null) {
                        if (bjTask.taskStatus == TaskStatus.Finish) {
                            binding.tvStatus.text = "已下载"
                            binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_ok)
                        } else {
                            binding.tvStatus.text = "下载中"
                            binding.ivChoose.setImageResource(R.mipmap.ic_course_dl_ing)
                        }
                        // Size comes from the task's totalLength, so it is shown only once a task
                        // exists and stays blank otherwise.
                        binding.tvSize.text = "大小：${Formatter.formatFileSize(context, bjTask.totalLength)}"
                    }
                }
            }
            onClick(R.id.root_lv1) {
                expandOrCollapse()
            }
            onClick(R.id.root_lv3) {
                val item = getModel<CourseData>(layoutPosition)
                val bjTask = BJDownloader.getInstance().getTaskById(
                    subSubjectId = item.subject_id.toIntSafe(),
                    type = item.thirdPartyInfo?.id_type.orEmpty(),
                    roomOrVideoId = item.thirdPartyInfo?.third_id.toLongSafe(),
                    sessionId = item.thirdPartyInfo?.session_id.toLongSafe(),
                    version = item.thirdPartyInfo?.version ?: 0
                )
                // Lessons that are locked, not yet open, live, or already have a task cannot be
                // toggled, so they can never be queued from this screen.
                if (isEnable(item).first && bjTask == null) {
                    // isChecked can be null from the model, so it is set to false first to let the
                    // negation below work.
                    if (item.isChecked == null) item.isChecked = false
                    item.isChecked = !item.isChecked!!
                    notifyItemChanged(layoutPosition)
                }
            }
        }
        fetchClassGetOne()
        // Free space is measured on the filesystem holding the app's internal files directory and
        // is computed only once, when the screen is built.
        mBind.tvFree.text = Formatter.formatFileSize(this, FileUtils.getFsAvailableSize(filesDir.absolutePath))
        mBind.tvDownload.setOnClickListener {
            // The list is rebuilt from scratch on every tap, so it holds only the lessons ticked
            // at that moment.
            preDownloadList.clear()
            adapter.models?.filterIsInstance<Course>()?.forEach {
                it.data?.filterIsInstance<CourseData>()?.forEach { subject ->
                    val subSubjectID = (subject.sub_subject_id ?: subject.subject_id).toIntSafe()
                    if (subject.isChecked == true) {
                        val classInfo = ClassroomInfo(subject.subject_id.toIntSafe(),
                            subject.subject_name,
                            subject.teacher_name,
                            subject.img_url,)
                        val downloadExtraInfo = BJDownloadExtraInfo(
                            classId = mClassId,
                            className = mClassName,
                            classType = 2,
                            subSubjectId = subSubjectID,
                            subSubjectName = subject.subject_name,
                            subjectTypeId = 1,
                            moduleId = it.id.toIntSafe(),
                            moduleName = it.name.orEmpty(),
                            subjectId = subject.subject_id.toIntSafe(),
                            subjectName = subject.subject_name.orEmpty(),
                            addTime = System.currentTimeMillis(),
                            classroomInfo = classInfo,
                            rawJson = subject.third_info_json
                        )
                        // Each queued entry pairs the lesson with its metadata, and downloadFlow
                        // and CourseHelper receive the pair as a whole.
                        preDownloadList.add(Pair(subject, downloadExtraInfo))
                    }
                }
            }
            fetchDownload()
        }
    }

    /**
     * Returns whether the lesson may be selected, together with a status label. For example,
     * lock_status "1", subject_type "2" and open_status "2" give (false, "直播中"). With subject_type
     * "1", open_status is ignored, so the same lesson would give (true, "").
     */
    fun isEnable(item: CourseData): Pair<Boolean, String> {
        // Any lock_status other than "1", including null, counts as locked.
        if (item.lock_status != "1") { //未解锁
            return Pair(false, "未解锁")
        }
        if (item.subject_type != "1") {
            when (item.open_status) {
                "1" -> {
                    return Pair(false, "未开课")
                }
                "2" -> {
                    return Pair(false, "直播中")
                }
            }
        }
        return Pair(true, "")
    }

    fun setUnpackMipmap(itemExpand: Boolean): Int {
        return if (itemExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1
    }

    private fun fetchClassGetOne() {
        // The requests run inside the page's refresh callback, and showLoading below starts the
        // first refresh.
        mBind.page.onRefresh {
            scope {
                val resp = Post<ClassGetOneBean>("/api/class/getOne") {
                    json(
                        "class_id" to mClassId,
                        "class_type" to 1
                    )
                }.await()
                // A null response leaves mClassName unchanged, but the course list is still
                // requested.
                resp?.let {
                    mClassName = it.data?.class_name.orEmpty()
                }
                val data = Post<List<Course>>("/api/class/courseGetList") {
                    json(
                        "class_id" to mClassId,
                        "class_type" to 1,
                        "last_study_subject_id" to 0,
                        "type" to 1,
                        "id" to 0,
                        "modular_id" to 0
                    )
                }.await()
                // Every module is expanded on load, so all lessons are visible without tapping
                // headers.
                data?.forEach {
                    it.itemExpand = true
                }
                // A null list leaves the existing models in place, so a failed reload does not
                // wipe the screen.
                data?.let { mBind.rv.bindingAdapter.models = it }
            }
        }.showLoading()
    }

    /**
     * Holds the batch download subscription so it is disposed in onDestroy and no callback touches
     * views after the screen is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set while a batch is being added and cleared in both the complete and error handlers,
     * blocking a second batch from starting at the same time.
     */
    private var isDoingRequest = false
    private val preDownloadList: MutableList<Pair<CourseData, BJDownloadExtraInfo>> = mutableListOf()

    override fun onResume() {
        super.onResume()
        // Re-binds all rows on return, so status changes made elsewhere, such as on the download
        // manager screen, show up here; the guard avoids touching the adapter before initView has
        // run.
        if (::adapter.isInitialized && !adapter.models.isNullOrEmpty()) adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun fetchDownload() {
        if (preDownloadList.isEmpty()) {
            Toaster.show("请选择下载的课程")
            return
        }

        // When the check returns true, the user must confirm the download first; cancelling only
        // closes the dialog and leaves preDownloadList and the selections as they are.
        if (checkDownloadCourseDialog()) {
            XPopup.Builder(this).asCustom(
                CommonConfirmCancelDialog(
                    this,
                    "下载提醒",
                    "当前网络为非WI-FI状态下，是否继续下载？",
                    "下载"
                ).apply {
                    cancelMethod = {
                        dismiss()
                    }
                    confirmMethod = {
                        realBatchDownload()
                        dismiss()
                    }
                }
            ).show()
        } else {
            realBatchDownload()
        }
    }

    private fun realBatchDownload() {
        if (isDoingRequest) {
            Toaster.show("下载正在添加到队列，请稍候")
            return
        }
        loadingPopupView.show()
        isDoingRequest = true

        // Each entry is held back by one second, with at most five delayed at once, before
        // entering concatMap.
        val disposable = Flowable.fromIterable(preDownloadList).flatMap({
            Flowable.just(it).delay(1000L, TimeUnit.MILLISECONDS)
        }, 5).concatMap {
            Log.d("CourseDownloadFragment", "realBatchDownload: 课程ID-${it.first.sub_subject_id ?: it.first.subject_id}")
            downloadFlow(it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data ->
                if (data.task == null) Toaster.show(data.msg)
                else {
                    data.task?.start()
                }
            }.doOnComplete {
                // After every lesson is processed, all ticks are cleared so the same lessons are
                // not re-queued by a second tap.
                adapter.models?.filterIsInstance<Course>()?.forEach {
                    it.data?.filterIsInstance<CourseData>()?.forEach { subject ->
                        subject.isChecked = false
                    }
                }
                adapter.notifyDataSetChanged()
                loadingPopupView.dismiss()
                showToastStyleToSuccess("已加入下载队列")
                isDoingRequest = false
            }.doOnError {
                loadingPopupView.dismiss()
                Toaster.show(it.message)
                Log.d("CourseDownloadFragment", "执行下载doOnError - ${it.message}")
                isDoingRequest = false
            }.subscribe({}, {})
        compositeDisposable.add(disposable)
    }

    /**
     * Converts one queued lesson into exactly one BJDownloadResult, using the same task key as the
     * adapter so a lesson is matched to the task shown in its row.
     */
    private fun downloadFlow(subjectData: Pair<CourseData, BJDownloadExtraInfo>): Flowable<BJDownloadResult> = Flowable.just(subjectData).flatMap {
        val item = it.first
        val bjTask = BJDownloader.getInstance().getTaskById(
            subSubjectId = item.subject_id.toIntSafe(),
            type = item.thirdPartyInfo?.id_type.orEmpty(),
            roomOrVideoId = item.thirdPartyInfo?.third_id.toLongSafe(),
            sessionId = item.thirdPartyInfo?.session_id.toLongSafe(),
            version = item.thirdPartyInfo?.version ?: 0
        )
        if (bjTask == null) {
            // An id_type of "2" selects the video source and then addVideoTask below; any other
            // value goes to playback and addPlaybackTask.
            CourseHelper.getBJPlaybackFlow(subjectData, (subjectData.first.thirdPartyInfo?.id_type == "2"))
                .flatMap { repository ->
                    if (repository.status == 0 && repository.data != null) {
                        if (subjectData.first.thirdPartyInfo?.id_type == "2") {
                            BJDownloader.getInstance().addVideoTask(repository.data!!)
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .flatMap { task ->
                                    Flowable.just(BJDownloadResult(task, "开始下载"))
                                }
                        } else {
                            BJDownloader.getInstance().addPlaybackTask(repository.data!!)
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .flatMap { task ->
                                    Flowable.just(BJDownloadResult(task, "开始下载"))
                                }
                        }

                    } else {
                        Flowable.just(BJDownloadResult(null, repository.msg))
                    }
                }
        } else {
            // Existing tasks are not duplicated; what happens depends on their current status.
            when (bjTask.taskStatus) {
                TaskStatus.Error -> {
                    // A failed task is cancelled and its files deleted, and no task is returned,
                    // so this lesson only shows a toast in this run.
                    bjTask.cancel()
                    bjTask.deleteFiles()
                    Flowable.just(BJDownloadResult(null, "下载失败，请重试"))
                }
                else -> {
                    // Finished tasks are not restarted here but are still returned with a task, so
                    // they count as queued.
                    if (bjTask.taskStatus != TaskStatus.Finish) {
                        bjTask.start()
                    }
                    Flowable.just(BJDownloadResult(bjTask, "继续下载"))
                }
            }
        }
    }

    companion object {
        const val KEY_CLASS_ID = "KEY_CLASS_ID"
        /**
         * Opens this screen from whatever activity is on top, passing the class id under
         * KEY_CLASS_ID.
         */
        fun start(class_id: Int) {
            topActivity.startActivity<CourseDLPOCAddingActivity>(
                KEY_CLASS_ID to class_id
            )
        }
    }
}
