/*
 * Builds one module's page from its arguments. The module's switches decide whether the
 * online-courseware and knowledge-video pages exist, and a class-file flag of "1" adds the
 * class-data page. Each page added brings the title at its fixed index in names. Pages and titles
 * go to the ViewPager as two parallel lists and the tab layout mirrors them, so the two lists must
 * grow together.
 */
package com.ralbeno.android.study.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.FragmentLearningMaterialsBinding
import com.ralbeno.android.study.bean.ModularData
import com.ralbeno.android.study.vm.LearningMaterialsVM
import com.ralbeno.common.ext.fromJson

/**
 * 学习资料-一个模块的页面：在线课件、知识视频（按模块的开关显示）和课程资料（班级有资料时显示）
 * Sub-tab titles come from the module list response's names: index 0, 1 and 2 in that order.
 */
class LearningMaterialsFragment : YcBaseFragment<LearningMaterialsVM, FragmentLearningMaterialsBinding>() {

    private val json by arguments(KEY_MODULAR_JSON, "")
    /**
     * Nullable; only the exact string "1" adds the class-data page.
     */
    private val isHacClassFile by arguments<String>(KEY_IS_HAC_CLASS_FILE)
    private val names by arguments<ArrayList<String>>(KEY_NAMES)
    /**
     * Defaults to 0 when the argument is absent, and the value is passed on to every sub-page.
     */
    private val mRoundId by arguments(KEY_ROUND_ID, 0)

    override fun initView(savedInstanceState: Bundle?) {
        // JSON that is empty or fails to parse falls back to a default ModularData, so the page
        // still builds.
        val modular = json.fromJson<ModularData>() ?: ModularData()
        val fragmentList = mutableListOf<Fragment>()
        val titleList = mutableListOf<String>()
        if (modular.is_online_courses == "1") {
            fragmentList.add(OnlineCourseFragment.newInstance(modular, mRoundId))
            // Titles keep their fixed index even when an earlier page is skipped. With only videos
            // switched on, the single tab takes names[1]. A short or null list gives an empty
            // title.
            titleList.add(names?.getOrNull(0).orEmpty())
        }
        if (modular.is_knowledge_video == "1") {
            fragmentList.add(KnowledgeVideoFragment.newInstance(modular, mRoundId))
            titleList.add(names?.getOrNull(1).orEmpty())
        }
        if (isHacClassFile == "1") {
            fragmentList.add(ClassDataFragment.newInstance(modular, mRoundId))
            titleList.add(names?.getOrNull(2).orEmpty())
        }
        // With every switch off, both lists are empty and the pager has no pages.
        mBind.vp.bindFragment(childFragmentManager, fragmentList, titleList)
        mBind.tabLayout.setupWithViewPager(mBind.vp)
    }

    companion object {
        const val KEY_MODULAR_JSON = "KEY_MODULAR_JSON"
        const val KEY_IS_HAC_CLASS_FILE = "KEY_IS_HAC_CLASS_FILE"
        /**
         * Stored as an ArrayList copy of the list given to newInstance, which is the type the
         * names delegate reads back; a null list stays null.
         */
        const val KEY_NAMES = "KEY_NAMES"
        const val KEY_ROUND_ID = "KEY_ROUND_ID"

        /**
         * [itemJson] is one ModularData as JSON; [isHacClassFile] "1" adds the class-data page;
         * [name] is the response's list of sub-tab names.
         */
        fun newInstance(itemJson: String, isHacClassFile: String?, name: List<String>?, round_id: Int) =
            LearningMaterialsFragment().withArguments(
                KEY_MODULAR_JSON to itemJson,
                KEY_IS_HAC_CLASS_FILE to isHacClassFile,
                KEY_NAMES to name?.let { ArrayList(it) },
                KEY_ROUND_ID to round_id
            )
    }
}
