/*
 * Second level of the knowledge video tree: expanding this category in a BRV adapter shows its
 * DatumDownloadBean items.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import com.ralbeno.common.bean.DatumDownloadBean

data class KnowledgeVideoLV2Bean(
    var cate_id: String? = "",
    var cate_name: String? = "",
    var data: MutableList<DatumDownloadBean>? = mutableListOf(),
    var level: String? = "",
    var os_name: String? = "",
) : ItemExpand, ItemPosition {
    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = false
    /**
     * Returns the data list itself rather than a copy, so the bean and the adapter share it.
     */
    override fun getItemSublist(): List<DatumDownloadBean>? = data
    override var itemPosition: Int = 0
}
