package com.baijiayun.liveuiee.common

import java.io.Serializable

/**
 * One entry of [LiveEECommonDialog]: icon, title and an optional corner badge. A tap reports
 * [type]; an entry without a type only closes the dialog.
 */
data class CommonModel(
    val type: Int? = null,
    val title: String? = null,
    val iconRes: Int? = null,
    val hasCorner: Boolean = false,
    val cornerText: String? = null,
) : Serializable
