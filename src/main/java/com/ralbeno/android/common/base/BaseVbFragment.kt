/*
 * Fragment base that holds a ViewBinding of type VB from view creation until onDestroyView.
 * Reading mBind outside that window throws.
 */
package com.ralbeno.android.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.ralbeno.android.common.ext.inflateBinding

/**
 * 带有ViewBinding的Fragment基类
 */
abstract class BaseVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM>(), BaseIView {
    private var _binding: VB? = null

    private var layoutId: Int = 0
    override fun getLayoutId() = layoutId

    val mBind: VB get() = _binding!!

    override fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = inflateBinding(inflater, container, false)

        return mBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view alive.
        _binding = null
    }
}
