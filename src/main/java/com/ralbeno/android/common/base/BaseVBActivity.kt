/*
 * Activity base that inflates its ViewBinding of type VB and returns the binding root as the page
 * view. mBind is set during initViewDataBind.
 */
package com.ralbeno.android.common.base

import android.view.View

import androidx.viewbinding.ViewBinding

import com.ralbeno.android.common.ext.inflateBinding

/**
 * 带有ViewBinding的Activity基类
 */
abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> :
    BaseVmActivity<VM>(), BaseIView {

    private var layoutId: Int = 0

    override fun getLayoutId() = layoutId
    lateinit var mBind: VB

    override fun initViewDataBind(): View {
        mBind = inflateBinding(this)

        return mBind.root
    }
}
