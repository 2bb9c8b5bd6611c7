/*
 * Models one course outline node whose children list nests the same type, so a BRV adapter can
 * expand and collapse the tree to any depth.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

data class CourseOutlineChildrenRespBean(
    var children: MutableList<CourseOutlineChildrenRespBean>? = null,
    var id: String? = null,
    var is_has_file: Int? = null,
    var is_has_subject: Int? = null,
    var level: String? = null,
    var list_order: String? = null,
    var name: String? = null,
    var outline_id: String? = null,
    var parent_id: String? = null,
) : ItemExpand, ItemPosition {
    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = false
    /**
     * Returns the children field itself, so a null children gives a null sublist.
     */
    override fun getItemSublist(): List<CourseOutlineChildrenRespBean>? = children
    override var itemPosition: Int = 0
}
