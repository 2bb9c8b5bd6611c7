/*
 * Shows the finished downloads of one class, grouped by subject, with one pager page and one tab
 * per subject. initView copies the class id, class name and parameter bean from the intent into
 * the view model, sets up the toolbar, empty view, tab styling and page tracking, then calls
 * getList. getList reads the class's tasks on an IO thread, keeps only finished ones in dbList,
 * and hands control to filterList on the main thread. filterList parses each task's extra info,
 * groups tasks by subject, and builds the fragments, tab titles and subject names. The filter
 * dialog opens on currentPosition, and the subject chosen in it moves the pager through
 * onSubjectFilter.
 */
package com.ralbeno.android.download.course

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityCourseDownloadDetailBinding
import com.ralbeno.android.download.BJDownloader
import com.ralbeno.android.study.AttachBJPlaybackInfo
import com.ralbeno.android.study.dialog.FiltrateDialog
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.hideToolTipText
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.android.study.CourseFields
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CourseDLDetailActivity : YcBaseActivity<CourseDownloadViewModel, ActivityCourseDownloadDetailBinding>() {

    /**
     * Index of the page now shown, updated only by onPageSelected; starts at 0 and is handed to
     * the filter dialog as the preselected subject.
     */
    private var currentPosition: Int = 0
    /**
     * Copy of the latest selectModeLiveData value; the toolbar's right click reads it to request
     * the opposite mode.
     */
    private var selectMode = false
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only tasks whose status is Finish; it is cleared before every refill, including on
     * error.
     */
    private val dbList = mutableListOf<DownloadTask>()
    /**
     * fragmentList and titleList grow in step, so index i of each refers to the same subject.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val titleList = mutableListOf<String>()
    /**
     * Falls back to a new SystemClassParameterTransfer when the intent has no "extra"; start()
     * stores it under that key.
     */
    private val extra by intentExtras("extra", SystemClassParameterTransfer())

    override fun initView(savedInstanceState: Bundle?) {
        // A missing class id reads as 0.
        mViewModel.classId = intent.getIntExtra(CourseFields.CLASS_ID,0)
        mViewModel.className = intent.getStringExtra(CourseFields.CLASS_NAME).orEmpty()
        mViewModel.mParameterBean = extra
        mToolbar.initBack("已下载课程", "编辑", onLeftClick = {
            finish()
        }, onRightClick = {
            if (selectMode) {
                mViewModel.toggleSelectMode(false)
            } else {
                mViewModel.toggleSelectMode(true)
            }
        })
        // The right button's title and colour follow the mode: "取消" while selecting, "编辑"
        // otherwise.
        mViewModel.selectModeLiveData.observe(this) {
            if (it) {
                mToolbar.setRightTitle("取消")
                mToolbar.setRightTitleColor(getCompatColor(R.color.color_9EA5BB))
            } else {
                mToolbar.setRightTitle("编辑")
                mToolbar.setRightTitleColor(getCompatColor(R.color.color_333333))
            }
            selectMode = it
        }
        mBind.tvClassName.text = mViewModel.className
        mBind.ivFilter.setOnClickListener {
            showFilterDialog()
        }
        mBind.state.onEmpty {
            // clicks on the empty view are consumed without action
            setOnclick(findViewById<View>(R.id.iv), findViewById<View>(R.id.msg)) {  }
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_empty_download_management)
            findViewById<TextView>(R.id.msg).text = "暂无已下载课程"
        }
        mBind.tabLayout.apply {
            BaseText<BaseText<*>>().apply {
                bindTabLayout(mBind.tabLayout)
                setNormalTextBold_2(false)
                    .setSelectTextBold_2(true)
                    .setNormalTextSize_2(14f)
                    .setSelectTextSize_2(16f)
                //完成配置
                    .bind()
            }
        }
        // Only onPageSelected does work; it keeps the filter dialog's starting index in sync with
        // swipes.
        mBind.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        getList()
    }

    private fun getList() {
        // just(0) only triggers the chain, so the download query inside flatMap runs on the IO
        // scheduler, while results return on the main thread because filterList touches views.
        Flowable.just(0)
            .subscribeOn(Schedulers.io())
            .flatMap {
                Flowable.just(BJDownloader.getInstance().getTasksByClass(mViewModel.classId, 1))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                dbList.clear()
                filterList()
            }, onNext = {
                dbList.clear()
                dbList.addAll(it.filter { task -> task.taskStatus == TaskStatus.Finish })
                filterList()
            }).also {
                // Disposed in onDestroy so a late result does not update views of a destroyed
                // activity.
                compositeDisposable.add(it)
            }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
    /**
     * Subject names in tab order, so a position picked in the dialog is also a valid pager index.
     */
    private var subjects = mutableListOf<String>()
    private fun filterList() {
        val subjectIds = mutableMapOf<Int, CourseDownloadedBySubject>()
        for (item in dbList) {
            // Null or blank extraInfo is skipped, and JSON that fails to parse becomes null
            // through runCatching, so that task is dropped.
            item.videoDownloadInfo.extraInfo?.ifBlank { null }?.let {
                runCatching {
                    GsonFactory.getSingletonGson().fromJson<AttachBJPlaybackInfo>(
                        it,
                        object : TypeToken<AttachBJPlaybackInfo>() {}.type
                    )
                }.getOrNull()
            }?.let {
                // A parsed info without extra is dropped too; a null subjectId falls into group 0.
                // The first task of a subject opens its group and later ones append. Example: ids
                // 3, 5, 3 give groups 3 (two courses) and 5, kept in insertion order.
                it.extra?.let { extra ->
                    if (!subjectIds.containsKey(extra.subjectId ?: 0)) {
                        subjectIds[extra.subjectId ?: 0] =
                            CourseDownloadedBySubject(
                                extra.subjectId ?: 0, extra.subjectName ?: "", mutableListOf(
                                    it
                                )
                            )
                    } else {
                        subjectIds[extra.subjectId ?: 0]?.courses?.add(it)
                    }
                }
            }
        }
        // Each fragment gets only the subject id and name, not the grouped courses.
        subjectIds.values.map {
            fragmentList.add(
                CourseDLSubjectFragment.newInstance(it.subjectId ?: 0, it.subjectName.orEmpty())
            )
            titleList.add(it.subjectName.orEmpty())
        }
        mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
        // Tabs are built from the pager's titles, so this must follow bindFragment.
        mBind.tabLayout.setupWithViewPager(mBind.vp)
        // Applies hideToolTipText to the tab at each subject's index.
        subjectIds.keys.forEachIndexed { index, _ ->
            hideToolTipText(mBind.tabLayout.getTabAt(index))
        }
        subjectIds.values.map {
            subjects.add(it.subjectName.orEmpty())
        }
        // No finished task with a usable subject gives the empty state.
        if (subjectIds.isEmpty()) {
            mBind.state.showEmpty()
        }else mBind.state.showContent()
    }

    private fun showFilterDialog() {
        XPopup.Builder(this)
            .enableDrag(false)
            .asCustom(FiltrateDialog(this,currentPosition,subjects) {
                onSubjectFilter(it)
            }).show()
    }
    /**
     * position is the pager index chosen in FiltrateDialog.
     */
    internal fun onSubjectFilter(position: Int) {
        mBind.vp.currentItem = position
    }

    companion object {
        /**
         * Launches from topActivity, so callers need no Context; ex may be null.
         */
        fun start(
            classId: Int,
            className: String,
            ex: SystemClassParameterTransfer?
        ) {
            topActivity.startActivity<CourseDLDetailActivity>(
                CourseFields.CLASS_ID to classId,
                CourseFields.CLASS_NAME to className,
                "extra" to ex
            )
        }
    }
}
