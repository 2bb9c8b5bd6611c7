/*
 * Opens a screen with two course tabs at a chosen tab. start packs the tab index into the intent,
 * and initView reads it back through mPosition. initView then adds the two fragments in the same
 * order as titleList, binds them to the pager and tab strip, and selects the requested tab.
 */
package com.ralbeno.android.home.activity

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.loper7.tab_expand.text.BaseText
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityCourseMoreBinding
import com.ralbeno.android.home.fragment.IntroductoryCourseFragment
import com.ralbeno.android.home.fragment.RecommendedOpenCourseFragment
import com.ralbeno.common.ext.initBack

class CourseMoreActivity : YcBaseActivity<BaseViewModel, ActivityCourseMoreBinding>() {

    companion object {
        const val KEY_POSITION = "KEY_POSITION"
        /**
         * Launches from whatever activity is currently on top, so callers pass no context.
         * position is the tab index to open.
         */
        fun start(position: Int) {
            val bundle = bundleOf(
                KEY_POSITION to position
            )
            topActivity.startActivity(Intent(topActivity, CourseMoreActivity::class.java).putExtras(bundle))
        }
    }
    /**
     * Titles pair with fragmentList by index: index 0 goes with the first fragment added and index
     * 1 with the second.
     */
    private val titleList: MutableList<String> = mutableListOf("热门公开课", "入门课程")
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Falls back to 0, the first tab, when the extra is absent.
     */
    private val mPosition by intentExtras(KEY_POSITION, 0)

    /**
     * The built-in toolbar is hidden. mBind.titleBar takes its place and is pushed below the
     * status bar by titleBarMarginTop.
     */
    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .titleBarMarginTop(mBind.titleBar)
            .init()

        mBind.titleBar.initBack(onLeftClick = {
            finish()
        })

        fragmentList.add(RecommendedOpenCourseFragment.newInstance())
        fragmentList.add(IntroductoryCourseFragment.newInstance())


        BaseText::class.java.newInstance().apply {
            bindTabLayout(mBind.tabLayout)
            setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .bind()
        }
        mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
        mBind.tabLayout.setupWithViewPager(mBind.vp)
        // With an index outside 0..1, getTabAt returns null, so the safe call skips selecting a
        // tab.
        mBind.tabLayout.getTabAt(mPosition)?.select()
    }
}
