/*
 * Carries a has_play_back integer flag, which defaults to zero.
 */
package com.ralbeno.android.study.bean

data class HasPlayBack(
    var has_play_back: Int = 0,
)
