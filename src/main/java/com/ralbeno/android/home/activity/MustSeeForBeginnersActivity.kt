/*
 * Shows the beginners' course list as a paged, pull-to-refresh list and opens a course when a row
 * is tapped. initView wires the back button, then calls initRv before fetchList, because the
 * page's refresh callback adds data to the adapter that initRv sets up. Each page is requested
 * from the rookie course endpoint and appended until the item count reaches the server's total.
 * Tapping a row turns the same CourseData into a ClassroomInfo and hands both to
 * CourseHelper.gotoClass.
 */
package com.ralbeno.android.home.activity

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getDimension
import com.gyf.immersionbar.ImmersionBar
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.ActivityMustSeeForBeginnersBinding
import com.ralbeno.android.databinding.RvItemMustSeeForBeginnersBinding
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import me.bzcoder.easyglide.EasyGlide

/**
 * 小白必看
 *
 */
class MustSeeForBeginnersActivity : YcBaseActivity<BaseViewModel, ActivityMustSeeForBeginnersBinding>() {

    /**
     * The layout's own titleBar replaces the base toolbar, so the immersion bar offsets that view
     * instead.
     */
    override fun showToolBar(): Boolean = false
    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .titleBarMarginTop(mBind.titleBar)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.initBack("", onLeftClick = {
            finish()
        })
        initRv()
        fetchList()
    }

    private fun initRv() {
        // The 20dp gap is converted with the system display metrics and truncated, e.g. 20 × 2.75
        // density = 55px.
        mBind.rv.linear()
            .dividerSpace(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            .setup {
                addType<CourseData> {
                    R.layout.rv_item_must_see_for_beginners
                }
                onBind {
                    // The model is looked up by layoutPosition, so it matches the row as currently
                    // laid out.
                    val model = getModel<CourseData>(layoutPosition)
                    val itemB = getBinding<RvItemMustSeeForBeginnersBinding>()
                    // Null text fields become empty strings, so a recycled row never keeps the
                    // previous item's text.
                    itemB.tvName.text = model.name.orEmpty()
                    EasyGlide.loadRoundCornerImage(
                        view = itemB.rivCover,
                        context = context,
                        source = model.img_url,
                        cornerRadius = getDimension(R.dimen._4dp).toInt()
                    )
                    EasyGlide.loadCircleImage(
                        view = itemB.rivTeacherAvatar,
                        context = context,
                        source = model.teacher_logo,
                        placeholder = R.mipmap.ic_default_avatar
                    )
                    itemB.tvTeacherName.text = model.teacher_name.orEmpty()
                    itemB.rtvTime.text = model.duration_to_show.orEmpty()
                }

                onClick(R.id.root_v) {
                    val item = getModel<CourseData>(layoutPosition)
                    // subject_id is converted with toIntSafe, as ClassroomInfo takes an Int.
                    val info = ClassroomInfo(
                        item.subject_id.toIntSafe(),
                        item.subject_name,
                        item.teacher_name,
                        item.teacher_logo
                    )
                    CourseHelper.gotoClass(context, item, info)
                }
            }
    }

    private fun fetchList() {
        // showLoading starts the first load; each refresh or load-more runs this block with the
        // page's current index.
        mBind.page.onRefresh {
            scope {
                Post<ResponseWithDataList<MutableList<CourseData>?>?>("/api/appIndex/rookieCourse") {
                    json("page" to index,
                        "page_size" to 10)
                }.await()?.apply {
                    // A null list is added as empty. Loading more continues while itemCount is
                    // below total; for example, with a total of 25, the third page brings the
                    // count to 25 and paging stops. A null total counts as 0, which ends paging at
                    // once.
                    addData(data ?: arrayListOf()) {
                        itemCount < (total ?: 0)
                    }
                }
            }
        }.showLoading()
    }
}
