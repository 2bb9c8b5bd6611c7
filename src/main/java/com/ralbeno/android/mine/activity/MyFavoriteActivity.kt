/*
 * Shows the signed-in user's favorited introductory courses as a paged list, where each row can
 * toggle its favorite state, open the course's details, or open one of its first two sub-courses.
 * initView sets up the toolbar, then initRv configures the adapter's binding and click handlers,
 * then fetchList wires paging to the collect-list endpoint. A favorite toggle posts to the collect
 * endpoint, reloads the list through fetchList and broadcasts a refresh on LiveEventBus under the
 * introductory-list key.
 */
package com.ralbeno.android.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.ActivityMyFavoriteBinding
import com.ralbeno.android.databinding.RvItemMyFavoriteBinding
import com.ralbeno.android.home.activity.IntroductoryCourseDetailsActivity
import com.ralbeno.android.mine.bean.MyFavoriteResp
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toLongSafe
import com.ralbeno.common.ext.visible
import com.ralbeno.common.constant.LiveEventConstant
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class MyFavoriteActivity : YcBaseActivity<BaseViewModel, ActivityMyFavoriteBinding>() {

    companion object {
        /**
         * Launches this screen with no extras, so it needs no input; the list comes entirely from
         * the server.
         */
        fun start() {
            startActivity<MyFavoriteActivity>()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The back action just finishes the activity.
        mToolbar.initBack("我的收藏", onLeftClick = {
            finish()
        })

        initRv()

        fetchList()
    }

    @SuppressLint("SetTextI18n")
    private fun initRv() {
        mBind.rv.linear().divider {
            setDivider(1, true)
            setColor(parseColor("#F0F0F0"))
        }.setup {
            addType<MyFavoriteResp>(R.layout.rv_item_my_favorite)

            onBind {
                // Each handler looks up the row's model by its current layoutPosition.
                val model = getModel<MyFavoriteResp>(layoutPosition)
                val viewBinding = getBinding<RvItemMyFavoriteBinding>()

                // The join label is hidden on every row, even though its underlined text is still
                // built below.
                viewBinding.tvJoin.gone()
                viewBinding.rivCover.loadRoundCornerImage(
                    context,
                    model.img_url,
                    getDimension(R.dimen._4dp).toInt()
                )
                viewBinding.tvName.text = model.name ?: ""
                // The count falls back to 0 when the sub-course list is missing, e.g. a total of 5
                // gives "共5场".
                viewBinding.tvTotal.text = "共${model.sub_rookie_course_list?.total ?: 0}场"

                // An is_collect of exactly "1" shows ic_uncollect; any other value, including
                // null, shows ic_enshrine.
                if (model.is_collect == "1") {
                    viewBinding.ivCollectState.background =
                        this@MyFavoriteActivity.getCompatDrawable(R.mipmap.ic_uncollect)
                } else {
                    viewBinding.ivCollectState.background =
                        this@MyFavoriteActivity.getCompatDrawable(R.mipmap.ic_enshrine)
                }

                // A null or empty sub-course list hides the whole bottom area.
                when (model.sub_rookie_course_list?.data.isNullOrEmpty()) {
                    true -> viewBinding.rlBottom.gone()
                    false -> {
                        viewBinding.rlBottom.visible()
                        model.sub_rookie_course_list?.data?.apply {
                            get(0)?.apply {
                                viewBinding.tvSub1.visible()
                                viewBinding.tvSub1.text = name ?: ""
                            } ?: viewBinding.tvSub1.gone()

                            // The second slot appears only for lists of two or more; a null second
                            // entry shows empty text.
                            if (size >= 2) {
                                viewBinding.tvSub2.visible()
                                viewBinding.tvSub2.text = get(1)?.name ?: ""
                            } else {
                                viewBinding.tvSub2.gone()
                            }
                        }
                    }
                }

                // The third sub-course slot is hidden on every row.
                viewBinding.tvSub3.gone()

                viewBinding.tvJoin.text = SpannableStringBuilder()
                    .run {
                        // The builder is empty here, so start is 0 and the underline covers "进入"
                        // plus the newline appendLine adds.
                        val start = length
                        appendLine("进入")
                        setSpan(
                            UnderlineSpan(),
                            start,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        SpannedString(this)
                    }
            }

            onClick(R.id.iv_collect_state) {
                val model = getModel<MyFavoriteResp>(layoutPosition)
                // The same "1" check picks the operation: "cancel" for a collected row, otherwise
                // "add".
                fetchUserCollect(if (model.is_collect == "1") "cancel" else "add",
                    model.rookie_course_id)
            }

            onClick(R.id.ll_top) {
                val model = getModel<MyFavoriteResp>(layoutPosition)
                // The string id is turned into a Long with toLongSafe before opening the details
                // screen.
                IntroductoryCourseDetailsActivity.start(model.rookie_course_id.toLongSafe())
            }

            onClick(R.id.tv_sub_1) {
                val model = getModel<MyFavoriteResp>(layoutPosition)
                // Builds the classroom info from the first sub-course's subject and teacher fields
                // and passes both to CourseHelper.gotoClass.
                model.sub_rookie_course_list?.data?.get(0)?.apply {
                    CourseHelper.gotoClass(
                        context,
                        this,
                        ClassroomInfo(subject_id.toIntSafe(), subject_name, teacher_name, img_url)
                    )
                }
            }

            onClick(R.id.tv_sub_2) {
                val model = getModel<MyFavoriteResp>(layoutPosition)
                // Same as the first slot, but for the second sub-course.
                model.sub_rookie_course_list?.data?.get(1)?.apply {
                    CourseHelper.gotoClass(
                        context,
                        this,
                        ClassroomInfo(subject_id.toIntSafe(), subject_name, teacher_name, img_url)
                    )
                }
            }
        }
    }

    fun fetchUserCollect(op: String?, rookieCourseId: String?) {
        // The refetch and the event run only after await returns; if the request throws, both are
        // skipped.
        scopeDialog {
            Post<Any>("/api/user/collect") {
                json(
                    "op" to op,
                    "rookie_course_id" to rookieCourseId.toLongSafe()
                )
            }.await()

            fetchList()

            LiveEventBus.get<Any>(LiveEventConstant.KEY_REFRESH_INTRODUCTORY_LIST).post(Any())
        }
    }

    fun fetchList() {
        // The handler serves both refresh and load-more, with index as the page to request;
        // showLoading then shows the loading state, which starts the first load.
        mBind.page.onRefresh {
            scope {
                // A null response skips addData entirely.
                Post<ResponseWithDataList<MutableList<MyFavoriteResp>?>?>("/api/user/collectList") {
                    json(
                        "page" to this@onRefresh.index,
                        "page_size" to 10
                    )
                }.await()?.apply {
                    // more pages remain while fewer items are shown than the reported total
                    this@onRefresh.addData(data ?: ArrayList()) {
                        // With a total of 23, itemCount is 20 after two pages, so paging
                        // continues; after the third page it is 23 and stops. A null total counts
                        // as 0 and ends paging.
                        itemCount < (total ?: 0)
                    }
                }
            }
        }.showLoading()
    }
}
