/*
 * Top-level node of an expandable, hoverable course list, with an id, a title and optional child
 * nodes.
 */
package com.ralbeno.android.download.course

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition

class CourseDownloadLv1(
    var id: Int,
    var title: String,
    override var itemExpand: Boolean = false,
    override var itemHover: Boolean = false
) : ItemExpand, ItemPosition, ItemHover {
    override var itemGroupPosition = 0
    override var itemPosition = 0
    var childList: List<ItemExpand>? = null
    var visibility = false

    /**
     * The list library reads a node's children through this, so whatever is assigned to childList
     * is what expanding shows.
     */
    override val itemSublist: List<Any>?
        get() = childList
}
