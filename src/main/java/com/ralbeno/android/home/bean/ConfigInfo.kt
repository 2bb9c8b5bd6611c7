/*
 * Holds a nullable day string that defaults to empty when omitted.
 */
package com.ralbeno.android.home.bean

data class ConfigInfo(var day:String?="")
