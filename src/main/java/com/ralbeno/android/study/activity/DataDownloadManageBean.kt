/*
 * Mutable data holder: two Boolean flags default to false, while five nullable strings and a
 * nullable DatumDownloadBean list default to null.
 */
package com.ralbeno.android.study.activity

import com.ralbeno.common.bean.DatumDownloadBean

data class DataDownloadManageBean(
    var checked:Boolean = false,

    var visibility:Boolean = false,
    var className:String? = null,
    var tagList:String? = null,
    var area_name:String? = null,
    var major_name:String? =null,
    var round_name:String? = null,
    var datumDownloadBeanMutableList:MutableList<DatumDownloadBean>? = null
)
