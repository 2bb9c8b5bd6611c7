/*
 * Wraps an optional HotSearchConfigInfo; as a data class, equality compares that field.
 */
package com.ralbeno.android.home.bean

data class HotSearchBean(var config_info:HotSearchConfigInfo?= null)
