/*
 * Shows four word-list fragments as tabs in a ViewPager and opens an edit screen for whichever of
 * the first two tabs is showing. The lexicon_id read from the launching intent is stored on the
 * view model and passed on to each edit screen. When an edit screen returns result code 3 or 4,
 * the activity posts the current time to needRefreshObservable so that observers of that LiveData
 * can reload.
 */
package com.ralbeno.android.word

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityWordListBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.visible

class WordListActivity : YcBaseActivity<WordListViewModel, ActivityWordListBinding>() {

    companion object {
        /**
         * Starts from topActivity with an empty bundle, so no lexicon_id extra is set and initView
         * falls back to 0.
         */
        fun start() {
            val bundle = bundleOf()
            val intent = Intent(topActivity, WordListActivity::class.java).putExtras(bundle)
            topActivity.startActivity(intent)
        }
    }

    override fun showToolBar(): Boolean = false
    /**
     * Assigned in initView and used by the edit click handler, so it must be registered before
     * tvEdit can be clicked.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.titleBar)
        }.init()

        // If the extra is missing, lexicon_id becomes 0.
        mViewModel.lexicon_id = intent.getIntExtra("lexicon_id", 0)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Both result codes trigger the same refresh, and any other code, including a
            // cancelled edit screen, is ignored.
            when (it.resultCode) {
                3 -> {
                    mViewModel.needRefreshObservable.postValue(System.currentTimeMillis())
                }

                4 -> {
                    mViewModel.needRefreshObservable.postValue(System.currentTimeMillis())
                }
            }
        }
        // Fragments and tabTitle are listed in the same order. The edit click and the page
        // listener address tabs by index 0 and 1, so reordering these lists changes which tabs can
        // be edited.
        val fragmentList = arrayListOf<Fragment>()
        val tabTitle = mutableListOf("收藏词", "未掌握", "已掌握", "未学习")
        mBind.titleBar.initBack("单词表", onLeftClick = {
            finish()
        })

        fragmentList.add(FragmentWordListFav.newInstance())
        fragmentList.add(FragmentWordListUnfam.newInstance())
        fragmentList.add(FragmentWordListFam.newInstance())
        fragmentList.add(FragmentWordListNotLearn.newInstance())

        mBind.tvEdit.setTextColor(enableColor)
        mBind.vp.bindFragment(supportFragmentManager, fragmentList, tabTitle)
        mBind.tabLayout.setupWithViewPager(mBind.vp)

        mBind.tvEdit.setOnClickListener {
            // Only pages 0 and 1 launch an editor, and a click on any other page does nothing.
            when (mBind.vp.currentItem) {
                0 -> {
                    val intent = Intent(this, WordListFavEditActivity::class.java).apply {
                        putExtra("lexicon_id", mViewModel.lexicon_id)
                    }
                    launcher.launch(intent)
                }

                1 -> {
                    val intent = Intent(this, WordListUnfamEditActivity::class.java).apply {
                        putExtra("lexicon_id", mViewModel.lexicon_id)
                    }
                    launcher.launch(intent)
                }
            }
        }

        mBind.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only the first two tabs support editing
                when (position) {
                    0, 1 -> {
                        mBind.tvEdit.visible()
                    }

                    else -> {
                        // ViewPager does not call onPageSelected for the page shown at start, so
                        // on page 0 the button keeps whatever visibility the layout gives it until
                        // the user changes pages.
                        mBind.tvEdit.inVisible()
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Parsed once for each activity instance.
     */
    private val enableColor = Color.parseColor("#333333")
}
