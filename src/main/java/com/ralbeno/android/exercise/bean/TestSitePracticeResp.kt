/*
 * Models a tree node whose children are the same type, for the BRV list library to expand and
 * collapse. Expand and position state lives in body properties, so equals, hashCode and copy
 * ignore it.
 */
package com.ralbeno.android.exercise.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

data class TestSitePracticeResp(
    var children: List<TestSitePracticeResp>? = ArrayList(),
    var had_finish_question_num: String? = "",
    var had_finish_question_right_num: String? = "",
    var id: String? = "",
    var is_has_file: Int? = 0,
    var is_has_subject: Int? = 0,
    var level: String? = "",
    var list_order: String? = "",
    var outline_id: String? = "",
    var outline_name: String? = "",
    var parent_id: String? = "",
    var question_percent: String? = "",
    var question_total_num: String? = ""
) : ItemExpand, ItemPosition {
    /**
     * Returns children itself, so a null children gives a null sublist.
     */
    override fun getItemSublist() = children

    /**
     * Starts at zero and is not carried over by copy.
     */
    override var itemGroupPosition: Int = 0

    override var itemExpand: Boolean = false

    override var itemPosition: Int = 0

}
