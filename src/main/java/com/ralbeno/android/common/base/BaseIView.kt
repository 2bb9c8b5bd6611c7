/*
 * Lets a screen supply a title bar view; the default is none.
 */
package com.ralbeno.android.common.base

import android.view.View

interface BaseIView {

    fun getTitleBarView(): View? = null

}
