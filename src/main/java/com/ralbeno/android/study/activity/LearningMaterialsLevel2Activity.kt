/*
 * Shows the learning materials of one class as swipeable pages, one LearningMaterialsFragment per
 * module returned by a POST to /api/study/modularGetList. start packs the class id, type, name,
 * tag list and an optional SystemClassParameterTransfer into intent extras. initView copies these
 * into the view model, starts the request and styles the tab text. When the response arrives,
 * fetchList fills two parallel lists of fragments and titles, binds them to the ViewPager and then
 * links the TabLayout to it; a null response leaves the pager empty.
 */
package com.ralbeno.android.study.activity

import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.loper7.tab_expand.text.BaseText
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityLearningMaterialsLevel2Binding
import com.ralbeno.android.study.bean.ModularRespBean
import com.ralbeno.android.study.fragment.LearningMaterialsFragment
import com.ralbeno.android.study.vm.LearningMaterialsVM
import com.ralbeno.common.bean.SystemClassParameterTransfer
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson

class LearningMaterialsLevel2Activity :
    YcBaseActivity<LearningMaterialsVM, ActivityLearningMaterialsLevel2Binding>() {

    companion object {
        const val KEY_CLASS_ID = "KEY_CLASS_ID"
        const val KEY_CLASS_TYPE = "KEY_CLASS_TYPE"
        const val KEY_CLASS_NAME = "KEY_CLASS_NAME"
        const val KEY_TAG_LIST = "KEY_TAG_LIST"

        /**
         * Launches from topActivity, so callers need no Context; the bean goes under the literal
         * key "KEY_BEAN", which must match the key read by mSystemClassParameterTransfer.
         */
        fun start(
            class_id: String,
            class_type: String,
            class_name: String,
            tag_list: String,
            systemClassParameterTransfer: SystemClassParameterTransfer? = null
        ) {
            topActivity.startActivity<LearningMaterialsLevel2Activity>(
                KEY_CLASS_ID to class_id,
                KEY_CLASS_TYPE to class_type,
                KEY_CLASS_NAME to class_name,
                KEY_TAG_LIST to tag_list,
                "KEY_BEAN" to systemClassParameterTransfer
            )
        }
    }

    /**
     * fragmentList and titleList are parallel: index i of each describes the same page, and both
     * grow only in fetchList, one entry each per module.
     */
    private val fragmentList = mutableListOf<LearningMaterialsFragment>()
    private val titleList = mutableListOf<String>()


    /**
     * 课程id
     */
    private val classId by intentExtras<String>(KEY_CLASS_ID)
    private val classType by intentExtras<String>(KEY_CLASS_TYPE)
    private val className by intentExtras<String>(KEY_CLASS_NAME)
    private val tagList by intentExtras<String>(KEY_TAG_LIST)
    /**
     * Optional: absent when start was called without a transfer bean, so every use below goes
     * through a safe call.
     */
    private val mSystemClassParameterTransfer by intentExtras<SystemClassParameterTransfer>("KEY_BEAN")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            "学习资料",
            onLeftClick = { this.finish() }
        ).setLineVisible(true)
        // The extras are copied into the view model before the request is started.
        mViewModel.classId = classId
        mViewModel.classType = classType
        mViewModel.className = className
        mViewModel.tagList = tagList
        mViewModel.mSystemClassParameterTransfer = mSystemClassParameterTransfer

        // The request runs asynchronously, so the tab styling below is set up before any page
        // exists.
        fetchList()


        // newInstance by reflection needs an accessible no-arg constructor on BaseText; unselected
        // tabs get 14f plain text, the selected tab 16f bold.
        BaseText::class.java.newInstance().apply {
            bindTabLayout(mBind.tabLayout)
            setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .setNormalTextSize_2(14f)
                .setSelectTextSize_2(16f)
                .bind()

        }

    }

    /**
     * 获取课程分类列表
     */
    private fun fetchList() {
        // The block runs inside a coroutine scope that shows a dialog while it is active, so await
        // suspends here instead of blocking the UI.
        scopeDialog {
            val bean: ModularRespBean? =
                Post<ModularRespBean?>("/api/study/modularGetList") {
                    json(
                        "page" to 1,
                        "page_size" to 5000,
                        "class_id" to classId.toIntSafe(),
                        "class_type" to classType.toIntSafe(),
                        "type" to 1,//1学习资料
                        "round_id" to mSystemClassParameterTransfer?.round_id.toIntSafe(),
                        "area_id" to mSystemClassParameterTransfer?.area_id.toIntSafe(),
                        "major_id" to mSystemClassParameterTransfer?.major_id.toIntSafe()
                    )
                }.await()
            // On a null response nothing is bound, so the screen shows no tabs.
            if (bean != null) {
                // Every module gets the same response-level is_hac_class_file and name, plus its
                // own item serialized to JSON; a null data list adds no pages, but the empty lists
                // are still bound.
                bean.data?.forEachIndexed { _, item ->
                    fragmentList.add(
                        LearningMaterialsFragment.newInstance(
                            item.toJson(),
                            bean.is_hac_class_file,
                            bean.name,
                            round_id = mSystemClassParameterTransfer?.round_id.toIntSafe()
                        )
                    )//设置fragment
                    // A module with a null name gets an empty tab title rather than being skipped.
                    titleList.add(item?.name.orEmpty())//设置标题
                }
                //绑定适配器
                mBind.vp.bindFragment(
                    this@LearningMaterialsLevel2Activity.supportFragmentManager,
                    fragmentList,
                    titleList
                )

                //绑定ViewPager
                mBind.tabLayout.setupWithViewPager(mBind.vp)
            }
        }
    }

}
