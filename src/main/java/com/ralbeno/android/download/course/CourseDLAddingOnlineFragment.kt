/*
 * Shows one module's course groups and their lessons as an expandable list, and lets the user pick
 * lessons and queue them in BJDownloader. lazyLoadData posts the course list request, and the
 * response becomes the adapter's models with every group expanded. Tapping a lesson toggles its
 * isChecked flag. The download button collects the checked lessons into preDownloadList, each
 * paired with a BJDownloadExtraInfo. fetchDownload may ask for confirmation first, then
 * realBatchDownload runs every pair through downloadFlow on an RxJava chain. isDoingRequest and
 * compositeDisposable tie that chain to the view's lifetime.
 */
package com.ralbeno.android.download.course

import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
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
import com.ralbeno.android.databinding.RvItemCourseDlAddingLv3Binding
import com.ralbeno.android.download.BJDownloadResult
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.BJDownloadExtraInfo
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.Course
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.android.study.vm.SystematicClassCourseDetailsVM
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.checkDownloadCourseDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toLongSafe
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.baijiayun.download.constant.TaskStatus
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CourseDLAddingOnlineFragment :
    YcBaseFragment<SystematicClassCourseDetailsVM, FragmentCourseDlAddingOnlineBinding>() {

    companion object {
        const val KEY_MODULAR_ID = "KEY_MODULAR_ID"
        const val KEY_MODULAR_NAME = "KEY_MODULAR_NAME"


        fun newInstance(
            modular_id: String,
            modular_name: String
        ) =
            CourseDLAddingOnlineFragment().withArguments(
                KEY_MODULAR_ID to modular_id,
                KEY_MODULAR_NAME to modular_name
            )
    }

    /**
     * Set in initRv, which runs from initView; onResume checks isInitialized because it can run
     * before that.
     */
    private lateinit var adapter: BindingAdapter

    /**
     * True from the start of a batch until doOnComplete or doOnError, so a second tap cannot start
     * an overlapping batch.
     */
    private var isDoingRequest = false
    private lateinit var loadingPopupView: LoadingPopupView

    /**
     * Holds the value passed under KEY_MODULAR_ID, falling back to "" when the argument is absent;
     * it is sent as modular_id and stored as subjectId in the extra info.
     */
    internal val subject_id by arguments(KEY_MODULAR_ID, "")
    private val subject_name by arguments(KEY_MODULAR_NAME, "")

    /**
     * Rebuilt on every download tap and read by realBatchDownload; each entry pairs a lesson with
     * the metadata saved alongside its task.
     */
    private val preDownloadList = mutableListOf<Pair<CourseData, BJDownloadExtraInfo>>()

    private val compositeDisposable = CompositeDisposable()

    override fun initView(savedInstanceState: Bundle?) {
        // The popup cannot be closed by back or outside touches, so it stays up until the batch's
        // completion or error handler dismisses it.
        loadingPopupView = XPopup.Builder(requireContext())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading("正在添加到下载...")

        initRv()
        // Shows the free space of the filesystem that holds the app's internal files directory,
        // formatted as a readable size.
        mBind.tvFree.text = Formatter.formatFileSize(
            context, FileUtils.getFsAvailableSize(
                requireContext().filesDir.absolutePath
            )
        )

        mBind.tvDownload.setOnClickListener {
            // Cleared first so repeated taps do not queue the same lesson twice.
            preDownloadList.clear()
            adapter.models?.forEach {
                if (it is Course) {
                    it.data?.forEach { data ->
                        if (data is CourseData) {
                            if (data.isChecked == true) {
                                // Built per checked lesson from the lesson's own subject fields;
                                // ids go through toIntSafe before storage.
                                val ci = ClassroomInfo(
                                    data.subject_id.toIntSafe(),
                                    data.subject_name,
                                    data.teacher_name,
                                    data.img_url
                                )
                                // Combines class fields from the view model, this fragment's
                                // arguments, the enclosing group's id and name, and the lesson's
                                // raw third-party JSON; classType and subjectTypeId are fixed at
                                // 1.
                                val pm = BJDownloadExtraInfo(
                                    classId = mViewModel.mClassId,
                                    className = mViewModel.mClassName,
                                    classType = 1,
                                    subjectId = subject_id.toIntSafe(),
                                    subjectName = subject_name,
                                    subjectTypeId = 1,
                                    moduleId = it.id.toIntSafe(),
                                    moduleName = it.name ?: "",
                                    subSubjectId = data.subject_id.toIntSafe(),
                                    subSubjectName = data.subject_name ?: "",
                                    addTime = System.currentTimeMillis(),
                                    classroomInfo = ci,
                                    rawJson = data.third_info_json,
                                    params = mViewModel.mParameterBean
                                )
                                preDownloadList.add(data to pm)
                            }
                        }
                    }
                }
            }
            // Runs even when nothing was checked; fetchDownload handles the empty list.
            fetchDownload()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        fetchClassCourseGetList()
    }

    private fun initRv() {
        // Two view types share one adapter: Course rows are group headers, and CourseData rows are
        // the lessons inside them.
        adapter = mBind.rv.linear().setup {
            setExpandAnimationEnabled(false)
            setAnimationEnabled(false)

            addType<Course>(R.layout.rv_item_course_dl_adding_lv1)
            addType<CourseData>(R.layout.rv_item_course_dl_adding_lv3)

            onBind {
                val model = getModel<Any>()
                when (model) {
                    is Course -> {
                        val viewBinding = getBinding<RvItemCourseDlAddingLv1Binding>()

                        // Reads the model again by layoutPosition, but it is the same object
                        // already matched as model above.
                        val item = getModel<Course>(layoutPosition)
                        viewBinding.tvTitle.text = item.name ?: ""
                        viewBinding.ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                    }
                    is CourseData -> {
                        val item = getModel<CourseData>(layoutPosition)
                        val viewBinding = getBinding<RvItemCourseDlAddingLv3Binding>()

                        // itemGroupPosition is zero-based within the group, so the first lesson is
                        // labelled from 0 + 1.
                        viewBinding.tvOrder.text =
                            (model.itemGroupPosition + 1).formatNumber() + "."
                        viewBinding.tvCourseName.text = item.subject_name ?: ""
                        // The second argument to formatDuration becomes true from 3600 seconds
                        // upward: 3599 passes false, 3600 passes true.
                        viewBinding.tvCount.text = "时长：" +
                                VideoPlayerUtils.formatDuration(
                                    item.duration.toIntSafe(),
                                    item.duration.toIntSafe() >= 3600
                                )
                        // Cleared because rows are recycled; it is refilled only when a download
                        // task exists.
                        viewBinding.tvSize.text = ""

                        // Picks the selection icon and status text from the lock and open state
                        // before any download task is checked.
                        val pair = isEnable(item)
                        if (pair.first) {
                            if (item.isChecked == true) {
                                viewBinding.ivChoose.setImageResource(
                                    R.mipmap.ic_course_selected
                                )
                            } else {
                                viewBinding.ivChoose.setImageResource(
                                    R.mipmap.ic_course_dl_normal
                                )
                            }
                        } else {
                            viewBinding.ivChoose.setImageResource(
                                R.mipmap.ic_course_dl_nostart
                            )
                        }
                        viewBinding.tvStatus.text = pair.second
                        // An existing task overrides the icon, status and size set above: a
                        // finished task reads as downloaded, and any other status reads as
                        // downloading.
                        val task = BJDownloader.getInstance().getTaskById(
                            item.subject_id.toIntSafe(),
                            item.thirdPartyInfo?.id_type ?: "",
                            item.thirdPartyInfo?.third_id.toLongSafe(),
                            item.thirdPartyInfo?.session_id.toLongSafe(),
                            item.thirdPartyInfo?.version ?: 0
                        )
                        task?.let {
                            viewBinding.tvStatus.text = if (it.taskStatus == TaskStatus.Finish)
                                "已下载" else "下载中"
                            viewBinding.ivChoose.setImageResource(
                                when (it.taskStatus) {
                                    TaskStatus.Finish -> R.mipmap.ic_course_dl_ok
                                    else -> R.mipmap.ic_course_dl_ing
                                }
                            )
                            viewBinding.tvSize.text = "大小：" +
                                    Formatter.formatFileSize(context, it.totalLength)
                        }
                    }
                }
            }

            onClick(R.id.root_lv1) {
                expandOrCollapse()
            }

            // A lesson can be toggled only when isEnable allows it and no task exists yet, so
            // lessons already in the downloader cannot be selected again.
            onClick(R.id.root_lv3) {
                val model = getModel<CourseData>(layoutPosition)
                val task = BJDownloader.getInstance().getTaskById(
                    model.subject_id.toIntSafe(),
                    model.thirdPartyInfo?.id_type ?: "",
                    model.thirdPartyInfo?.third_id.toLongSafe(),
                    model.thirdPartyInfo?.session_id.toLongSafe(),
                    model.thirdPartyInfo?.version ?: 0
                )

                if (isEnable(model).first && task == null) {
                    // A null isChecked counts as false, so the first tap sets it to true.
                    model.isChecked = !(model.isChecked ?: false)
                    notifyItemChanged(layoutPosition)
                }
            }
        }
    }

    private fun fetchClassCourseGetList() {
        // The request is tied to the fragment's lifecycle by scopeNetLife.
        scopeNetLife {
            val post = Post<MutableList<Course>?>("/api/class/courseGetList") {
                json(
                    "class_id" to mViewModel.mClassId,
                    "class_type" to 3,
                    "last_study_subject_id" to mViewModel.mLastStudySubjectId,
                    "type" to 1,
                    "id" to 0,
                    "modular_id" to subject_id.toIntSafe(),
                    "round_id" to (mViewModel.mParameterBean?.round_id).toIntSafe(),
                    "major_id" to (mViewModel.mParameterBean?.major_id).toIntSafe()
                )
            }.await()
            // Every group starts expanded; a null response leaves the adapter with null models.
            post?.forEach { list ->
                list.itemExpand = true
            }
            mBind.rv.bindingAdapter.models = post
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes a running batch; its completion handler then never runs, so the flag is reset
        // here by hand.
        compositeDisposable.clear()
        isDoingRequest = false
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows so status and icons read the downloader's current tasks again when the
        // fragment returns to the foreground.
        if (::adapter.isInitialized) {
            if (!adapter.models.isNullOrEmpty()) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns whether a lesson may be selected, plus the status text to show. Only lock_status "1"
     * counts as unlocked. Among unlocked lessons, subject_type "1" is always allowed. Otherwise
     * open_status "1" blocks the lesson as not started, "2" blocks it as live, and anything else
     * is allowed. Example: lock_status "1", subject_type "2", open_status "2" gives false with
     * "直播中".
     */
    internal fun isEnable(model: CourseData): Pair<Boolean, String> {
        if (model.lock_status == "1") {
            if (model.subject_type == "1")
                return true to ""
            return when (model.open_status) {
                "1" -> false to "未开课"
                "2" -> false to "直播中"
                else -> true to ""
            }
        }
        return false to "未解锁"
    }

    private fun fetchDownload() {
        if (preDownloadList.isEmpty()) {
            Toaster.show("请选择下载的课程")
            return
        }
        // When checkDownloadCourseDialog returns true, the batch starts only from the dialog's
        // confirm button; cancel just closes the dialog.
        if (checkDownloadCourseDialog()) {
            val view = CommonConfirmCancelDialog(
                requireContext(),
                "下载提醒", "当前网络为非WI-FI状态下，是否继续下载？", "下载"
            ).apply {
                cancelMethod = { dismiss() }
                confirmMethod = {
                    realBatchDownload()
                    dismiss()
                }
            }
            XPopup.Builder(requireContext())
                .asCustom(view)
                .show()
        } else {
            realBatchDownload()
        }
    }

    private fun realBatchDownload() {
        // Rejects a second batch while one is running and shows a wait message instead.
        if (isDoingRequest) {
            Toaster.show("下载正在添加到队列，请稍候")
            return
        }
        loadingPopupView.show()
        isDoingRequest = true
        // Each pair is delayed by one second, with at most five delays running at once, so
        // requests are spaced out rather than fired together.
        val flowable = Flowable.fromIterable(preDownloadList)
            .flatMap({
                Flowable.just(it).delay(1000, TimeUnit.MILLISECONDS)
            }, 5)
            //  因为内部有异步flatMap，concatMap会等待前一次请求完成后才会触发下一次请求
            .concatMap {
                Log.d(
                    "CourseDownloadFragment", "realBatchDownload: 课程ID-" +
                            (it.first.sub_subject_id ?: it.first.subject_id)
                )
                downloadFlow(it)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // A null task means the lesson could not be queued, and its message is shown; otherwise
        // the returned task is started.
        flowable.doOnNext {
            if (it.task == null) {
                Toaster.show(it.msg)
            } else {
                it.task?.start()
            }
        }.doOnComplete {
            // Runs only when the whole batch completes without error. It unchecks every lesson and
            // rebinds so the new task states appear.
            adapter.models?.forEach { model ->
                (model as? Course)?.data?.forEach {
                    (it as? CourseData)?.isChecked = false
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
        }.subscribe({}, {}).let { compositeDisposable.add(it) }

    }

    /**
     * Turns one selected lesson into a single BJDownloadResult. A null task carries a message to
     * show, and a non-null task carries the task to start.
     */
    private fun downloadFlow(subjectData: Pair<CourseData, BJDownloadExtraInfo>):
            Flowable<BJDownloadResult> {
        return Flowable.just(subjectData).flatMap { pair ->
            val item = pair.first
            val task = BJDownloader.getInstance().getTaskById(
                item.subject_id.toIntSafe(),
                item.thirdPartyInfo?.id_type ?: "",
                item.thirdPartyInfo?.third_id.toLongSafe(),
                item.thirdPartyInfo?.session_id.toLongSafe(),
                item.thirdPartyInfo?.version ?: 0
            )
            // With no task yet, the playback data is fetched first; id_type "2" selects a video
            // task, and any other value selects a playback task.
            if (task == null) {
                CourseHelper.getBJPlaybackFlow(
                    subjectData,
                    item.thirdPartyInfo?.id_type == "2"
                ).flatMap {
                    // Only status 0 with non-null data leads to a new task; any other response
                    // passes its message back with a null task.
                    if (it.status == 0 && it.data != null) {
                        if (subjectData.first.thirdPartyInfo?.id_type == "2") {
                            BJDownloader.getInstance().addVideoTask(it.data!!)
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .flatMap { task ->
                                    Flowable.just(
                                        BJDownloadResult(
                                            task = task, msg = "开始下载"
                                        )
                                    )
                                }
                        } else {
                            BJDownloader.getInstance().addPlaybackTask(it.data!!)
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .flatMap { task ->
                                    Flowable.just(
                                        BJDownloadResult(
                                            task = task, msg = "开始下载"
                                        )
                                    )
                                }
                        }
                    } else {
                        Flowable.just(BJDownloadResult(task = null, msg = it.msg))
                    }
                }
            } else {
                // A task in the error state is cancelled and its files deleted, so the next
                // selection creates a new task; this attempt reports a retry message.
                if (task.taskStatus == TaskStatus.Error) {
                    task.cancel()
                    task.deleteFiles()
                    return@flatMap Flowable.just(
                        BJDownloadResult(task = null, msg = "下载失败，请重试")
                    )
                } else if (task.taskStatus != TaskStatus.Finish)
                    // An unfinished task is restarted here; a finished one is returned unchanged
                    // with the same message.
                    task.start()

                return@flatMap Flowable.just(
                    BJDownloadResult(task = task, msg = "继续下载")
                )
            }
        }
    }

    /**
     * Chooses the group header's arrow icon from its expanded state.
     */
    internal fun setUnpackMipmap(itemExpand: Boolean): Int {
        return if (itemExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1
    }
}
