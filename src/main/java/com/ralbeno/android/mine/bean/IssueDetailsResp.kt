/*
 * Holds one article's details, and every nullable field defaults to an empty string.
 */
package com.ralbeno.android.mine.bean

data class IssueDetailsResp(
        var article_id: String? = "",
        var content: String? = "",
        var create_time: String? = "",
        var intro: String? = "",
        var status: String? = "",
        var title: String? = "",
        var update_time: String? = ""
)
