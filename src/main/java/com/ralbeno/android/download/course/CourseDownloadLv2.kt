/*
 * Expandable, hoverable list node with the same shape as CourseDownloadLv1: an id, a title, child
 * nodes and a visibility flag.
 */
package com.ralbeno.android.download.course

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition

class CourseDownloadLv2(
    var id: Int,
    var title: String,
    override var itemExpand: Boolean = false,
    override var itemHover: Boolean = false
) : ItemExpand, ItemPosition, ItemHover {
    override var itemGroupPosition = 0
    override var itemPosition = 0
    /**
     * Typed as ItemExpand so each child can expand in turn; itemSublist hands this list to the
     * library.
     */
    var childList: List<ItemExpand>? = null
    var visibility = false

    override val itemSublist: List<Any>?
        get() = childList

}
