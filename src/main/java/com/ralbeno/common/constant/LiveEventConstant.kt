/*
 * Holds string keys that identify events. Each constant's value is spelled exactly like its own
 * name.
 */
package com.ralbeno.common.constant

object LiveEventConstant {

    const val KEY_HOME_REMIND = "KEY_HOME_REMIND"

    //入门课刷新
    const val KEY_REFRESH_INTRODUCTORY_LIST = "KEY_REFRESH_INTRODUCTORY_LIST"

    const val KEY_SHOW_GUIDE_1 = "KEY_SHOW_GUIDE_1"

    const val KEY_SHOW_GUIDE_2 = "KEY_SHOW_GUIDE_2"

    const val KEY_FRAGMENT_POSITION = "KEY_FRAGMENT_POSITION"

}
