// Stand-in for EasyGlide (me.bzcoder.easyglide), not served by the registry: only the members this app calls.
// Loads go through the served Glide 4.12.
package me.bzcoder.easyglide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.Bitmap

object EasyGlide {

    fun loadImage(view: ImageView, context: Context?, source: Any?, placeholder: Int = 0) =
        load(view, context, source, placeholder)

    fun loadCircleImage(view: ImageView, context: Context?, source: Any?, placeholder: Int = 0) =
        load(view, context, source, placeholder, CenterCrop(), CircleCrop())

    fun loadRoundCornerImage(view: ImageView, context: Context?, source: Any?, cornerRadius: Int, placeholder: Int = 0) =
        load(view, context, source, placeholder, CenterCrop(), RoundedCorners(cornerRadius.coerceAtLeast(1)))

    @JvmName("loadImageExt")
    fun ImageView.loadImage(context: Context?, source: Any?, placeholder: Int = 0) =
        loadImage(this, context, source, placeholder)

    @JvmName("loadCircleImageExt")
    fun ImageView.loadCircleImage(context: Context?, source: Any?, placeholder: Int = 0) =
        loadCircleImage(this, context, source, placeholder)

    @JvmName("loadRoundCornerImageExt")
    fun ImageView.loadRoundCornerImage(context: Context?, source: Any?, cornerRadius: Int, placeholder: Int = 0) =
        loadRoundCornerImage(this, context, source, cornerRadius, placeholder)

    fun ImageView.loadImageWithTransformation(context: Context?, source: Any?, vararg transformations: Transformation<Bitmap>) =
        load(this, context, source, 0, CenterCrop(), *transformations)

    private fun load(view: ImageView, context: Context?, source: Any?, placeholder: Int, vararg transformations: Transformation<Bitmap>) {
        var request = Glide.with(context ?: view.context).load(source)
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        if (transformations.isNotEmpty()) request = request.transform(*transformations)
        request.into(view)
    }
}
