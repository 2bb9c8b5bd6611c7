/*
 * Supplies the certificate banner: an item whose isEnd is true shows an add-certificate card, and
 * every other item shows the name, achievement and exam day. getItemViewType picks the type,
 * onCreateHolder builds the matching layout and holder, and onBindView fills in the holder by its
 * class, so these three methods must keep the same pairing of type to holder.
 */
package com.ralbeno.android.mine.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralbeno.android.R
import com.ralbeno.android.common.bean.PersonalFileBean
import com.ralbeno.android.mine.activity.AddCertificateActivity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class PersonalFileBannerAdapter(mList: List<PersonalFileBean.Certificate>) :
    BannerAdapter<PersonalFileBean.Certificate, RecyclerView.ViewHolder>(mList) {

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_END = 1
    }

    /**
     * When isEnd is null, or there is no data at the position, the item counts as TYPE_NORMAL, so
     * only an explicit true gives the end card.
     */
    override fun getItemViewType(position: Int): Int {
        return getRealData(position)?.run {
            if (isEnd == true) TYPE_END else TYPE_NORMAL
        } ?: TYPE_NORMAL
    }

    /**
     * Every viewType other than TYPE_NORMAL gets the end layout, so any new type must be handled
     * here.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_NORMAL) {
            val view = BannerUtils.getView(parent, R.layout.banner_item_certificate)
            PersonalFileBannerViewHolder(view)
        } else {
            val view = BannerUtils.getView(parent, R.layout.banner_item_certificate_end)
            PersonalFileBannerEndViewHolder(view)
        }
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: PersonalFileBean.Certificate?,
        position: Int,
        size: Int
    ) {
        // This branches on the holder class, so the end card ignores data, and its click opens
        // AddCertificateActivity.
        if (holder is PersonalFileBannerEndViewHolder) {
            holder.rootAdd.setOnClickListener {
                AddCertificateActivity.start()
            }
        } else if (holder is PersonalFileBannerViewHolder) {
            // A null field sets empty text, so a recycled view never keeps the previous item's
            // value.
            holder.tvCredential.text = data?.name.orEmpty()
            holder.tvGrade.text = data?.achievement.orEmpty()
            holder.tvTime.text = data?.exam_day.orEmpty()
        }
    }

    inner class PersonalFileBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCredential: TextView = view.findViewById(R.id.tv_certificate)
        var tvGrade: TextView = view.findViewById(R.id.tv_grade)
        var tvTime: TextView = view.findViewById(R.id.tv_time)
    }

    inner class PersonalFileBannerEndViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootAdd: RelativeLayout = view.findViewById(R.id.root_add)
    }
}
