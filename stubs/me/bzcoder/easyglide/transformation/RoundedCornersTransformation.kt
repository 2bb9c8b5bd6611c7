// Stand-in for EasyGlide (me.bzcoder.easyglide.transformation), not served by the registry: only the members this app calls.
// A Glide transformation that rounds the chosen corner(s) of the bitmap.
package me.bzcoder.easyglide.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType
) : BitmapTransformation() {

    /**
     * This stub defines only BOTTOM_RIGHT, so every other corner choice is missing; the public
     * RoundedCornersTransformation also offers ALL, single corners, sides and diagonal types.
     */
    enum class CornerType { BOTTOM_RIGHT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val out = pool.get(w, h, Bitmap.Config.ARGB_8888)
        out.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(margin.toFloat(), margin.toFloat(), (w - margin).toFloat(), (h - margin).toFloat())
        val r = radius.toFloat()
        val radii = when (cornerType) {
            CornerType.BOTTOM_RIGHT -> floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
        }
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        Canvas(out).drawPath(path, paint)
        return out
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation &&
        other.radius == radius && other.margin == margin && other.cornerType == cornerType

    override fun hashCode() = key().hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(Charsets.UTF_8))
    }

    private fun key() = "me.bzcoder.easyglide.RoundedCornersTransformation($radius,$margin,$cornerType)"
}
