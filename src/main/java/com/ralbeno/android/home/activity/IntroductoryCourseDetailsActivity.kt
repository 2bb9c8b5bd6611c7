/*
 * Shows one beginner series course: its name, session count, a collect toggle and a paged list of
 * its sub-courses. initView sets up the toolbar and the list first, then fetchData installs the
 * refresh handler and triggers the first load. Each response updates the header, sets the collect
 * icon and stores in op the action the next tap on that icon will send. A successful collect
 * request reloads the page and posts a refresh event on LiveEventBus.
 */
package com.ralbeno.android.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.topActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityIntroductoryCourseDetailsBinding
import com.ralbeno.android.databinding.RvItemIntroductoryCourseDetailsBinding
import com.ralbeno.android.home.bean.IntroductoryCourseDetailsResp
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.constant.LiveEventConstant
import me.bzcoder.easyglide.loadCircleImage
import me.bzcoder.easyglide.loadRoundCornerImage

class IntroductoryCourseDetailsActivity :
    YcBaseActivity<BaseViewModel, ActivityIntroductoryCourseDetailsBinding>() {
    companion object {
        const val KEY_ROOKIE_COURSE_ID = "KEY_ROOKIE_COURSE_ID"
        /**
         * Opens the screen from whatever activity topActivity currently holds, passing the id as
         * an intent extra.
         */
        fun start(rookie_course_id: Long) {
            topActivity.let {
                it.startActivity(Intent(it,IntroductoryCourseDetailsActivity::class.java).putExtras(bundleOf(KEY_ROOKIE_COURSE_ID to rookie_course_id)))
            }
        }
    }
    /**
     * Falls back to 0 when the extra is absent.
     */
    private val rookie_course_id by intentExtras(KEY_ROOKIE_COURSE_ID, 0L)
    /**
     * Stays empty until the first response arrives, so a tap before then posts an empty op.
     */
    private var op = ""

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("", onLeftClick = {
            finish()
        })
        initRv()
        fetchData()
    }
    private fun fetchData() {
        // The same block serves both refresh and load-more; index is the page being requested.
        mBind.page.onRefresh {
            scope {
                Post<IntroductoryCourseDetailsResp?>("/api/appIndex/rookieSeriesCourseDetail") {
                    json(
                        "page" to index,"page_size" to 10,"rookie_course_id" to rookie_course_id
                    )
                }.await()?.let {
                    mBind.tvName.text = it.rookie_course_detail?.name ?: ""
                    mBind.tvSession.text = "共" + (it.sub_rookie_course_list?.total ?: 0) + "场"
                    // Only the exact string "1" counts as collected and makes the next tap send
                    // "cancel". Any other value, including null, shows ic_enshrine and sends
                    // "add".
                    if (it.rookie_course_detail?.is_collect == "1") {
                        mBind.ivCollectState.background = getCompatDrawable(R.mipmap.ic_uncollect)
                        op = "cancel"
                    }else{
                        mBind.ivCollectState.background = getCompatDrawable(R.mipmap.ic_enshrine)
                        op = "add"
                    }
                    // The lambda decides whether more pages exist. For example, with a total of
                    // 25, itemCount is 20 after two pages of 10, so loading continues; after the
                    // third page itemCount is 25 and loading stops.
                    addData(it.sub_rookie_course_list?.data ?: ArrayList()){
                        itemCount < (it.sub_rookie_course_list?.total ?: 0)
                    }
                }
            }
        }.showLoading()
    }
    private fun initRv() {
        mBind.rv.linear().divider {
            setDivider(1,true)
            setColor("#F0F0F0".parseColor())
        }.setup {
            addType<CourseData> { R.layout.rv_item_introductory_course_details }
            onBind {
                // layoutPosition selects the CourseData bound to this row.
                val course = getModel<CourseData>(layoutPosition)
                val binding = getBinding<RvItemIntroductoryCourseDetailsBinding>()
                binding.tvName.text = course.name?:""
                binding.rivCover.loadRoundCornerImage(context, course.img_url, getDimension(R.dimen._4dp).toInt())
                binding.rivTeacherAvatar.loadCircleImage(context, course.teacher_logo, R.mipmap.ic_default_avatar)
                binding.tvTeacherName.text = course.teacher_name?:""
                binding.rtvTime.text = course.duration_to_show?:""
            }

            onClick(R.id.tv_go_to_class) {
                val course = getModel<CourseData>(layoutPosition)
                // subject_id passes through toIntSafe before being placed in the classroom info
                // handed to CourseHelper.
                val info = ClassroomInfo(course.subject_id.toIntSafe(), course.subject_name, course.teacher_name, course.img_url)
                CourseHelper.gotoClass(this.context, course, info)
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclick(mBind.ivCollectState) { view ->
            if (view == mBind.ivCollectState) {
                fetchUserCollect(op)
            }
        }
    }

    private fun fetchUserCollect(op: String) {
        // scopeDialog shows a dialog while the request runs.
        scopeDialog {
            val collected = Post<Boolean>("/api/user/collect") {
                json(
                    "op" to op,"rookie_course_id" to rookie_course_id
                )
            }.await()
            // Only a true result reloads, and the reload runs fetchData again, which re-installs
            // the refresh handler and shows loading from the first page. The bus event is posted
            // only in that case as well.
            if(collected){
                fetchData()
                LiveEventBus.get<Any>(LiveEventConstant.KEY_REFRESH_INTRODUCTORY_LIST).post(Any())
            }
        }
    }
}
