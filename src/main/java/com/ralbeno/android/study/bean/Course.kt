/*
 * Models a course group for BRV expandable lists, where its CourseData list forms the group's
 * children.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

data class Course(
    var data: List<CourseData>?=null,
    var id: String?=null,
    var name: String?=null
) : ItemExpand, ItemPosition{
    override var itemExpand: Boolean=false
    override var itemGroupPosition: Int = 0
    override var itemPosition: Int = 0

    /**
     * Returns data directly, so the sublist is null when no courses are set.
     */
    override val itemSublist: List<CourseData>?
        get() = data
}
