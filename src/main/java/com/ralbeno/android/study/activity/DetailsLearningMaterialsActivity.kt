/*
 * Screen that shows learning materials for one class as up to two tabs. It reads the class id,
 * type, title and tag list from intent extras and copies them into the view model. It then posts
 * one request inside a dialog-scoped coroutine. The response's is_directory and is_course flags
 * decide which CatalogCourseFragment pages (modes 1 and 2) are added to the ViewPager and
 * TabLayout. Callers open it through start() so the extras are set under the expected keys.
 */
package com.ralbeno.android.study.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityDetailsLearningMaterialsBinding
import com.ralbeno.android.study.bean.OpenClassModularRespBean
import com.ralbeno.android.study.fragment.CatalogCourseFragment
import com.ralbeno.android.study.vm.DetailsLearningMaterialsVM
import com.ralbeno.common.ext.initBack

class DetailsLearningMaterialsActivity :
    YcBaseActivity<DetailsLearningMaterialsVM, ActivityDetailsLearningMaterialsBinding>() {

    /**
     * Each extra falls back to its default (0 or an empty string) when the launching intent lacks
     * it.
     */
    private val classType: Int by intentExtras(KEY_TYPE, 0)
    private val titleText: String by intentExtras(KEY_TITLE, "")
    private val mClassId: Int by intentExtras(KEY_CLASS_ID, 0)
    private val tagList: String by intentExtras(KEY_TAG_LIST, "")

    private val fragmentList = mutableListOf<Fragment>()
    private val titleList = mutableListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        // Titles longer than six characters are cut, so "ABCDEFGH" becomes "ABCDEF..." in the
        // toolbar.
        mToolbar.initBack(
            if (titleText.length > 6) {
                "${titleText.substring(0, 6)}..."
            } else {
                titleText
            },
            onLeftClick = {
                finish()
            }
        )
        // These are set before the request starts, so they are in place before any fragment is
        // added.
        mViewModel.mClassName = titleText
        mViewModel.mClassId = mClassId
        mViewModel.mClassType = classType
        mViewModel.mTagList = tagList

        scopeDialog {
            // Page 1 with page_size 5000 asks for the whole list in a single response.
            val bean = Post<OpenClassModularRespBean?>("/api/study/modularGetList") {
                json(
                    "page" to 1,
                    "page_size" to 5000,
                    "class_id" to mClassId,
                    "class_type" to classType,
                    "type" to 1,
                    "round_id" to 0,
                    "area_id" to 0,
                    "major_id" to 0
                )
            }.await()
            // A null response or null data leaves both lists empty and the pager unbound.
            bean?.apply {
                bean.data?.apply {
                    //是否显示目录资料
                    if (is_directory?.equals("1") == true) {
                        fragmentList.add(CatalogCourseFragment.newInstance(1))
                        // The tab title comes from the response's name list when it is non-null;
                        // otherwise the fixed default is used.
                        titleList.add(bean.name?.get(0) ?: "目录资料")
                    }
                    if (is_course?.equals("1") == true) {
                        fragmentList.add(CatalogCourseFragment.newInstance(2))
                        titleList.add(bean.name?.get(1) ?: "课程资料")
                    }
                    // fragmentList and titleList grow in step, so each fragment keeps its title at
                    // the same index.
                    mBind.vp.apply {
                        bindFragment(
                            supportFragmentManager,
                            fragmentList,
                            titleList
                        )
                    }
                    // Tabs are linked only after the pager has its fragments.
                    mBind.tabLayout.setupWithViewPager(mBind.vp)
                }
            }
        }
    }

    companion object {
        fun start(class_id: Int, class_type: Int, title: String?, mTagList: String) {
            topActivity.startActivity<DetailsLearningMaterialsActivity>(
                KEY_CLASS_ID to class_id,
                KEY_TYPE to class_type,
                KEY_TITLE to title,
                KEY_TAG_LIST to mTagList
            )
        }

        //管理列表--bean
        const val KEY_BEAN: String = "KEY_BEAN"
        private const val KEY_TYPE: String = "KEY_TYPE"
        private const val KEY_TITLE: String = "KEY_TITLE"

        /**
         * Unlike KEY_TYPE and KEY_TITLE, this key and KEY_TAG_LIST are public, so other classes
         * can reference them.
         */
        const val KEY_CLASS_ID: String = "KEY_CLASS_ID"

        const val KEY_TAG_LIST: String = "KEY_TAG_LIST"

    }
}
