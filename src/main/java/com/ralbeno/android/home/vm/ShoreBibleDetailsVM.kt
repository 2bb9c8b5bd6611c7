/*
 * Keeps an optional details response that stays null until something assigns it.
 */
package com.ralbeno.android.home.vm

import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.bean.ShoreBibleDetailsResp

class ShoreBibleDetailsVM : BaseViewModel() {
    var shoreBibleDetailsResp : ShoreBibleDetailsResp? = null
}
