package com.ralbeno.android.common.base

import androidx.lifecycle.ViewModel

/**
 * 所有ViewModel的基类
 */
open class BaseViewModel : ViewModel() {}
