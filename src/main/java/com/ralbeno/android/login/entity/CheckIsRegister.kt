/*
 * Holds is_register as a nullable string that defaults to empty when omitted.
 */
package com.ralbeno.android.login.entity

data class CheckIsRegister(
    var is_register: String? = ""
)
