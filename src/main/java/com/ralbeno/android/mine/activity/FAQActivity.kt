/*
 * Builds a FAQ screen with one tab per category fetched from the server. initView styles the tabs
 * and then starts the request. Each returned entry gives a tab title and a FAQFragment built from
 * its issue_id. The fragments are bound to the ViewPager, and the tab layout is linked to it last.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.loper7.tab_expand.text.BaseText
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.FaqClassIcBean
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityFaqBinding
import com.ralbeno.android.mine.fragment.FAQFragment
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe

class FAQActivity : YcBaseActivity<BaseViewModel, ActivityFaqBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("常见问题", onLeftClick = {
            finish()
        })

        // The selected tab's text is bold at size 16, and the other tabs are regular at size 14.
        BaseText::class.java.newInstance().apply {
            bindTabLayout(mBind.tabLayout)
            setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .setNormalTextSize_2(14f)
                .setSelectTextSize_2(16f)
                .bind()
        }

        fetchFAQClassIc()
    }

    private fun fetchFAQClassIc() {
        scopeDialog {
            // Asks for entries with parent_id 0 as one page of up to 5000, so no further pages are
            // requested.
            Post<ResponseWithDataList<MutableList<FaqClassIcBean?>?>>("/api/issue/getList") {
                json(
                    "parent_id" to 0,
                    "page" to 1,
                    "page_size" to 5000,
                )
            }.await().data?.let {
                mBind.run {
                    val titles = mutableListOf<String>()
                    val fragments = mutableListOf<Fragment>()
                    for (data in it) {
                        // A null entry still adds a tab with an empty title, so titles and
                        // fragments keep the same length and order.
                        titles.add(data?.name ?: "")
                        fragments.add(FAQFragment.newInstance(data?.issue_id?.toIntSafe()))
                    }
                    vp.bindFragment(this@FAQActivity.supportFragmentManager, fragments, titles)
                    mBind.tabLayout.setupWithViewPager(mBind.vp)
                }
            }
        }
    }
}
