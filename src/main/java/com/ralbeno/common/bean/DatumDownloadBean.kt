/*
 * Holds one downloadable file's server metadata, its download progress and its selection and
 * edit-mode flags as a BRV list item. Identity rests only on file_url, so a copy whose progress or
 * state differs still matches the same entry in lookups.
 */
package com.ralbeno.common.bean

import com.drake.brv.item.ItemExpand

data class DatumDownloadBean(
    var filemd5: String? = "",//md5
    var file_url: String = "",//地址
    var file_size: String? = "",//大小
    var subject_file_id: String? = "",//id
    var subject_file_name: String? = "",//名称
    var subject_id: String? = "",
    var subject_name: String? = "",//分类名称
    var cate_id: String? = "",//分类id

    var id: String? = "",//id
    var o_level: String? = "",//层级
    var o_name: String? = "",//分类名称
    var os_level: String? = "",//层级
    var os_name: String? = "",//名称
    var parent_id: String? = "",//父类id
    var s_parent_id: String? = "",//子类父类id
    var size: String? = "",//大小
    var finishTime: String? = "",//完成时间

    // 下载过程
    var totalSize: Long = 0,//总大小
    var currentSize: Long = 0,//当前大小
    var progress: Int = 0,//进度
    var state: Int = 0,//状态

    var checked: Boolean = false,//选中
    var visibility: Boolean = false,//编辑模式

    var unique_mark: String = "",
    var otherJson: String? = "",//json数据

    ): ItemExpand {

    /**
     * Returns null, so this item has no children to expand.
     */
    override fun getItemSublist(): List<Any>? {
        return null
    }

    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = false


    // 仅以 file_url 判断相等
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DatumDownloadBean
        if (file_url != other.file_url) return false
        return true
    }

    /**
     * Hashes file_url alone to stay consistent with equals, so changing file_url while the bean
     * sits in a hashed set or map leaves it under its old hash.
     */
    override fun hashCode(): Int {
        return file_url.hashCode()
    }




}
