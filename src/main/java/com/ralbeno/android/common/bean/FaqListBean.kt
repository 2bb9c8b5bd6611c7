/*
 * Article record with title, intro and content, all nullable Strings defaulting empty.
 */
package com.ralbeno.android.common.bean

data class FaqListBean(
    var article_id: String? = "",
    var content: String? = "",
    var create_time: String? = "",
    var intro: String? = "",
    var status: String? = "",
    var title: String? = "",
    var update_time: String? = ""
)
