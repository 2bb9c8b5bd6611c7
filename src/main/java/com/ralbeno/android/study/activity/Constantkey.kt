package com.ralbeno.android.study.activity

/**
 * 页面间传值的键名
 */
object Constantkey {
    /** 网页地址 */
    const val KEY_URL = "KEY_URL"
}
