/*
 * Carries a class name and a head-teacher QR image string, both nullable and empty by default.
 */
package com.ralbeno.android.study.bean

data class ClassGetOneData(
    var class_name: String? = "",
    var head_teacher_qr_image: String? = ""
)
