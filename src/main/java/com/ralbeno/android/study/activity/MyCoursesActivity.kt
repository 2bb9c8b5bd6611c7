/*
 * Shows the user's courses as two fixed tabs backed by a ViewPager: a systematic-class page and an
 * open-class page. initView sets up the back toolbar and styles the tab text. It then builds both
 * fragments in the same order as the preset titles, binds them to the pager and links the
 * TabLayout.
 */
package com.ralbeno.android.study.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.loper7.tab_expand.text.BaseText
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityMyCoursesBinding
import com.ralbeno.android.study.fragment.MineOpenClassFragment
import com.ralbeno.android.study.fragment.MineSystematicClassFragment
import com.ralbeno.common.ext.initBack

/**
 * description：我的课程
 */
class MyCoursesActivity : YcBaseActivity<BaseViewModel, ActivityMyCoursesBinding>() {

    private val fragmentList = mutableListOf<Fragment>()
    /**
     * The titles are fixed and must stay in the same order as the fragments added in initView;
     * reorder both together.
     */
    private val titleList: MutableList<String> = mutableListOf("系统班", "公开课")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的课程",
            onLeftClick = { this.finish() }
        )

        // Same styling as the learning materials screen: 14f plain text when unselected, 16f bold
        // when selected.
        BaseText::class.java.newInstance().apply {
            bindTabLayout(mBind.tabLayout)
            setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .setNormalTextSize_2(14f)
                .setSelectTextSize_2(16f)
                .bind()
        }

        // Index 0 is the systematic class and index 1 the open class, matching titleList.
        fragmentList.add(MineSystematicClassFragment.newInstance())
        fragmentList.add(MineOpenClassFragment.newInstance())
        //绑定适配器
        mBind.vp.bindFragment(
            this.supportFragmentManager,
            this.fragmentList,
            this.titleList
        )

        //绑定ViewPager
        mBind.tabLayout.setupWithViewPager(mBind.vp)
    }
}
