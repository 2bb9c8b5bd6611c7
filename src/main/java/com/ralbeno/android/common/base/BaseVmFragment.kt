/*
 * Base fragment that picks its view model in onCreateView, reusing the host activity's instance
 * when the classes match. It then runs initView and onBindViewClick once the view exists, and
 * lazyLoadData on the first onResume after each new view.
 */
package com.ralbeno.android.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 的 Fragment 基类: 创建 mViewModel（与宿主 Activity 同类时共用它的）和视图；第一次可见（onResume）时调用 lazyLoadData。
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    private var isFirstLoad = true

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun getLayoutId(): Int

    abstract fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View

    open fun lazyLoadData() {}

    open fun onBindViewClick() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fragment whose view model is of its activity's view-model class shares the activity's.
        val vmClass = typeArgument<VM>(javaClass, BaseViewModel::class.java)
        val host = activity
        @Suppress("UNCHECKED_CAST")
        mViewModel = if (host is BaseVmActivity<*> && host.mViewModel.javaClass == vmClass) {
            host.mViewModel as VM
        } else {
            ViewModelProvider(this).get(vmClass)
        }
        return initViewDataBind(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so that a view recreated from the back stack loads its data again on the next
        // onResume.
        isFirstLoad = true
        initView(savedInstanceState)
        onBindViewClick()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoadData()
        }
    }
}
