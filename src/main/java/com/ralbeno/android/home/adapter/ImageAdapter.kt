/*
 * Shows one banner image for each HomeBannerData item. onCreateHolder builds a full-size,
 * center-cropped ImageView in code and rounds its corners by 8. onBindView loads the item's
 * img_url into that view and uses an empty string when the URL is null.
 */
package com.ralbeno.android.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralbeno.android.home.bean.HomeBannerData
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import me.bzcoder.easyglide.EasyGlide.loadImage

class ImageAdapter(imageUrls: MutableList<HomeBannerData>) :
    BannerAdapter<HomeBannerData, ImageAdapter.ImageHolder>(imageUrls) {

    /**
     * The cast only works because onCreateHolder passes the ImageView itself as the item view,
     * with no layout wrapped around it.
     */
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // parent is forced non-null because its context is needed to build the view, so a null
        // parent throws here.
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The rounding is applied once, when the view is created, so recycled holders keep it
        // without any work in onBindView.
        BannerUtils.setBannerRound(imageView, 8f)
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: HomeBannerData, position: Int, size: Int) {
        holder.imageView.loadImage(
            holder.itemView.context,
            data.img_url.orEmpty(),
        )
    }

}
