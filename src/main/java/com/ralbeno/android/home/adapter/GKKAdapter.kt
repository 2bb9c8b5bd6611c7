/*
 * Binds banner pages that each show up to two open-class entries side by side, where each page's
 * data is a Pair whose halves may be null. onCreateHolder inflates the two-slot layout, and
 * onBindView fills each slot from its half of the pair or hides it with inVisible when that half
 * is null. A filled slot gets a cover image rounded at one corner, the name, a formatted start
 * time, a booking count, a status label from setTvText, and a click that opens the details screen
 * for that class id.
 */
package com.ralbeno.android.home.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.ralbeno.android.R
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.databinding.BannerItemRecommendGkkBinding
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.visible
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import me.bzcoder.easyglide.EasyGlide.loadImageWithTransformation
import me.bzcoder.easyglide.transformation.RoundedCornersTransformation

/**
 *公开课
 */
class GKKAdapter(mList: MutableList<Pair<HomeOpenClassListResp?, HomeOpenClassListResp?>>) :
    BannerAdapter<Pair<HomeOpenClassListResp?, HomeOpenClassListResp?>, GKKAdapter.GKKViewHolder>(mList) {
    /**
     * The binding is made once from the item view, so every rebind of a recycled holder reuses the
     * same view references.
     */
    inner class GKKViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = BannerItemRecommendGkkBinding.bind(view)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GKKViewHolder {
        val layoutView = BannerUtils.getView(parent, R.layout.banner_item_recommend_gkk)
        return GKKViewHolder(layoutView)
    }

    override fun onBindView(
        holder: GKKViewHolder?,
        data: Pair<HomeOpenClassListResp?, HomeOpenClassListResp?>?,
        position: Int,
        size: Int,
    ) {

        // The holder is nullable in this override, and a null holder binds nothing.
        if (holder != null) {
            // A null pair or a null first half falls to the elvis branch and hides slot 1. visible
            // runs first because a recycled holder may still have this slot hidden from an earlier
            // page.
            data?.first?.let { first ->
                visible(holder.binding.ll1)
                // Only the bottom-right corner of the cover is rounded, with a radius of the _9dp
                // dimension truncated to whole pixels and 0 as the second argument.
                holder.binding.rivCover1.loadImageWithTransformation(holder.itemView.context,
                    first.main_image_app,
                    RoundedCornersTransformation(getDimension(holder.itemView.context,
                        R.dimen._9dp).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                holder.binding.tvName1.text = first.class_name ?: ""
                // The start time is reformatted to month-day hour:minute, so a class starting 5
                // March at 14:30 shows "03-05 14:30".
                holder.binding.rtvTime1.text = first.start_time.formatDateString(newFormat = "MM-dd HH:mm")
                // A null virtual_buy_num becomes an empty string, and the label then shows only
                // the suffix.
                holder.binding.tvOrder1.text = first.virtual_buy_num.orEmpty() + "人已预约"
                setTvText(first, holder, holder.binding.tvStatus1)
                // The listener is set again on every bind, so a recycled slot opens the class
                // bound now, and a null id is passed as an empty string.
                holder.binding.ll1.setOnClickListener {
                    OpenClassDetailsActivity.start(first.public_class_id.orEmpty())
                }
            } ?: inVisible(holder.binding.ll1)
            // Slot 2 mirrors slot 1 for the second half and is hidden when a page holds only one
            // entry.
            data?.second?.let { second ->
                visible(holder.binding.ll2)
                holder.binding.rivCover2.loadImageWithTransformation(holder.itemView.context,
                    second.main_image_app,
                    RoundedCornersTransformation(getDimension(holder.itemView.context,
                        R.dimen._9dp).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                holder.binding.tvName2.text = second.class_name ?: ""
                holder.binding.rtvTime2.text = second.start_time.formatDateString(newFormat = "MM-dd HH:mm")
                holder.binding.tvOrder2.text = second.virtual_buy_num.orEmpty() + "人已预约"
                setTvText(second, holder, holder.binding.tvStatus2)
                holder.binding.ll2.setOnClickListener {
                    OpenClassDetailsActivity.start(second.public_class_id.orEmpty())
                }
            } ?: inVisible(holder.binding.ll2)
        }

    }

    /**
     *  公开课状态
     */
    private fun setTvText(data: HomeOpenClassListResp?, vh: GKKViewHolder, tv: TextView) {
        if (data == null) return
        // The status has an order of priority: bought beats free, and free beats price. The flags
        // match only the exact string "1", so any other value falls through.
        if (data.is_buy == "1") {
            tv.text = "已报名"
            tv.setTextColor(parseColor("#FF3F53"))
            // The _16dp dimension comes back in pixels and is turned back into dp because the size
            // unit here is DIP.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(vh.itemView.context, R.dimen._16dp)))
        } else if (data.is_free == "1") {
            tv.text = "免费"
            tv.setTextColor(parseColor("#FF3F53"))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(vh.itemView.context, R.dimen._16dp)))
        } else {
            // The price label is built from two spans: "￥" at the _16dp pixel size and the amount
            // at _20dp. A price of 99 shows "￥99" with larger digits.
            val sb = SpannableStringBuilder()
            val ssA = AbsoluteSizeSpan(getDimension(vh.itemView.context, R.dimen._16dp).toInt())
            val startA = sb.length
            sb.append("￥")
            // Each span runs from the length before the append to the length after it, so it
            // covers exactly the characters just added.
            sb.setSpan(ssA, startA, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val ssB = AbsoluteSizeSpan(getDimension(vh.itemView.context, R.dimen._20dp).toInt())
            val startB = sb.length
            sb.append(data.price.toString())
            sb.setSpan(ssB, startB, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The builder is copied into an immutable SpannedString before it is shown.
            tv.text = SpannedString(sb)
            tv.setTextColor(parseColor("#FA6E14"))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(getDimension(vh.itemView.context, R.dimen._16dp)))
        }
    }

}
