/*
 * Groups a download's classification, tag, area, major and round names with a local parent
 * directory path. Its equals and hashCode cover all eight properties, so two instances are equal
 * only when every field agrees.
 */
package com.ralbeno.common.bean

data class DatumDownloadOtherBean(
    // 其他
    var class_id: String? = "",//分类id
    var class_type: String? = "",//分类type
    var class_name: String? = "",//分类名称
    var tag_list: String? = "",//标签列表
    var localPath: String = "",//父目录 用户路径
    var area_name: String? = "",//地区名称
    var major_name: String? = "",//主修名称
    var round_name: String? = "",//轮次名称
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatumDownloadOtherBean) return false

        if (class_id != other.class_id) return false
        if (class_type != other.class_type) return false
        if (class_name != other.class_name) return false
        if (tag_list != other.tag_list) return false
        if (localPath != other.localPath) return false
        if (area_name != other.area_name) return false
        if (major_name != other.major_name) return false
        if (round_name != other.round_name) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from class_id's hash, or 0 when it is null, then folds in each field as 31 *
        // result + hash; for example, hashes 1 and 2 give 31 * 1 + 2 = 33.
        var result = class_id?.hashCode() ?: 0
        result = 31 * result + (class_type?.hashCode() ?: 0)
        result = 31 * result + (class_name?.hashCode() ?: 0)
        result = 31 * result + (tag_list?.hashCode() ?: 0)
        // localPath is non-null, so its hash is taken directly with no null fallback.
        result = 31 * result + localPath.hashCode()
        result = 31 * result + (area_name?.hashCode() ?: 0)
        result = 31 * result + (major_name?.hashCode() ?: 0)
        result = 31 * result + (round_name?.hashCode() ?: 0)
        return result
    }
}
