/*
 * Shows course entries as pages of a banner carousel, each with a cover, name, session count, a
 * collect icon and up to three sub-course links. Tapping the top area opens the course details
 * screen, a sub-course link enters its classroom behind a login check, and the collect icon sends
 * an add or cancel request. The item is not changed in place after that request; a bus event asks
 * listeners to refresh the list, so the icon only changes when new data is bound.
 */
package com.ralbeno.android.home.adapter

import android.content.Context
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView

import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.getDimension
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.R
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.databinding.RvItemMyFavoriteBinding
import com.ralbeno.android.home.activity.IntroductoryCourseDetailsActivity
import com.ralbeno.android.mine.bean.MyFavoriteResp
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toLongSafe
import com.ralbeno.common.ext.visible
import com.ralbeno.common.constant.LiveEventConstant
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import me.bzcoder.easyglide.EasyGlide

/**
 * Both the list and its items may be null; a null item binds with a blank name, "共0场", the
 * ic_enshrine icon and a hidden bottom row.
 */
class IntroductoryCourseAdapter(mList: List<MyFavoriteResp?>?) :
    BannerAdapter<MyFavoriteResp?, IntroductoryCourseAdapter.IntroductoryCourseViewHolder>(mList) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): IntroductoryCourseViewHolder {
        return IntroductoryCourseViewHolder(BannerUtils.getView(parent, R.layout.rv_item_my_favorite))
    }

    override fun onBindView(
        holder: IntroductoryCourseViewHolder?,
        data: MyFavoriteResp?,
        position: Int,
        size: Int
    ) {
        holder?.binding?.let {
            EasyGlide.loadRoundCornerImage(it.rivCover, holder.itemView.context, data?.img_url, holder.itemView.context.getDimension(R.dimen._4dp).toInt())
            it.tvName.text = data?.name ?: ""
            it.tvTotal.text = "共${data?.sub_rookie_course_list?.total ?: 0}场"
            // Only the exact string "1" counts as collected; null or any other value shows the
            // uncollected state, matching the op choice in fetchUserCollect.
            if (data?.is_collect == "1") {
                it.ivCollectState.background = holder.itemView.context.getCompatDrawable(R.mipmap.ic_uncollect)
            } else {
                it.ivCollectState.background = holder.itemView.context.getCompatDrawable(R.mipmap.ic_enshrine)
            }
            // A null or empty sub-course list hides the whole bottom row, so the three slots below
            // are only handled when at least one entry exists.
            if (data?.sub_rookie_course_list?.data.isNullOrEmpty()) {
                it.rlBottom.inVisible()
            } else {
                it.rlBottom.visible()
                // Indexing 0 is in range here because the list was just found non-empty; slots 2
                // and 3 check the size instead, so a two-entry list shows tvSub1 and tvSub2 and
                // hides tvSub3.
                if (data?.sub_rookie_course_list?.data?.get(0) != null) {
                    it.tvSub1.visible()
                    val subData = data?.sub_rookie_course_list?.data?.get(0)
                    subData?.let { s ->
                        it.tvSub1.text = s.name ?: ""
                        // The listener captures this sub-course, so a reused holder reopens
                        // whichever entry it was last bound to.
                        it.tvSub1.setOnClickListener {
                            gotoPlayActivity(holder.itemView.context, s)
                        }
                    }
                } else {
                    it.tvSub1.inVisible()
                }
                if ((data?.sub_rookie_course_list?.data?.size ?: 0) >= 2) {
                    it.tvSub2.visible()
                    val subData = data?.sub_rookie_course_list?.data?.get(1)
                    subData?.let { s ->
                        it.tvSub2.text = s.name ?: ""
                        it.tvSub2.setOnClickListener {
                            gotoPlayActivity(holder.itemView.context, s)
                        }
                    }
                } else {
                    it.tvSub2.inVisible()
                }
                if ((data?.sub_rookie_course_list?.data?.size ?: 0) >= 3) {
                    it.tvSub3.visible()
                    val subData = data?.sub_rookie_course_list?.data?.get(2)
                    subData?.let { s ->
                        it.tvSub3.text = s.name ?: ""
                        it.tvSub3.setOnClickListener {
                            gotoPlayActivity(holder.itemView.context, s)
                        }
                    }
                } else {
                    it.tvSub3.inVisible()
                }
            }
            // The line break is appended inside the underline span, so it is part of the
            // underlined text.
            it.tvJoin.text = buildSpannedString {
                inSpans(UnderlineSpan()) {
                    append("进入")
                    appendLine()
                }
            }
            it.llTop.setOnClickListener {
                IntroductoryCourseDetailsActivity.start(data?.rookie_course_id.toLongSafe())
            }
            it.ivCollectState.setOnClickListener {
                // The state read at bind time decides the op; a null is_collect becomes an empty
                // string and so requests "add".
                fetchUserCollect(data?.is_collect ?: "", data?.rookie_course_id)
            }
        }
    }

    inner class IntroductoryCourseViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val binding: RvItemMyFavoriteBinding = RvItemMyFavoriteBinding.bind(view)
    }

    /**
     * "1" maps to "cancel" and anything else to "add"; the refresh event is posted only after
     * await returns, inside the network coroutine scope.
     */
    private fun fetchUserCollect(isCollect: String, rookieCourseId: String?) {
        val op = if (isCollect == "1") {
            "cancel"
        } else {
            "add"
        }
        scopeNet {
            Post<Any>("/api/user/collect") {
                json("op" to op, "rookie_course_id" to rookieCourseId.toLongSafe())
            }.await()
            LiveEventBus.get<Any>(LiveEventConstant.KEY_REFRESH_INTRODUCTORY_LIST).post(Any())
        }
    }

    private fun gotoPlayActivity(context: Context, info: CourseData) {
        // The classroom details are built from the sub-course's own subject and teacher fields,
        // with subject_id converted by toIntSafe.
        checkLogin {
            CourseHelper.gotoClass(context, info,
                ClassroomInfo(info.subject_id.toIntSafe(), info.subject_name, info.teacher_name, info.img_url))
        }
    }
}
