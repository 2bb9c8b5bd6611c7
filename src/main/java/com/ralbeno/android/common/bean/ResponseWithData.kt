/*
 * Wraps a single payload of any type T in one data field.
 */
package com.ralbeno.android.common.bean

data class ResponseWithData<T>(
    val data: T
)
