/*
 * Keeps the user session and device identity in SharedPreferences through SPUtils, exposed as
 * properties of a lazily created singleton. Each getter reads the store on every access, so no
 * copy is held in memory. User info is stored as JSON and parsed back with Gson. Writing userInfo
 * also stamps lastLoginTime.
 */
package com.ralbeno.android.auth

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.ralbeno.common.db.datum_download.CommonConfig
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.fields.UserFields
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class UserManager private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode ensures only one instance is built even if threads race on first
         * access.
         */
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManager()
        }

        @JvmStatic
        fun getInstance(): UserManager = INSTANCE
    }

    var userToken: String
        get() = SPUtils.getInstance().getString(UserFields.USER_TOKEN, "")
        set(value) {
            // Passing true makes SPUtils commit synchronously rather than apply in the background.
            SPUtils.getInstance().put(UserFields.USER_TOKEN, value, true)
        }
    var uniqueMark: String
        get() = CommonConfig.uniqueMark
        set(value) {
            CommonConfig.uniqueMark = value
        }

    var userInfo: UserInfoBean?
        get() = SPUtils.getInstance().getString(UserFields.USER_INFO)?.takeIf(String::isNotBlank)?.runCatching {
            GsonFactory.getSingletonGson().fromJson<UserInfoBean>(this, object : TypeToken<UserInfoBean>() {}.type)
        }?.getOrNull()
        set(value) {
            SPUtils.getInstance().put(UserFields.USER_INFO, value.toJson(), true)
            // Every assignment, including null, refreshes the login timestamp.
            lastLoginTime = System.currentTimeMillis()
        }
    var userInfoRemember: UserInfoBean?
        get() = SPUtils.getInstance().getString(UserFields.USER_INFO_CACHE)?.takeIf(String::isNotBlank)?.runCatching {
            GsonFactory.getSingletonGson().fromJson<UserInfoBean>(this, object : TypeToken<UserInfoBean>() {}.type)
        }?.getOrNull()
        set(value) = SPUtils.getInstance().put(UserFields.USER_INFO_CACHE, value.toJson(), true)

    var lastLoginTime: Long
        get() = SPUtils.getInstance().getLong(UserFields.LAST_LOGIN_TIME, 0)
        set(value) = SPUtils.getInstance().put(UserFields.LAST_LOGIN_TIME, value)

    var isFirstRun: Boolean
        get() = SPUtils.getInstance().getBoolean(UserFields.FIRST_RUN, true)
        set(value) = SPUtils.getInstance().put(UserFields.FIRST_RUN, value, true)

    /**
     * Only the token decides login state; userInfo may still be null while this is true.
     */
    val isLogin get() = userToken.isNotEmpty()

    fun logout() {
        // Logout leaves userInfoRemember, lastLoginTime, the device id and the push token in
        // place.
        SPUtils.getInstance().remove(UserFields.USER_TOKEN)
        SPUtils.getInstance().remove(UserFields.USER_INFO)
    }

    /**
     * 获取设备 UUID
     * @param generate 是否自动生成新 UUID 如果本地不存在
     */
    fun getDeviceId(generate: Boolean = true): String {
        val uuid = SPUtils.getInstance().getString(UserFields.DEVICE_UUID, null)
        // With generate false, a missing id returns an empty string and nothing is stored.
        return if (generate) uuid ?: generateDeviceId() else uuid ?: ""
    }

    private fun generateDeviceId(): String {
        // A random UUID joined with the current millis is hashed to a 32-character lowercase MD5
        // hex string.
        val npUuid = "${UUID.randomUUID()}${System.currentTimeMillis()}"
        val md5Id = EncryptUtils.encryptMD5ToString(npUuid).lowercase()
        // 保存到本地
        SPUtils.getInstance().put(UserFields.DEVICE_UUID, md5Id)
        return md5Id
    }

    var pushToken: String
        get() = SPUtils.getInstance().getString(UserFields.PUSH_TOKEN, "")
        set(token) {
            SPUtils.getInstance().put(UserFields.PUSH_TOKEN, token)
        }
}
