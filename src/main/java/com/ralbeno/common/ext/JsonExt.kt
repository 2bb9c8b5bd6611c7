/*
 * Converts values to JSON and back with one shared Gson instance, returning an empty string or
 * null instead of throwing.
 */
package com.ralbeno.common.ext

import com.drake.net.request.MediaConst
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 转换为 json
 */
fun <T> T.toJson(): String = this?.let { kotlin.runCatching { GsonFactory.getSingletonGson().toJson(it) }.getOrDefault("") } ?: ""

fun <T> T.toJsonBody(): RequestBody = toJson().toRequestBody(MediaConst.JSON)

/**
 * 从 json 中获取对应的对象
 */
inline fun <reified T> String?.fromJson(): T? =
    runCatching { GsonFactory.getSingletonGson().fromJson<T>(this?.takeIf { it.isNotBlank() } ?: return null, object : TypeToken<T>() {}.type) }.getOrNull()
