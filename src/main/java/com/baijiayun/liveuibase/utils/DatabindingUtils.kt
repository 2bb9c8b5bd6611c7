package com.baijiayun.liveuibase.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Helpers the room's data-binding layouts call. */
object DatabindingUtils {
    /** Loads the image at url into the view; a null url clears it. */
    @JvmStatic
    fun loadImg(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
