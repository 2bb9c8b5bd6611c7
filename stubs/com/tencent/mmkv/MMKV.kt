// Stand-in for MMKV (com.tencent.mmkv): the served artifact is Android-native code the JVM cannot load,
// so this keeps the same calls on SharedPreferences. Only the members this app calls.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

/** A key-value store; each ID is its own SharedPreferences file, written synchronously. */
class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)

    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun removeValueForKey(key: String?) {
        prefs.edit().remove(key).commit()
    }

    fun remove(key: String?): MMKV = apply { removeValueForKey(key) }

    companion object {
        private const val DEFAULT_ID = "mmkv.default"
        private var appContext: Context? = null

        /** May be called again (for example by a new Application); the latest context is used. */
        @JvmStatic
        fun initialize(context: Context): String {
            val app = context.applicationContext ?: context
            appContext = app
            return app.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID(DEFAULT_ID)

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            val context = checkNotNull(appContext) { "You should Call MMKV.initialize() first." }
            return MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}
