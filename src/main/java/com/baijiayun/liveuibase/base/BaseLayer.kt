package com.baijiayun.liveuibase.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A layer of the live room that room tools are placed in. */
open class BaseLayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
