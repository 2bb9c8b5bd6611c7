/*
 * Shows a paged, refreshable list of beginner series courses loaded from
 * "/api/appIndex/rookieSeriesCourseList", and lets the user favorite or unfavorite a series, open
 * its details, or jump into one of its first two sub-courses. Both lazyLoadData and the refresh
 * event call fetchList, which installs the page's refresh handler and starts the loading state.
 * Toggling a favorite posts to "/api/user/collect", reloads the list, and then broadcasts the
 * refresh event to every observer of that key.
 */
package com.ralbeno.android.home.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.text.underline
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.dylanc.longan.withArguments
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.FragmentIntroductoryCourseBinding
import com.ralbeno.android.databinding.RvItemMyFavoriteBinding
import com.ralbeno.android.home.activity.IntroductoryCourseDetailsActivity
import com.ralbeno.android.mine.bean.MyFavoriteResp
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toLongSafe
import com.ralbeno.common.ext.visible
import com.ralbeno.common.constant.LiveEventConstant
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class IntroductoryCourseFragment :
    YcBaseFragment<BaseViewModel, FragmentIntroductoryCourseBinding>() {

    companion object {
        fun newInstance() = IntroductoryCourseFragment().withArguments()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
        // The observer is bound to this fragment's lifecycle, so a refresh event posted from any
        // screen, including this fragment's own favorite toggle, calls fetchList again.
        LiveEventBus.get<Any>(LiveEventConstant.KEY_REFRESH_INTRODUCTORY_LIST).observe(this) {
            fetchList()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }

    fun fetchList() {
        // The handler runs for both refresh and load-more; index is the page number tracked by the
        // page layout, and showLoading starts the first load.
        mBind.page.onRefresh {
            scope {
                val response = Post<ResponseWithDataList<MutableList<MyFavoriteResp>?>?>("/api/appIndex/rookieSeriesCourseList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                    )
                }.await()
                response?.apply {
                    // A null data list adds nothing, and a null total counts as 0, which ends
                    // paging. For example, with a total of 25 and pages of 10, after three pages
                    // itemCount is 25, which is not below 25, so no further page is requested. A
                    // null response adds nothing.
                    addData(data ?: mutableListOf()) { itemCount < (total ?: 0) }
                }
            }
        }.showLoading()
    }

    private fun initRv() {
        mBind.rv.linear().divider {
            setDivider(1, true)
            setColor("#F0F0F0".parseColor())
        }.setup {

            addType<MyFavoriteResp>(R.layout.rv_item_my_favorite)

            onBind {
                val model = getModel<MyFavoriteResp>(layoutPosition)
                val mBinding = getBinding<RvItemMyFavoriteBinding>()

                mBinding.rivCover.loadRoundCornerImage(
                    context, model.img_url, getDimension(R.dimen._4dp).toInt()
                )
                mBinding.tvName.text = model.name ?: ""
                // The count comes from the sub-list's total field, not from the size of its data,
                // and falls back to 0.
                mBinding.tvTotal.text = "共${model.sub_rookie_course_list?.total ?: 0}场"


                // A value of exactly "1" selects ic_uncollect; any other value, including null,
                // selects ic_enshrine.
                if (model.is_collect == "1") {
                    mBinding.ivCollectState.background = getCompatDrawable(R.mipmap.ic_uncollect)
                } else {
                    mBinding.ivCollectState.background = getCompatDrawable(R.mipmap.ic_enshrine)
                }

                // The whole bottom row is hidden when the sub-course list or its data is null or
                // empty.
                if (model.sub_rookie_course_list?.data.isNullOrEmpty()) {
                    mBinding.rlBottom.gone()
                } else {
                    mBinding.rlBottom.visible()

                    // Index 0 exists here because the data is non-empty; the null check only
                    // covers a null element.
                    if (model.sub_rookie_course_list?.data?.get(0) != null) {
                        mBinding.tvSub1.visible()
                        mBinding.tvSub1.text =
                            model.sub_rookie_course_list?.data?.get(0)?.name ?: ""
                    } else {
                        mBinding.tvSub1.gone()
                    }

                    // The size check must come before get(1), or a one-item list would throw.
                    if ((model.sub_rookie_course_list?.data?.size ?: 0) >= 2) {
                        mBinding.tvSub2.visible()
                        mBinding.tvSub2.text =
                            model.sub_rookie_course_list?.data?.get(1)?.name ?: ""
                    } else {
                        mBinding.tvSub2.gone()
                    }

                    // The third slot is always hidden, so at most two sub-courses are shown.
                    mBinding.tvSub3.gone()
                }

                val joinBuilder = SpannableStringBuilder()
                joinBuilder.apply {
                    // appendLine adds a newline after the underlined text.
                    underline { appendLine("进入") }
                }

                mBinding.tvJoin.text = SpannedString(joinBuilder)
            }

            // The op is chosen from the current state: "1" sends "cancel" and anything else sends
            // "add".
            onClick(R.id.iv_collect_state) {
                val item = getModel<MyFavoriteResp>(layoutPosition)
                fetchUserCollect(
                    if (item.is_collect == "1") "cancel" else "add",
                    item.rookie_course_id
                )
            }

            onClick(R.id.ll_top) {
                val item = getModel<MyFavoriteResp>(layoutPosition)
                IntroductoryCourseDetailsActivity.start(item.rookie_course_id.toLongSafe())
            }

            onClick(R.id.tv_sub_1) {
                val item = getModel<MyFavoriteResp>(layoutPosition)
                // This view is visible only when element 0 is non-null, so get(0) does not run on
                // an empty list from a visible row.
                val sub1 = item.sub_rookie_course_list?.data?.get(0)
                if (sub1 != null) {
                    // The subject id goes through toIntSafe, and the other fields pass through
                    // unchanged.
                    val classroomInfo = ClassroomInfo(
                        sub1.subject_id.toIntSafe(),
                        sub1.subject_name,
                        sub1.teacher_name,
                        sub1.img_url
                    )
                    CourseHelper.gotoClass(
                        context,
                        sub1,
                        classroomInfo
                    )
                }
            }

            onClick(R.id.tv_sub_2) {
                val item = getModel<MyFavoriteResp>(layoutPosition)
                // tv_sub_2 is shown only when the data has at least two items, so index 1 is
                // present for visible rows.
                val sub2 = item.sub_rookie_course_list?.data?.get(1)
                if (sub2 != null) {
                    val classroomInfo = ClassroomInfo(
                        sub2.subject_id.toIntSafe(),
                        sub2.subject_name,
                        sub2.teacher_name,
                        sub2.img_url
                    )
                    CourseHelper.gotoClass(
                        context,
                        sub2,
                        classroomInfo
                    )
                }
            }
        }
    }

    /**
     * @param op add:收藏 cancel:取消收藏
     */
    fun fetchUserCollect(op: String, rookie_course_id: String?) {
        // If await throws, the rest of the block is skipped, so the list is neither reloaded nor
        // is the event broadcast after a failed request.
        scopeDialog {
            Post<Any>("/api/user/collect") {
                json(
                    "op" to op,
                    "rookie_course_id" to rookie_course_id.toLongSafe()
                )
            }.await()
            fetchList()
            // The broadcast also reaches this fragment's own observer, which runs fetchList a
            // second time.
            LiveEventBus.get<Any>(LiveEventConstant.KEY_REFRESH_INTRODUCTORY_LIST).post(Any())
        }
    }
}
