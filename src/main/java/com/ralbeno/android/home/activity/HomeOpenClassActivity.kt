/*
 * Shows a tabbed screen of category pages. After the toolbar and tab text styling are set up, it
 * requests the category list, builds one title and one HomeOpenClassFragment per entry, then binds
 * them to the pager and tab layout. Titles and fragments are appended together so they match by
 * index.
 */
package com.ralbeno.android.home.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.loper7.tab_expand.text.BaseText
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.CateGetListResp
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityHomeOpenClassBinding
import com.ralbeno.android.home.fragment.HomeOpenClassFragment
import com.ralbeno.common.ext.hideToolTipText
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toLongSafe

/**
 * @Description:     公开课
 */

class HomeOpenClassActivity : YcBaseActivity<BaseViewModel, ActivityHomeOpenClassBinding>() {
    /**
     * Filled in step with titleList. Entries are only ever appended, so calling fetchList twice
     * would duplicate the tabs.
     */
    private val fragmentList = arrayListOf<Fragment>()
    private val titleList = arrayListOf<String>()
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("公开课", onLeftClick = { finish() })

        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(mBind.tabLayout)
        text.setNormalTextBold_2(false)
            .setSelectTextBold_2(true)
            .setNormalTextSize_2(14f)
            .setSelectTextSize_2(16f)
            .bind()

        fetchList()
    }

    private fun fetchList() {
        scopeNetLife {
            // A null response skips all pager and tab setup, which leaves the screen empty.
            val list = Post<MutableList<CateGetListResp?>?>("/api/publicClass/cateGetList").await()
            list?.let {
                it.forEachIndexed { _, resp ->
                    titleList.add(resp?.name ?: "")
                    fragmentList.add(HomeOpenClassFragment.newInstance((resp?.public_class_cate_id).toLongSafe()))
                }

                mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
                // Runs after the pager has its fragments, so the tabs can be built from it.
                mBind.tabLayout.setupWithViewPager(mBind.vp)
                // The tabs exist only after setupWithViewPager, so tooltips are hidden afterwards,
                // one per list entry.
                it.forEachIndexed { i, _ ->
                    hideToolTipText(mBind.tabLayout.getTabAt(i))
                }
            }
        }
    }
}
