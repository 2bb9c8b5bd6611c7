/*
 * A filter option's text, which must be given, and its checked flag.
 */
package com.ralbeno.android.study.dialog

data class FiltrateBean(
    // 是否选中
    var checked: Boolean = false,
    // 内容
    var content: String
)
