/*
 * Pairs a nullable name with its category id, both defaulting to empty.
 */
package com.ralbeno.android.common.bean

data class CateGetListResp(
    var name: String? = "",
    var public_class_cate_id: String? = ""
)
