/*
 * Leaf node of the expandable list wrapping one download task with a sort order and a selection
 * state; it has no children.
 */
package com.ralbeno.android.download.course

import com.baijiayun.download.DownloadTask
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition

class CourseDownloadLv3(
    var task: DownloadTask? = null,
    var order: Int = 0,
    override var itemExpand: Boolean = false,
    override var itemHover: Boolean = false
) : ItemExpand, ItemPosition, ItemHover {
    override var itemGroupPosition = 0
    override var itemPosition = 0
    var visibility = false
    /**
     * Selection flag for this task, kept apart from the expansion and hover state.
     */
    var checked = false
    /**
     * Always null, so expanding this node adds no rows.
     */
    override val itemSublist: Void?
        get() = null
}
