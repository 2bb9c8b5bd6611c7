/*
 * Builds one module's page of a systematic class. Only sub-pages whose switch in the module JSON
 * is "1" are added: online courses and knowledge videos. Each page receives the module id and the
 * round id. Its title is the entry at a fixed index in names, and pages and titles go to the pager
 * together for the tab layout to mirror.
 */
package com.ralbeno.android.study.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.FragmentSystematicClassBinding
import com.ralbeno.android.study.bean.ModularData
import com.ralbeno.android.study.vm.SystematicClassCourseDetailsVM
import com.ralbeno.common.ext.fromJson

/**
 * 体系课-一个模块的页面：在线课程、知识点视频两个子页（按模块的开关显示）
 * Sub-tab titles come from the module list response's names: index 0 for online courses, index 1
 * for knowledge videos.
 */
class SystematicClassFragment :
    YcBaseFragment<SystematicClassCourseDetailsVM, FragmentSystematicClassBinding>() {

    private val json by arguments(KEY_MODULAR_JSON, "")
    private val names by arguments<ArrayList<String>>(KEY_NAMES)
    private val mRoundId by arguments(KEY_ROUND_ID, 0)

    override fun initView(savedInstanceState: Bundle?) {
        // JSON that is empty or fails to parse becomes a default ModularData, so the page still
        // builds.
        val modular = json.fromJson<ModularData>() ?: ModularData()
        val fragmentList = mutableListOf<Fragment>()
        val titleList = mutableListOf<String>()
        if (modular.is_online_courses == "1") {
            // Only the module id, or an empty string when it is null, is passed on together with
            // the round id.
            fragmentList.add(SystematicClassOnlineCourseFragment.newInstance(modular.modular_id.orEmpty(), mRoundId))
            // The index is fixed: if online courses are switched off, the knowledge page alone
            // still takes names[1], and a missing entry gives an empty title.
            titleList.add(names?.getOrNull(0).orEmpty())
        }
        if (modular.is_knowledge_video == "1") {
            fragmentList.add(SystematicClassKnowledgeFragment.newInstance(modular.modular_id.orEmpty(), mRoundId))
            titleList.add(names?.getOrNull(1).orEmpty())
        }
        // If neither switch is "1", the pager gets no pages.
        mBind.vp.bindFragment(childFragmentManager, fragmentList, titleList)
        mBind.tabLayout.setupWithViewPager(mBind.vp)
    }

    companion object {
        const val KEY_MODULAR_JSON = "KEY_MODULAR_JSON"
        /**
         * Stored as an ArrayList copy of the given list so the names delegate can read it back;
         * null stays null.
         */
        const val KEY_NAMES = "KEY_NAMES"
        const val KEY_ROUND_ID = "KEY_ROUND_ID"

        /**
         * [json] is one ModularData as JSON; [name] is the response's list of sub-tab names.
         */
        fun newInstance(json: String, name: List<String>?, roundId: Int) =
            SystematicClassFragment().withArguments(
                KEY_MODULAR_JSON to json,
                KEY_NAMES to name?.let { ArrayList(it) },
                KEY_ROUND_ID to roundId
            )
    }
}
