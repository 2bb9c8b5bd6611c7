/*
 * Response holding ModularData entries, a list of names and two flag strings that default to
 * empty.
 */
package com.ralbeno.android.study.bean

data class ModularRespBean(
    var data: MutableList<ModularData>? = null,
    var is_hac_class_file: String? = "",
    var is_hac_knowledge_video: String? = "",
    var name: MutableList<String>? = null,
)
