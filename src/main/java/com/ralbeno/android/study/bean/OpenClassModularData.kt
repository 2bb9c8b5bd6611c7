/*
 * Holds two string flags, is_course and is_directory, both null until set.
 */
package com.ralbeno.android.study.bean

data class OpenClassModularData(
    var is_course: String? = null,
    var is_directory: String? = null,
)
