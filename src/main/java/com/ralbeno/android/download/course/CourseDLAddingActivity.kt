/*
 * Shows a screen for choosing which courses to download, with one pager tab for each module of a
 * class. start passes the class id and a filter-parameter object as intent extras. initView copies
 * them into the view model and then starts the state layout's refresh, which sends two POST
 * requests. One request stores the class name. The other rebuilds the fragment and title lists
 * from the returned modules and binds them to the pager and the tab layout. A page listener
 * records the selected tab, so the filter dialog opens on that tab and can move the pager to the
 * index the user picks.
 */
package com.ralbeno.android.download.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityCourseDlAddingBinding
import com.ralbeno.android.study.bean.ClassGetOneBean
import com.ralbeno.android.study.bean.ModularRespBean
import com.ralbeno.android.study.dialog.FiltrateDialog
import com.ralbeno.android.study.vm.SystematicClassCourseDetailsVM
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson

/**
 * 课程下载：按模块选择要下载的课程
 */
class CourseDLAddingActivity : YcBaseActivity<SystematicClassCourseDetailsVM, ActivityCourseDlAddingBinding>() {

    /**
     * Index of the selected page, starting at 0. Only onPageSelected changes it, and it is passed
     * to FiltrateDialog as the initially selected entry.
     */
    private var currentPosition = 0
    val fragmentList = mutableListOf<Fragment>()
    val titleList = mutableListOf<String>()
    /**
     * Falls back to 0 when the intent carries no class id.
     */
    private val mClassId: Int by intentExtras(KEY_CLASS_ID, 0)
    private val extra: SystemClassParameterTransfer by intentExtras("extra", SystemClassParameterTransfer())

    companion object {
        const val KEY_CLASS_ID = "KEY_CLASS_ID"

        // A null extra is replaced by a default instance, so the "extra" delegate always finds a
        // value.
        fun start(class_id: Int, extra: SystemClassParameterTransfer?) {
            val context: Context = topActivity
            context.startActivity(
                Intent(context, CourseDLAddingActivity::class.java).putExtras(
                    bundleOf(
                        KEY_CLASS_ID to class_id,
                        "extra" to (extra ?: SystemClassParameterTransfer())
                    )
                )
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before fetchClassGetOne, because the module request reads round_id,
        // area_id and major_id from mParameterBean.
        mViewModel.mParameterBean = extra
        mToolbar.initBack(
            "课程下载",
            "下载管理",
            onLeftClick = {
                finish()
            }, onRightClick = {
                startActivity(
                    Intent(this@CourseDLAddingActivity, CourseDownloadManagerActivity::class.java)
                        .putExtras(bundleOf())
                )
            })
        // Tab titles are 14 sp and not bold when unselected, and 16 sp and bold when selected.
        val basic = BaseText()
        basic.bindTabLayout(mBind.tabLayout)
        basic.setNormalTextBold_2(false)
            .setSelectTextBold_2(true)
            .setNormalTextSize_2(14f)
            .setSelectTextSize_2(16f).bind()
        mBind.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
        // The class id is copied into the view model so that code sharing this view model can read
        // it.
        mViewModel.mClassId = mClassId
        fetchClassGetOne()
    }

    private fun fetchClassGetOne() {
        mBind.state
            .onRefresh {
                // Each request runs in its own scope block. The class-name request is not awaited
                // before the module list is loaded.
                scope {
                    Post<ClassGetOneBean?>("/api/class/getOne") {
                        json("class_id" to mClassId, "class_type" to 3)
                    }.await()?.let { mViewModel.mClassName = it.data?.class_name.orEmpty() }
                }
                scope {
                    Post<ModularRespBean?>("/api/study/modularGetList") {
                        json(
                            "page" to 1,
                            "page_size" to Int.MAX_VALUE,
                            "class_id" to mClassId,
                            "class_type" to 3,
                            "type" to 2,
                            "round_id" to mViewModel.mParameterBean?.round_id.toIntSafe(),
                            "area_id" to mViewModel.mParameterBean?.area_id.toIntSafe(),
                            "major_id" to mViewModel.mParameterBean?.major_id.toIntSafe()
                        )
                    }.await()?.run {
                        // Both lists are cleared before they are filled, so a repeated refresh
                        // does not append duplicate tabs. Entries stay paired by index, one title
                        // for each fragment.
                        fragmentList.clear()
                        titleList.clear()
                        data?.forEach {
                            // The module is serialized to JSON. this.name is the response bean's
                            // name, not the module's name.
                            fragmentList.add(CourseDLAddingFragment.newInstance(it.toJson(), this.name))
                            titleList.add(it?.name.orEmpty())
                        }
                        // The pager is bound before setupWithViewPager, so the tabs take their
                        // titles from the adapter built from titleList.
                        mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
                        mBind.tabLayout.setupWithViewPager(mBind.vp)
                    }
                }
            }
            .showLoading()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclick(mBind.ivFiltrate) { clicked: View ->
            when (clicked) {
                mBind.ivFiltrate -> {
                    showFilterDialog()
                }
            }
        }
    }

    private fun showFilterDialog() {
        XPopup.Builder(this).enableDrag(false)
            .asCustom(FiltrateDialog(this, currentPosition, titleList, ::onSubjectFilter)).show()
    }

    /**
     * Receives the index chosen in FiltrateDialog. When the page changes, onPageSelected updates
     * currentPosition.
     */
    private fun onSubjectFilter(pos: Int) {
        mBind.vp.currentItem = pos
    }
}
