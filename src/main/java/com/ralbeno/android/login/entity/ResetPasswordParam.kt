/*
 * Holds phone, new password and temporary_key for a password reset.
 */
package com.ralbeno.android.login.entity

data class ResetPasswordParam(
    var phone: String,
    var password: String,
    var temporary_key: String
)
