/*
 * Shows the course-video download tasks that have not finished as a list with progress, speed and
 * a start/pause button per row, plus an edit mode for deleting selected rows. getList reads all
 * tasks off the main thread, keeps the unfinished ones in dbList, and filterList hands them to the
 * adapter and switches the state layout between empty and content. The toolbar's right action, the
 * adapter's onToggle callback and toggleView keep selectMode, the bottom bar and each row's choose
 * icon in step. A "RefreshDelegate" event drops rows whose task has finished, and
 * compositeDisposable holds the load subscription until onDestroy.
 */
package com.ralbeno.android.download.course

import android.content.res.Resources
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baijiayun.download.constant.TaskStatus
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.dylanc.longan.getCompatColor
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityCourseDownloadingBinding
import com.ralbeno.android.databinding.RvItemCourseDownloadingBinding
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.AttachBJPlaybackInfo
import com.ralbeno.common.ext.checkDownloadCourseDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CourseDownloadingActivity : YcBaseActivity<BaseViewModel,
        ActivityCourseDownloadingBinding>() {

    /**
     * Assigned in initRv, which initView calls before getList and before registering the event
     * observer, so both can use it.
     */
    lateinit var adapter: BindingAdapter
    /**
     * Written only by toggleView; the toolbar's right action reads it to decide between leaving
     * and entering edit mode.
     */
    private var selectMode: Boolean = false

    /**
     * Holds the getList subscription so onDestroy can cancel a load that is still pending.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Unfinished tasks wrapped as beans; cleared and refilled on every getList result, including
     * on error.
     */
    private val dbList = mutableListOf<CourseDownloadingBean>()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("正在下载", "编辑", 0, {
            this.finish()
        }, null, {
            // Leaving edit mode goes through adapter.toggle(false), whose onToggle callback then
            // calls toggleView(false) for each row.
            if (selectMode) {
                adapter.toggle(false)
            } else {
                val models = mBind.rv.bindingAdapter.models
                // onToggle is invoked per row position, so with no rows it would never fire;
                // toggleView(false) is called directly to keep the toolbar in its normal state.
                if (models.isNullOrEmpty()) {
                    toggleView(false)
                } else {
                    mBind.rv.bindingAdapter.toggle(true)
                }
            }
        })

        // Replaces the empty view's icon and message, and gives them a click handler that does
        // nothing.
        mBind.state.onEmpty {
            setOnclick(
                findViewById<View>(com.ralbeno.android.R.id.iv),
                findViewById<View>(com.ralbeno.android.R.id.msg)
            ) {
                // do nothing
            }
            findViewById<ImageView>(com.ralbeno.android.R.id.iv)
                .setImageResource(com.ralbeno.android.R.mipmap.ic_empty_download_management)
            findViewById<TextView>(com.ralbeno.android.R.id.msg).text = "暂无正在下载"
        }
        initRv()
        getList()

        // The Int payload is ignored; any event prunes rows whose task status is now Finish.
        LiveEventBus.get<Int>("RefreshDelegate").observe(this) {
            if (adapter.modelCount > 0) {
                adapter.mutable.removeIf { model ->
                    model is CourseDownloadingBean && model.task.taskStatus == TaskStatus.Finish
                }
                adapter.notifyDataSetChanged()

                // For example, with three rows of which one finished, two remain and the content
                // view stays; if all three finished, the empty view is shown, but only when
                // content is currently shown.
                if (adapter.modelCount == 0) {
                    if (mBind.state.status == Status.CONTENT) mBind.state.showEmpty()
                } else if (mBind.state.status == Status.EMPTY) mBind.state.showContent()
            } else {
                if (mBind.state.status == Status.CONTENT) mBind.state.showEmpty()
            }
        }
    }

    private fun initRv() {
        // Spacing is 10dp converted with the system display metrics, so a density of 3 gives 30
        // pixels between rows.
        adapter = mBind.rv.linear()
            .dividerSpace((TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)).toInt()
            )
            .setup {
                addType<CourseDownloadingBean>(com.ralbeno.android.R.layout.rv_item_course_downloading)

                // Any status other than Downloading (New, Pause, Error or another value) starts
                // the task, while Downloading pauses it.
                onClick(com.ralbeno.android.R.id.iv_download_status) {
                    val task = getModel<CourseDownloadingBean>(layoutPosition).task
                    if (task.taskStatus != TaskStatus.Downloading) {
                        // When this check returns true, starting waits for a confirmation dialog
                        // whose text warns about a non-Wi-Fi network; otherwise the task starts at
                        // once.
                        if (checkDownloadCourseDialog()) {
                            XPopup.Builder(this@CourseDownloadingActivity)
                                .asCustom(
                                    CommonConfirmCancelDialog(
                                        this@CourseDownloadingActivity,
                                        "下载提醒",
                                        "当前网络为非WI-FI状态下，是否继续下载？",
                                        "下载"
                                    ).apply {
                                        cancelMethod = {
                                            dismiss()
                                        }
                                        confirmMethod = {
                                            task.start()
                                            dismiss()
                                        }
                                    }
                                ).show()
                        } else {
                            task.start()
                        }
                    } else {
                        task.pause()
                    }
                    // Runs right after the click, before any dialog is confirmed, so the row is
                    // redrawn with the status the task has at that moment.
                    notifyItemChanged(layoutPosition)
                }
                // Called once per row; it stores the choose-icon visibility on the bean, and
                // toggleView runs again for every row with the same value.
                onToggle { position, visible, _ ->
                    // 显示，开始点击选择
                    getModel<CourseDownloadingBean>(position).visibility = visible
                    notifyDataSetChanged()
                    toggleView(visible)
                }
                // Each bind parses the task's extraInfo JSON with the shared Gson instance to get
                // the course title.
                onBind {

                    getModel<CourseDownloadingBean>(layoutPosition).run {
                        val binding = getBinding<RvItemCourseDownloadingBinding>()

                        binding.apply {
                            // A blank or unparsable extraInfo becomes null. In that case the task
                            // fields are cleared and only the selection icon and the count below
                            // are bound for this row.
                            val extraInfo = task.videoDownloadInfo.run {
                                this.extraInfo?.run {
                                    if (isBlank()) null else {
                                        runCatching {
                                            val type = object :
                                                TypeToken<AttachBJPlaybackInfo>() {}.type
                                            GsonFactory.getSingletonGson()
                                                .fromJson<AttachBJPlaybackInfo>(this, type)
                                        }.getOrNull()
                                    }
                                }
                            }
                            if (extraInfo != null) {
                                Log.d(
                                    "CourseDownloadingActivity", "----->  initRv() called : extraInfo = $extraInfo"
                                )
                                val sub = extraInfo.extra
                                tvCourseTitle.text = sub?.subSubjectName

                                // Float division keeps fractions; 25 MB downloaded of 100 MB gives
                                // 0.25 * 100 = 25 percent.
                                val progress =
                                    (task.downloadedLength.toFloat() / task.totalLength * 100).toInt()
                                val curSize = Formatter.formatFileSize(
                                    context, task.downloadedLength
                                )
                                val allSize =
                                    Formatter.formatFileSize(context, task.totalLength)
                                tvSize.text = "$curSize/${allSize}"
                                pb.progress = progress

                                // The pause icon appears only while downloading, because tapping
                                // it then pauses; every other status shows the start icon.
                                when (task.taskStatus) {
                                    TaskStatus.New -> {
                                        tvSpeed.text = "等待下载中..."
                                        ivDownloadStatus.setImageResource(com.ralbeno.android.R.mipmap.ic_course_dl_wait)
                                    }
                                    TaskStatus.Downloading -> {
                                        tvSpeed.text =
                                            "${
                                                Formatter.formatFileSize(
                                                    context, task.speed
                                                )
                                            }/s"
                                        ivDownloadStatus.setImageResource(com.ralbeno.android.R.mipmap.ic_course_dl_pause)
                                    }
                                    TaskStatus.Pause -> {
                                        tvSpeed.text = "暂停"
                                        ivDownloadStatus.setImageResource(com.ralbeno.android.R.mipmap.ic_course_dl_start)
                                    }
                                    TaskStatus.Error -> {
                                        tvSpeed.text = "下载失败"
                                        ivDownloadStatus.setImageResource(com.ralbeno.android.R.mipmap.ic_course_dl_start)
                                    }
                                    else -> {
                                        tvSpeed.text = ""
                                        ivDownloadStatus.setImageResource(com.ralbeno.android.R.mipmap.ic_course_dl_start)
                                    }
                                }
                            } else {
                                tvCourseTitle.text = ""
                                tvSize.text = ""
                                pb.progress = 0
                                tvSpeed.text = ""
                                ivDownloadStatus.setImageResource(com.ralbeno.android.R.mipmap.ic_course_dl_start)
                            }

                            // visibility is set by onToggle and checked is flipped by a row click,
                            // so both survive rebinding.
                            getBinding<RvItemCourseDownloadingBinding>().ivChoose.visibleOrGone(
                                visibility
                            )
                            getBinding<RvItemCourseDownloadingBinding>().ivChoose.setImageResource(
                                if (checked) com.ralbeno.android.R.mipmap.ic_course_selected
                                else com.ralbeno.android.R.mipmap.ic_course_normal
                            )

                            // Recounted on every row bind across all models, so the footer follows
                            // any notify call.
                            mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                        }
                    }
                }
                // Outside edit mode a row click does nothing; inside it flips the row and updates
                // the select-all box to match whether every row is now checked.
                onFastClick(com.ralbeno.android.R.id.root_v) {
                    val model = getModel<CourseDownloadingBean>(layoutPosition)
                    if (toggleMode) {
                        model.checked = !model.checked
                        mBind.rcbCheck.isChecked = isListCheckedAll()
                        notifyItemChanged(layoutPosition)
                    }
                }
            }
        (mBind.rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Applies the box's new state to every row, then rebinds all rows so icons and the footer
        // count update.
        mBind.rcbCheck.setOnClickListener {// 点击底部全选框
            listToggleAll(mBind.rcbCheck.isChecked)
        }

        // After confirmation, checked rows are removed, the empty view is shown if nothing is
        // left, a success toast appears and edit mode ends.
        mBind.rtvDelete.setOnClickListener {
            XPopup.Builder(this@CourseDownloadingActivity)
                .asCustom(
                    CommonConfirmCancelDialogV2(this@CourseDownloadingActivity, "视频删除后无法恢复，是否继续删除？").apply {
                        confirmMethod = {
                            adapter.mutable.removeIf {
                                // Files are deleted inside the removeIf predicate, so each checked
                                // task loses its files as its row is removed.
                                if (it is CourseDownloadingBean && it.checked) {
                                    it.task.deleteFiles()
                                    true
                                } else {
                                    false
                                }
                            }
                            adapter.notifyDataSetChanged()
                            if (adapter.modelCount == 0) mBind.state.showEmpty()

                            showToastStyleToSuccess()

                            dismiss()

                            adapter.toggle(false)
                            toggleView(false)
                        }
                        // Cancelling only closes the dialog; the selection and edit mode stay as
                        // they were.
                        cancelMethod = {
                            dismiss()
                        }
                    }
                ).show()
        }
    }

    /**
     * Returns 0 when the adapter has no model list.
     */
    fun listCheckedCount(): Int {
        return adapter.models?.filterIsInstance<CourseDownloadingBean>()?.filter {
            it.checked
        }?.size ?: 0
    }

    /**
     * Returns true both when the model list is null and when it is empty, since all on an empty
     * list is true.
     */
    fun isListCheckedAll(): Boolean {
        return adapter.models?.filterIsInstance<CourseDownloadingBean>()?.all { it.checked } ?: true
    }

    /**
     * Sets every row's checked flag without touching the select-all box, which the caller has
     * already set.
     */
    private fun listToggleAll(checked: Boolean) {
        adapter.models?.filterIsInstance<CourseDownloadingBean>()?.forEach { it.checked = checked }
        adapter.notifyDataSetChanged()
    }

    private fun getList() {
        // The task query in flatMap runs on the io scheduler. After observeOn, the list update
        // runs on the main thread, where filterList must run because it changes views.
        Flowable.just(0).subscribeOn(Schedulers.io())
            .flatMap {
                // Calling getAllTask inside flatMap delays it until subscription on the io thread;
                // passing it straight to the outer just would run it on the calling thread.
                Flowable.just(BJDownloader.getInstance().getAllTask())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    dbList.clear()
                    filterList()
                },
                onNext = {
                    dbList.clear()
                    it.filter { task ->
                        task.getTaskStatus() != TaskStatus.Finish
                    }.forEach { task ->
                        dbList.add(
                            CourseDownloadingBean(
                                task = task
                            )
                        )
                    }
                    filterList()
                }
            ).addTo(compositeDisposable)
    }

    /**
     * The state layout is switched before the models are set, so an empty result shows the empty
     * view even though the adapter still receives the empty list.
     */
    private fun filterList() {
        if (dbList.isEmpty())
            mBind.state.showEmpty()
        else
            mBind.state.showContent()

        adapter.models = dbList
    }

    /**
     * Turning edit mode off clears every checked flag and resets the toolbar title, footer count,
     * select-all box and bottom bar; turning it on shows the bar and changes the toolbar title to
     * cancel.
     */
    fun toggleView(toggleMode: Boolean) {
        selectMode = toggleMode
        if (!toggleMode) {
            adapter.models?.filterIsInstance<CourseDownloadingBean>()?.forEach {
                it.checked = false
            }
            mToolbar.setRightTitle("编辑")
            mToolbar.setRightTitleColor(getCompatColor(com.ralbeno.android.R.color.color_333333))
            mBind.tvCount.text = "已选择00个"
            mBind.rcbCheck.isChecked = false
            mBind.rlBottom.gone()
        } else {
            mToolbar.setRightTitle("取消")
            mToolbar.setRightTitleColor(getCompatColor(com.ralbeno.android.R.color.color_9EA5BB))
            mBind.rlBottom.visible()
        }
    }

    /**
     * Disposing before super.onDestroy stops a pending getList result from reaching views after
     * the activity is destroyed.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
