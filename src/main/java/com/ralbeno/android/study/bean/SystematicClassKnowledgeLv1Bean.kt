/*
 * Top level of a nested expandable list: each category holds its Lv2 course groups, which the BRV
 * adapter shows beneath it when expanded.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

data class SystematicClassKnowledgeLv1Bean(
    var cate_name: String? = null,
    var id: String? = null,
    // 二级，系统课课程
    var data: MutableList<SystematicClassKnowledgeLv2Bean>? = null
) : ItemExpand, ItemPosition {
    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = false
    /**
     * Returns data itself, so a null list leaves nothing to expand.
     */
    override fun getItemSublist(): List<SystematicClassKnowledgeLv2Bean>? = data
    override var itemPosition: Int = 0
}
