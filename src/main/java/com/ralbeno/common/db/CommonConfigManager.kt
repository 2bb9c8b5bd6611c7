/*
 * Exposes a lazily created singleton whose uniqueMark property reads and writes the UNIQUE_MARK
 * SharedPreferences entry through SPUtils on every access, with no in-memory cache.
 */
package com.ralbeno.common.db

import com.blankj.utilcode.util.SPUtils
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import com.ralbeno.common.fields.UserFields

class CommonConfigManager private constructor() {

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonConfigManager() }

        @JvmStatic
        fun getInstance(): CommonConfigManager {
            return INSTANCE
        }
    }

    var uniqueMark: String
        get() = SPUtils.getInstance().getString(UserFields.UNIQUE_MARK, "")
        set(value) {
            // Passing true makes SPUtils commit synchronously, blocking until the value is written
            // rather than applying it in the background.
            SPUtils.getInstance().put(UserFields.UNIQUE_MARK, value, true)
        }
}
