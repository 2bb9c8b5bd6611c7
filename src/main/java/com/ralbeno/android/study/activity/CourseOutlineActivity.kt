/*
 * Shows a course outline as swipeable tabs, one per module. It reads the class, round, area and
 * major ids from the launching intent and posts them to the module-list endpoint. It then builds
 * one CourseOutlineFragment page and one tab title for each returned item. The pager listener
 * keeps currentPosition up to date, and the filter dialog receives it along with titleList.
 * Picking an entry in the dialog moves the pager to that index. Both lists stay empty until the
 * request returns.
 */
package com.ralbeno.android.study.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityCourseOutlineBinding
import com.ralbeno.android.study.bean.ModularRespBean
import com.ralbeno.android.study.dialog.FiltrateDialog
import com.ralbeno.android.study.fragment.CourseOutlineFragment
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick

class CourseOutlineActivity : YcBaseActivity<BaseViewModel, ActivityCourseOutlineBinding>() {

    companion object {
        const val KEY_CLASS_ID = "KEY_CLASS_ID"
        const val KEY_ROUND_ID = "KEY_ROUND_ID"
        const val KEY_AREA_ID = "KEY_AREA_ID"
        const val KEY_MAJOR_ID = "KEY_MAJOR_ID"

        /**
         * Launches from whatever topActivity returns, so callers need no Context of their own.
         */
        fun start(class_id: Int, round_id: Int, area_id: Int?, major_id: Int?) {
            val bundle = bundleOf(
                KEY_CLASS_ID to class_id,
                KEY_ROUND_ID to round_id,
                KEY_AREA_ID to area_id,
                KEY_MAJOR_ID to major_id
            )
            topActivity.startActivity(Intent(topActivity, CourseOutlineActivity::class.java).putExtras(bundle))
        }
    }

    /**
     * Each id falls back to 0 when its extra is missing from the intent.
     */
    private val mClassId: Int by intentExtras(KEY_CLASS_ID, 0)
    private val mRoundId: Int by intentExtras(KEY_ROUND_ID, 0)
    private val mAreaId: Int by intentExtras(KEY_AREA_ID, 0)
    private val major_id: Int by intentExtras(KEY_MAJOR_ID, 0)

    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val titleList: MutableList<String> = ArrayList()
    /**
     * Index of the last selected page; it is passed to the filter dialog so the dialog knows the
     * current tab.
     */
    private var currentPosition = 0

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("课程大纲", onLeftClick = { finish() }).setLineVisible(true)

        // Unselected tabs get regular 14sp text and the selected tab bold 16sp, applied through
        // the bound tab layout.
        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(mBind.tabLayout)
        text.setNormalTextBold_2(false)
            .setSelectTextBold_2(true).setNormalTextSize_2(14f)
            .setSelectTextSize_2(16f)
            .bind()

        mBind.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        fetchSubjectList()
    }

    private fun fetchSubjectList() {
        scopeDialog {
            // Page 1 with page_size 5000 asks for the whole list in one request; class_type and
            // type are fixed filters sent with every call.
            val bean = Post<ModularRespBean>("/api/study/modularGetList") {
                json(
                    "page" to 1,
                    "page_size" to 5000,
                    "class_id" to mClassId,
                    "class_type" to 3,
                    "type" to 2,
                    "round_id" to mRoundId,
                    "area_id" to mAreaId,
                    "major_id" to major_id
                )
            }.await()

            // A null response leaves the pager with no pages and the tab layout with no tabs.
            if (bean != null) {
                // Items are added to both lists in the same order, so page i, tab i and
                // titleList[i] describe the same module. A null item or field becomes an empty
                // string.
                bean.data?.forEach {
                    fragmentList.add(CourseOutlineFragment.newInstance(it?.modular_id ?: ""))
                    titleList.add(it?.name ?: "")
                }

                mBind.vp.bindFragment(this@CourseOutlineActivity.supportFragmentManager, fragmentList, titleList)

                // Linking runs only after the adapter is bound, so the tabs are built from the
                // fetched modules.
                mBind.tabLayout.setupWithViewPager(mBind.vp)
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            setOnclick(ivFiltrate) {
                when (it) {
                    ivFiltrate -> {
                        showFilterDialog()
                    }
                }
            }
        }
    }

    private fun showFilterDialog() {
        // Dragging is disabled. The callback returns an index into titleList, which matches the
        // pager order.
        XPopup.Builder(this).enableDrag(false).asCustom(FiltrateDialog(this, currentPosition, titleList) {
            onSubjectFilter(it)
        }).show()
    }

    private fun onSubjectFilter(position: Int) {
        // Changing currentItem fires onPageSelected, which keeps currentPosition in sync with the
        // chosen module.
        mBind.vp.currentItem = position
    }
}
