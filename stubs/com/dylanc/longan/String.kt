// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest

/** The MD5 of the UTF-8 bytes, as 32 lower-case hex digits. */
fun String.encryptMD5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** Whether the text is a JSON object or a JSON array. */
fun String.isJson(): Boolean =
    try {
        if (trimStart().startsWith("[")) JSONArray(this) else JSONObject(this)
        true
    } catch (e: JSONException) {
        false
    }
