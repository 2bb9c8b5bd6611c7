/*
 * Shows downloaded course videos grouped by class, with a banner for unfinished downloads, and
 * lets the user select groups and delete their files. getList reads every task from BJDownloader
 * on an io thread and splits the tasks by whether their status is Finish. filterList then turns
 * the finished tasks into one CourseDownloadedByAll row per class for the BindingAdapter. A
 * main-thread runnable repeats getList every five seconds between onResume and onPause, and skips
 * the refresh while select mode is on. Select mode runs through the adapter's toggle, whose
 * onToggle callback calls toggleView to swap the toolbar title and show or hide the bottom bar.
 */
package com.ralbeno.android.download.course

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.blankj.utilcode.util.ThreadUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dylanc.longan.getCompatColor
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityCourseDownloadedBinding
import com.ralbeno.android.databinding.RvItemCourseDlManagerBinding
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.AttachBJPlaybackInfo
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CourseDownloadManagerActivity : YcBaseActivity<BaseViewModel, ActivityCourseDownloadedBinding>() {
    /**
     * Assigned in initRv, which initView calls first; every other method reads it, so no list or
     * toggle call can come before initRv.
     */
    private lateinit var adapter : BindingAdapter

    /**
     * Mirrors the adapter's toggle mode through toggleView. The toolbar button reads it to pick
     * the toggle direction, and AutoRefreshRunnable skips refreshing while it is true.
     */
    private var selectMode = false
    /**
     * Number of all tasks from the last load, finished or not; filterList uses it as the progress
     * bar maximum.
     */
    private var taskAllCount = 0
    private var taskDownloadedCount = 0
    private val compositeDisposable = CompositeDisposable()
    /**
     * Both lists are filled only on the main thread by getList: tasks with status Finish go here,
     * and all other tasks go to downloadingList.
     */
    private val downloadedList = mutableListOf<DownloadTask>()
    private val downloadingList = mutableListOf<DownloadTask>()
    private val autoRefreshRunnable = AutoRefreshRunnable()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            "下载管理",
            "编辑",
            0,
            { finish() },
            null,
            {
                // In select mode, turning the adapter toggle off reaches toggleView(false) through
                // onToggle. Otherwise select mode starts only when there are rows; with none,
                // toggleView(false) just resets the bottom bar and toolbar.
                if (selectMode) {
                    adapter.toggle(false)
                } else {
                    if (mBind.rv.bindingAdapter.models.isNullOrEmpty().not()) {
                        mBind.rv.bindingAdapter.toggle(true)
                    } else {
                        toggleView(false)
                    }
                }
            }
        )

        initRv()
    }

    private fun initRv() {
        // The empty layout's image and message get a click handler that does nothing, so tapping
        // them triggers no action.
        mBind.state.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_empty_download_management)
            findViewById<TextView>(R.id.msg).text = "暂无已下载课程"
            setOnclick(
                findViewById<ImageView>(R.id.iv),
                findViewById<TextView>(R.id.msg),
            ) {}
        }
        // The 15dp item spacing is converted to pixels with the system display metrics, for
        // example 45px at density 3.
        adapter = mBind.rv.linear()
            .dividerSpace(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F, Resources.getSystem().displayMetrics).toInt())
            .setup {
                addType<CourseDownloadedByAll>(R.layout.rv_item_course_dl_manager)
                // Runs when the adapter's toggle mode changes. It shows or hides the row's check
                // icon and keeps selectMode and the toolbar in step through toggleView.
                onToggle { position, toggleMode, _ ->
                    getModel<CourseDownloadedByAll>(position).visibility = toggleMode
                    notifyDataSetChanged()
                    toggleView(toggleMode)
                }

                onBind {
                    val model = getModel<CourseDownloadedByAll>(layoutPosition)
                    val binding = getBinding<RvItemCourseDlManagerBinding>()

                    binding.tvCount.text = "已下载${model.courses.size}个视频"
                    val firstInfo: AttachBJPlaybackInfo? = if (model.courses.isNotEmpty()) {
                        model.courses.first()
                    } else {
                        null
                    }
                    // Sums fileSize across the group's videos; filterList fills fileSize from each
                    // task's totalLength, and a null extra counts as 0.
                    var size = 0L
                    model.courses.forEach {
                        size += it.extra?.fileSize ?: 0L
                    }

                    // For classType 1 the header adds area, round and major names from the first
                    // video, which filterList sorts newest first. With area A, round R and major
                    // M, the class name is prefixed by A in full-width parentheses, and the second
                    // line is R in parentheses followed by M. An empty round adds no parentheses,
                    // and an empty second line is hidden.
                    if (model.classType == 1) {
                        val areaName = firstInfo?.extra?.params?.area_name ?: ""
                        val roundName = firstInfo?.extra?.params?.round_name?.let {
                            if (it.isEmpty()) {
                                ""
                            } else {
                                "（$it）"
                            }
                        } ?: ""
                        val extraName = "${roundName}${firstInfo?.extra?.params?.major_name ?: ""}"
                        binding.tvClassName.text = if (areaName.isEmpty()) {
                            model.className
                        } else {
                            "（${areaName}）${model.className}"
                        }
                        binding.tvText2.text = extraName
                        if (extraName.isEmpty()) {
                            binding.tvText2.gone()
                        } else {
                            binding.tvText2.visible()
                        }
                    } else {
                        binding.tvClassName.text = model.className
                        binding.tvText2.gone()
                    }

                    binding.tvSize.text = "共${Formatter.formatFileSize(context, size)}"
                    binding.ivChoose.visibleOrGone(model.visibility)
                    binding.ivChoose.setImageResource(
                        if (model.checked) {
                            R.mipmap.ic_course_selected
                        } else {
                            R.mipmap.ic_course_normal
                        }
                    )

                    // Every bind rewrites the shared selection footer, so the count refreshes
                    // whenever a row is rebound after its check changes.
                    mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                }
                onFastClick(R.id.root_v) {
                    val model = getModel<CourseDownloadedByAll>(layoutPosition)
                    Log.d("CourseDownloadManagerActivity", "initRv onFastClick: ${model.toJson()}")
                    // toggleMode here is the adapter's. In select mode a tap flips the row's check
                    // and resyncs the select-all box; otherwise it opens a detail screen by
                    // classType, and any type other than 1 or 2 does nothing.
                    if (toggleMode) {
                        model.checked = !model.checked
                        mBind.rcbCheck.isChecked = isListCheckedAll()
                        notifyItemChanged(layoutPosition)
                    } else {
                        when (model.classType) {
                            1 -> {
                                // Type 1 passes the first video's params along, or null when the
                                // group has no videos.
                                if (model.courses.isNotEmpty()) {
                                    val firstInfo = model.courses.first()
                                    CourseDLDetailActivity.start(model.classId, model.className, firstInfo.extra?.params)
                                } else {
                                    CourseDLDetailActivity.start(model.classId, model.className, null)
                                }
                            }
                            2 -> {
                                CourseDLPOCDetailActivity.start(model.classId, model.className)
                            }
                        }
                    }
                }
            }

        (mBind.rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        mBind.rv.isNestedScrollingEnabled = false

        // The select-all box applies its new checked state to every row.
        mBind.rcbCheck.setOnClickListener {
            listToggleAll(mBind.rcbCheck.isChecked)
        }
        mBind.llDownloading.setOnClickListener {
            startActivity(Intent(this, CourseDownloadingActivity::class.java).putExtras(bundleOf()))
        }

        // After confirmation, each checked group's classId is passed to BJDownloader, and every
        // returned task has its files deleted. getList then reloads, and select mode is left
        // through both the adapter toggle and toggleView.
        mBind.rtvDelete.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(
                    CommonConfirmCancelDialogV2(this, "视频删除后无法恢复，是否继续删除？").apply {
                        confirmMethod = {
                            adapter.mutable.filterIsInstance<CourseDownloadedByAll>().filter { it.checked }.forEach {
                                BJDownloader.getInstance().getTasksByClass(it.classId).forEach { task ->
                                    task.deleteFiles()
                                }
                            }
                            getList()
                            showToastStyleToSuccess()
                            dismiss()

                            adapter.toggle(false)
                            toggleView(false)
                        }
                        cancelMethod = { dismiss() }
                    }
                )
                .show()
        }
    }

    /**
     * Null models count as zero checked.
     */
    private fun listCheckedCount(): Int {
        return adapter.models?.filterIsInstance<CourseDownloadedByAll>()?.count {
            it.checked
        } ?: 0
    }

    /**
     * Null models give true, and all on an empty list is also true, so the select-all box reads
     * checked when there are no rows.
     */
    private fun isListCheckedAll(): Boolean {
        return adapter.models?.filterIsInstance<CourseDownloadedByAll>()?.all {
            it.checked
        } ?: true
    }

    private fun listToggleAll(all: Boolean) {
        adapter.models?.filterIsInstance<CourseDownloadedByAll>()?.forEach {
            it.checked = all
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Each call loads one snapshot of tasks; onError treats a failed read as no tasks at all, so
     * the screen falls back to the empty state.
     */
    private fun getList() {
        val flowable = Flowable.just(0)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // This runs before observeOn, so allTask is read on the io thread. The lists and
                // views are then touched only on the main thread.
                Flowable.just(BJDownloader.getInstance().getAllTask())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    taskAllCount = 0
                    downloadedList.clear()
                    downloadingList.clear()
                    filterList()
                },
                onNext = {
                    taskAllCount = it.size
                    downloadedList.clear()
                    downloadingList.clear()
                    downloadedList.addAll(it.filter { task -> task.taskStatus == TaskStatus.Finish })
                    downloadingList.addAll(it.filter { task -> task.taskStatus != TaskStatus.Finish })
                    filterList()
                }
            )

        // Every refresh replaces the previous subscription here. The last one is disposed in
        // onDestroy.
        compositeDisposable.clear()
        compositeDisposable.add(flowable)
    }

    /**
     * Builds one group per classId from finished tasks only. A task is skipped when its extraInfo
     * is null, blank or not valid JSON, or when the parsed result has no extra. This can leave the
     * adapter empty while the content state is shown.
     */
    private fun filterList() {
        val map = mutableMapOf<Int, CourseDownloadedByClass>()
        
        downloadedList.forEach { task ->
            val info = task.videoDownloadInfo.extraInfo?.takeUnless { it.isBlank() }?.let { extraInfo ->
                runCatching {
                    GsonFactory.getSingletonGson()
                        .fromJson<AttachBJPlaybackInfo?>(
                            extraInfo,
                            object: TypeToken<AttachBJPlaybackInfo>() {}.type
                        )
                }.getOrNull()
            }

            info?.extra?.also { extra ->
                extra.fileSize = task.totalLength
                // A missing classId groups the video under 0, and a missing classType defaults to
                // 1.
                val classId = extra.classId ?: 0
                if (map.containsKey(classId).not()) {
                    map[classId] = CourseDownloadedByClass(
                        classId = classId,
                        className = extra.className ?: "",
                        classType = extra.classType ?: 1,
                        mutableListOf(info)
                    )
                } else {
                    map[classId]?.courses?.add(info)
                }
                // Re-sorting after each insert keeps every group newest first by addTime; a null
                // addTime sorts last.
                map[classId]?.courses?.also { courses ->
                    if (courses.size > 1) {
                        courses.sortByDescending { it.extra?.addTime }
                    }
                }
            }
        }
        // Groups are ordered by their newest addTime. A class with videos added at 10 and 30 comes
        // before a class whose only video was added at 20.
        val resultList = map.values.sortedByDescending { cdbc -> cdbc.courses.maxOfOrNull { it.extra?.addTime ?: 0L } ?: 0L }.map {
            CourseDownloadedByAll(it.classId, it.className, it.classType, it.courses)
        }
        val downloadingListSize = downloadingList.size
        if (downloadingListSize == 0) {
            mBind.llDownloading.gone()
        } else {
            mBind.llDownloading.visible()
            mBind.tvDownloading.text = "正在下载（${downloadingListSize}）"
            // The bar shows finished tasks out of all tasks: with 10 tasks and 3 still
            // downloading, max is 10 and progress is 7.
            mBind.pbDownloading.max = taskAllCount
            mBind.pbDownloading.progress = taskAllCount -  downloadingList.size
        }
        // The empty state needs both lists empty, so unfinished downloads alone still show the
        // content with the banner.
        if (downloadedList.isEmpty() && downloadingListSize == 0) {
            mBind.state.showEmpty()
        } else {
            mBind.state.showContent()
        }
        adapter.models = resultList
    }

    /**
     * Leaving select mode clears every row's check and resets the footer count and the select-all
     * box, so the next select mode starts with nothing checked.
     */
    fun toggleView(toggleMode: Boolean) {
        selectMode = toggleMode
        if (toggleMode) {
            mToolbar.setRightTitle("取消")
            mToolbar.setRightTitleColor(getCompatColor(R.color.color_9EA5BB))
            mBind.rlBottom.visible()
        } else {
            adapter.models?.filterIsInstance<CourseDownloadedByAll>()?.forEach {
                it.checked = false
            }
            mToolbar.setRightTitle("编辑")
            mToolbar.setRightTitleColor(getCompatColor(R.color.color_333333))
            mBind.tvCount.text = "已选择00个"
            mBind.rcbCheck.isChecked = false
            mBind.rlBottom.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting without delay refreshes at once on every resume and starts the five-second loop.
        ThreadUtils.getMainHandler().post(autoRefreshRunnable)
    }

    override fun onPause() {
        // Removing the pending post stops the loop while the screen is not in the foreground.
        ThreadUtils.getMainHandler().removeCallbacks(autoRefreshRunnable)
        super.onPause()
    }

    override fun onDestroy() {
        ThreadUtils.getMainHandler().removeCallbacks(autoRefreshRunnable)
        // Disposing the composite ends the current load, so its callbacks do not touch views after
        // destroy.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    // Reloads the task list every 5 seconds unless in select mode
    inner class AutoRefreshRunnable : Runnable {
        override fun run() {
            // Returning here also skips the repost. The loop stays stopped after select mode ends
            // until the next onResume posts it again.
            if (selectMode) return

            getList()
            ThreadUtils.getMainHandler().postDelayed(this, 5000)
        }
    }
}
