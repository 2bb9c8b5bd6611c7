/*
 * Activity base that inflates its DataBinding of type DB and returns the binding root as the page
 * view. The binding follows the activity's lifecycle.
 */
package com.ralbeno.android.common.base

import android.view.View

import androidx.databinding.ViewDataBinding

import com.ralbeno.android.common.ext.inflateBinding

/**
 * 带有DataBinding的Activity基类
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>(), BaseIView {
    private var layoutId: Int = 0
    lateinit var mBind: DB
    override fun getLayoutId() = layoutId

    override fun initViewDataBind(): View {
        // inflateBinding resolves DB for this activity; mBind is set here, before any access.
        mBind = inflateBinding(this)

        // 设置页面生命周期感知，使布局中的LiveData能自动更新
        mBind.lifecycleOwner = this

        return mBind.root
    }
}
