/*
 * Keeps the search keyword as mutable state, empty until assigned.
 */
package com.ralbeno.android.home.vm

import com.ralbeno.android.common.base.BaseViewModel

class SearchVM  : BaseViewModel(){
    var keyWord : String = ""
}
