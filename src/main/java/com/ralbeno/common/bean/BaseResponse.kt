package com.ralbeno.common.bean

/** A status (0 is success), its message and the data of a call the app answers for itself. */
data class BaseResponse<T>(val status: Int, val msg: String, val data: T?)
