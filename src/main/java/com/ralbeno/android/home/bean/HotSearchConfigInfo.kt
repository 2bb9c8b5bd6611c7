/*
 * Wraps a nullable, mutable list of HotSearchData that stays null until assigned.
 */
package com.ralbeno.android.home.bean

data class HotSearchConfigInfo(var data_list: MutableList<HotSearchData>? = null)
