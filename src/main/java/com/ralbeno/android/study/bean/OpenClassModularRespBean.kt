/*
 * Response pairing one OpenClassModularData with a list of names; either may be null.
 */
package com.ralbeno.android.study.bean

data class OpenClassModularRespBean(
    var data: OpenClassModularData? = null,
    var name: MutableList<String>? = null,
)
