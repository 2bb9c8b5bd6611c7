/*
 * First-level expandable group for BRV: its sublist is the DatumDownloadBean list, and itemExpand
 * starts false so a new group shows collapsed.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import com.ralbeno.common.bean.DatumDownloadBean

open class OnlineCourseLV1Bean(
    override var itemExpand: Boolean = false,
    var data: MutableList<DatumDownloadBean> = mutableListOf(),
    var id: String = "",
    var name: String = "",
) : ItemExpand, ItemPosition {
    /**
     * Returns the data list itself, so changes made to data show up as this group's children.
     */
    override fun getItemSublist(): MutableList<*> {
        return data
    }

    override var itemGroupPosition: Int = 0
    override var itemPosition: Int = 0
}
