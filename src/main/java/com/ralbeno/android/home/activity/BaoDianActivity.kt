/*
 * Shows tabs over a view pager whose pages come from a server category list. initView styles the
 * tab strip and then calls fetchList. fetchList posts inside a lifecycle-bound network scope,
 * fills the shared title and fragment lists in step, and then binds the pager and tabs.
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
import com.ralbeno.android.databinding.ActivityBaodianBinding
import com.ralbeno.android.home.fragment.HomeBaoDianFragment
import com.ralbeno.common.ext.hideToolTipText
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toLongSafe

class BaoDianActivity : YcBaseActivity<BaseViewModel, ActivityBaodianBinding>() {

    private val fragmentList: MutableList<Fragment> = mutableListOf()
    private val titleList: MutableList<String> = mutableListOf()
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("上岸宝典", onLeftClick = {
            finish()
        })
        // The styler is created by reflection and bound before any tab exists. Selected tabs are
        // bold at size 16, and the others are regular at size 14.
        BaseText::class.java.newInstance().apply {
            bindTabLayout(mBind.tabLayout)
            setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .setNormalTextSize_2(14f)
                .setSelectTextSize_2(16f)
                .bind()
        }

        fetchList()
    }

    private fun fetchList() {
        scopeNetLife {
            val response = Post<MutableList<CateGetListResp?>?>("/api/publicFile/cateGetList").await()
            // A null body leaves both lists empty and the pager unbound.
            if (response != null) {
                for ((index, respBean) in response.withIndex()) {
                    // Titles and fragments are appended in matching order, so index i of each list
                    // belongs to the same category. A null entry gives an empty title.
                    titleList.add(respBean?.name ?: "")
                    fragmentList.add(HomeBaoDianFragment.newInstance(respBean?.public_class_cate_id.toLongSafe()))
                }
                mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
                mBind.tabLayout.setupWithViewPager(mBind.vp)
                // This runs after setupWithViewPager, because that call creates the tabs that
                // getTabAt reads.
                response.indices.forEach {
                    hideToolTipText(mBind.tabLayout.getTabAt(it))
                }
            }
        }
    }
}
