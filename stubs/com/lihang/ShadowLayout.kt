// Stand-in for ShadowLayout (com.lihang), not served by the registry: only the members this app calls.
package com.lihang

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout (the shadow drawing is left out). */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
