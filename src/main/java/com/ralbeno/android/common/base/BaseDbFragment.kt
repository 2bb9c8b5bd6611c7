/*
 * Fragment base that inflates a DataBinding of type DB when the view is created and drops it in
 * onDestroyView. mBind is valid only between those two calls.
 */
package com.ralbeno.android.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.ralbeno.android.common.ext.inflateBinding

/**
 * 带有DataBinding的Fragment基类
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>(), BaseIView {
    private var _binding: DB? = null
    private var layoutId: Int = 0
    override fun getLayoutId() = layoutId

    /**
     * Throws if read before initViewDataBind or after onDestroyView.
     */
    val mBind: DB get() = _binding!!

    override fun initViewDataBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = inflateBinding(inflater, container, false)

        // The view lifecycle is used rather than the fragment's, so LiveData stops updating the
        // layout once the view is destroyed.
        _binding?.lifecycleOwner = viewLifecycleOwner
        return mBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held by the fragment.
        _binding = null
    }
}
