// Stand-in for BGA progressbar (cn.bingoogolapple.progressbar), not served by the registry: only the members this app calls.
package cn.bingoogolapple.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A determinate horizontal ProgressBar. */
class BGAProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = false
    }
}
