/*
 * Holds a mutable, nullable list of HomeBannerData entries, null by default.
 */
package com.ralbeno.android.home.bean

data class HomeBannerConfigInfo(var data_list: MutableList<HomeBannerData>? = null)
