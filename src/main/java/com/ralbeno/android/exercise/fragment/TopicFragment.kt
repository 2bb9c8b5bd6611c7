/*
 * Builds a tabbed pager from the ModularListResp held in the fragment's arguments. Each tab flag
 * equal to "1" adds one title and one child fragment, and the tab layout is then tied to the
 * pager.
 */
package com.ralbeno.android.exercise.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.FragmentTopicBinding
import com.ralbeno.android.exercise.bean.ModularListResp

/**
 * 题库模块：考点练习 / 历年真题，按模块的 has_knowledge_tab / has_exam_tab 显示
 */
class TopicFragment : YcBaseFragment<BaseViewModel, FragmentTopicBinding>() {

    private val data: ModularListResp? by arguments(KEY_DATA)

    override fun initView(savedInstanceState: Bundle?) {
        val fragmentList = mutableListOf<Fragment>()
        val titleList = mutableListOf<String>()
        // Only the exact string "1" turns a tab on; a null data or any other value leaves it out,
        // and with both out the pager gets empty lists.
        if (data?.has_knowledge_tab == "1") {
            titleList.add("考点练习")
            // A missing outline id is passed on as an empty string.
            fragmentList.add(TestSitePracticeFragment.newInstance(data?.outline_info?.outline_id ?: ""))
        }
        if (data?.has_exam_tab == "1") {
            titleList.add("历年真题")
            fragmentList.add(PreviousExamPapersFragment.newInstance(data?.id ?: ""))
        }
        // Both lists are filled in the same order, so each title sits at the index of its
        // fragment.
        mBind.vp.bindFragment(childFragmentManager, fragmentList, titleList)
        mBind.tabLayout.setupWithViewPager(mBind.vp)
    }

    companion object {
        private const val KEY_DATA = "KEY_DATA"

        fun newInstance(data: ModularListResp): Fragment {
            // The model is kept in the arguments under KEY_DATA, where the data delegate reads it
            // back after the fragment is recreated.
            return TopicFragment().withArguments(KEY_DATA to data)
        }
    }
}
