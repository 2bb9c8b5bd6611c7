/*
 * Wraps a payload of type T with nullable paging counts that default to zero.
 */
package com.ralbeno.android.common.bean

data class ResponseWithDataList<T>(
    val data: T,

    var page: Int? = 0,

    var page_size: Int? = 0,

    var total: Int? = 0,

    var total_page: Int? = 0
)
