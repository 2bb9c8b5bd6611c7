/*
 * Middle level of the expandable list, left open for subclassing; its CourseData entries are the
 * children shown when it expands.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

open class SystematicClassKnowledgeLv2Bean(
    var cate_id: String? = null,
    var cate_name: String? = null,
    var level: String? = null,
    var os_name: String? = null,
    // 三级
    var data: MutableList<CourseData>? = null
) : ItemExpand, ItemPosition {
    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = false
    /**
     * Hands back the same mutable list, so later edits to data change the children.
     */
    override fun getItemSublist(): List<CourseData>? = data
    override var itemPosition: Int = 0
}
