/*
 * Top level of an expandable knowledge video tree, where each category exposes its
 * KnowledgeVideoLV2Bean entries to the BRV adapter as its sublist.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

data class KnowledgeVideoLV1Bean(
    var data: MutableList<KnowledgeVideoLV2Bean>? = mutableListOf(),
    var id: String? = "",
    var cate_name: String? = "",
) : ItemExpand, ItemPosition {
    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = false
    override fun getItemSublist(): List<KnowledgeVideoLV2Bean>? = data
    override var itemPosition: Int = 0
}
