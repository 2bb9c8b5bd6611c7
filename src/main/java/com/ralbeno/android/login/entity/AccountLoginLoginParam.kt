/*
 * Holds the phone number and password sent for an account login.
 */
package com.ralbeno.android.login.entity

data class AccountLoginLoginParam(
    var phone: String,
    var password: String
)
