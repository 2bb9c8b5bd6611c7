/*
 * Keeps mutable screen state: an optional details response and a class id string.
 */
package com.ralbeno.android.home.vm

import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.bean.ShoreBibleDetailsResp

class OpenClassDetailsVM : BaseViewModel() {

    var resp: ShoreBibleDetailsResp? = null
    var public_class_id : String = ""

}
