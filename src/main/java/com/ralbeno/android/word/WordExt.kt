/*
 * Converts a nullable interpretation string to space-separated text, trying a JSON string array
 * first, then comma splitting.
 */
package com.ralbeno.android.word

import com.google.gson.Gson

fun String?.wordInterpretation(): String {
    if (isNullOrEmpty()) {
        return ""
    }
    return runCatching {
        val gson = Gson()
        val arr = gson.fromJson(this, Array<String>::class.java)
        arr.joinToString(" ")
    }.getOrElse {
        if (contains("[") || contains("]")) {
            return@getOrElse this
        } else {
            // Text like a,b returns from the whole function as "a b"; bracketed text that fails
            // parsing comes back unchanged.
            kotlin.runCatching {
                val ss = split(",")
                return ss.joinToString(" ")
            }
            return@getOrElse this
        }
    }
}
