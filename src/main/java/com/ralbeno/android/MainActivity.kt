/*
 * Hosts four bottom-tab pages in a ViewPager2 and keeps the tab bar, the pager and app-wide events
 * in step. Four parallel lists (pages, titles, default icons, selected icons) are read by the same
 * tab position, so they must keep the same length and order. initView builds the pager, wires the
 * tab styling and subscribes to two LiveEventBus keys. The download manager is set up there and
 * destroyed in onDestroy, and the back key needs two presses within two seconds to leave.
 */
package com.ralbeno.android

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dylanc.longan.design.FragmentStateAdapter
import com.dylanc.longan.design.setupWithViewPager2
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.parseColor
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ralbeno.android.common.base.BaseApplication
import com.ralbeno.android.common.base.BaseVbFragment
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityMainBinding
import com.ralbeno.android.download.BJDownloadManager
import com.ralbeno.android.exercise.fragment.ExerciseFragment
import com.ralbeno.android.home.dialog.Guide2Popup
import com.ralbeno.android.home.fragment.HomeFragment
import com.ralbeno.android.mine.MineFragment
import com.ralbeno.android.study.StudyFragment
import com.ralbeno.common.constant.LiveEventConstant
import androidx.viewbinding.ViewBinding

class MainActivity : YcBaseActivity<BaseViewModel, ActivityMainBinding>() {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private var doublePressedTime: Long = 0

    /**
     * Pages in tab order; each index from 0 to 3 is both the pager position and the index into the
     * three lists below.
     */
    private val fragments: List<BaseVbFragment<BaseViewModel, out ViewBinding>> = listOf(
        HomeFragment(),
        StudyFragment(),
        ExerciseFragment(),
        MineFragment()
    )

    private val tabTitles: List<String> = listOf("研才", "学习", "练习", "我的")

    private val tabIcons: List<Int> = listOf(
        R.mipmap.ic_home_default,
        R.mipmap.ic_study_default,
        R.mipmap.ic_exercise_default,
        R.mipmap.ic_mine_default
    )

    private val tabSelectedIcons: List<Int> = listOf(
        R.mipmap.ic_home_selected,
        R.mipmap.ic_study_selected,
        R.mipmap.ic_exercise_selected,
        R.mipmap.ic_mine_seleted
    )

    private val fragmentAdapter by lazy {
        FragmentStateAdapter(*fragments.toTypedArray())
    }

    override fun initView(savedInstanceState: Bundle?) {
        BJDownloadManager.getInstance().init()
        mBind.vp2.run {
            adapter = fragmentAdapter
            // With the limit equal to the page count of 4, every page is kept once created instead
            // of being rebuilt on tab switches.
            offscreenPageLimit = fragments.size
        }

        mBind.tabLayout.run {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Applies the highlight colour and the selected icon to the new tab; the custom
                // view comes from the setup lambda below, and a tab without one is left unchanged.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val index = tab.position
                    tab.customView?.let {
                        val tvTitle = it.findViewById<TextView>(R.id.tv_title)
                        val ivIcon = it.findViewById<ImageView>(R.id.iv_icon)
                        tvTitle.setTextColor("#2A76FF".parseColor())
                        ivIcon.setImageDrawable(getCompatDrawable(this@MainActivity, tabSelectedIcons[index]))
                    }
                }

                // Restores the grey title colour and the default icon on the tab that lost
                // selection.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val index = tab.position
                    tab.customView?.let {
                        val tvTitle = it.findViewById<TextView>(R.id.tv_title)
                        val ivIcon = it.findViewById<ImageView>(R.id.iv_icon)
                        tvTitle.setTextColor("#9EA5BB".parseColor())
                        ivIcon.setImageDrawable(getCompatDrawable(this@MainActivity, tabIcons[index]))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}

            })
            // Creates one tab per page with non-smooth paging; each tab inflates layout_bottom_tab
            // and starts with its default icon and its title as content description. The non-null
            // assertion relies on setCustomView having just set the view.
            setupWithViewPager2(mBind.vp2, smooth = false) { tab, position ->
                tab.setCustomView(R.layout.layout_bottom_tab)
                val itemView = tab.customView!!
                itemView.findViewById<TextView>(R.id.tv_title).text = tabTitles[position]
                itemView.findViewById<ImageView>(R.id.iv_icon).run {
                    setImageResource(tabIcons[position])
                    contentDescription = tabTitles[position]
                }
            }
        }

        // 监听底部导航切换
        LiveEventBus.get<Int>(LiveEventConstant.KEY_FRAGMENT_POSITION).observe(this) {
            // Jumps without animation; a posted position must be 0 to 3 to match an existing page.
            toggleFragment(it)
        }

        LiveEventBus.get<Any>(LiveEventConstant.KEY_SHOW_GUIDE_2).observe(this) {
            // The guide popup ignores back presses and outside touches; when its callback runs it
            // posts 1 on KEY_HOME_REMIND for other observers.
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(
                    Guide2Popup(this) {
                        LiveEventBus.get<Int>(LiveEventConstant.KEY_HOME_REMIND).post(1)
                    }
                )
                .show()
        }
    }

    /**
     * Runs on every return to the foreground, uploading the study record through the application
     * object, which must be a BaseApplication or the cast fails.
     */
    override fun onResume() {
        super.onResume()
        (application as BaseApplication).uploadStudyRecord()
    }

    private fun toggleFragment(position: Int) {
        mBind.vp2.setCurrentItem(position, false)
    }

    override fun onBackPressed() {
        val nowTime = System.currentTimeMillis()
        // Example: a press at 10000 ms with the stored time 0 gives 10000 > 2000, so the toast
        // shows and 10000 is stored; a press at 11500 gives 1500, so the activity finishes.
        if (nowTime - doublePressedTime > 2 * 1000) {
            Toaster.show("再按一次退出${getString(R.string.app_name)}")
            doublePressedTime = nowTime
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Released before the base teardown, pairing with init() at the start of initView.
        BJDownloadManager.getInstance().destroy()
        super<YcBaseActivity>.onDestroy()
    }

    // 主页默认不显示 ToolBar
    override fun showToolBar(): Boolean = false

}
