/*
 * Empty fragment base that only fixes the view model and binding type bounds.
 */
package com.ralbeno.android.common.base

import androidx.viewbinding.ViewBinding

abstract class YcBaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVbFragment<VM, VB>()
