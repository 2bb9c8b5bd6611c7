/*
 * Groups academy entries under the shared initial they are listed by.
 */
package com.ralbeno.android.common.bean

import com.drake.brv.item.ItemHover

/**
 * 选择院系的包装类
 */
data class SelectAcademyPackageBean(
    var initial : String = "",
    var list : List<SelectAcademyBean> = listOf()
) {
    /**
     * With itemHover defaulting to true, BRV can pin this letter header as a hover header.
     */
    data class CityLetter(
        val letter: String,
        override var itemHover: Boolean = true
    ) : ItemHover
}
