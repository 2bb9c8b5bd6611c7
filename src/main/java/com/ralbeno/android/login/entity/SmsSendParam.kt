/*
 * Holds the phone for an SMS send, with version and from defaulting to fixed values.
 */
package com.ralbeno.android.login.entity

data class SmsSendParam(
    var phone: String,
    var version: String = "3.0.6",
    var from: String = "android"
)
