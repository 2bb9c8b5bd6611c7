/*
 * Keeps the signed-in user's state in one object. Most properties read and write straight through
 * to UserManager.INSTANCE, while the last login phone goes to SPUtils under UserFields.PHONE.
 * doLogin stores the token and mark, saves the given info through updateUserInfo and remembers the
 * phone, then asks the server for fresh info in the background. logout clears the state and can
 * restart the app from its launcher activity.
 */
package com.ralbeno.android.auth

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.hjq.toast.Toaster
import com.ralbeno.android.MainActivity
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.fields.UserFields

/**
 * 用户中心
 */
object UserHelper {

    var userToken: String
        get() = UserManager.INSTANCE.userToken
        set(value) {
            UserManager.INSTANCE.userToken = value
        }

    var uniqueMark: String
        get() = UserManager.INSTANCE.uniqueMark
        set(value) {
            UserManager.INSTANCE.uniqueMark = value
        }

    /**
     * 登录成功后保存用户信息，并刷新服务端的用户信息
     */
    fun doLogin(phone: String, infoBean: UserInfoBean?) {
        // A null result does nothing: no toast is shown and no state is stored.
        if (infoBean == null) return
        Toaster.show("登录成功")
        //update token
        this.userToken = infoBean.token ?: ""
        this.uniqueMark = infoBean.unique_mark ?: ""
        //update user info
        this.updateUserInfo(infoBean)
        //save phone number for once
        this.phoneRemember = phone
        // 在栈顶页面的生命周期内拉取最新的用户信息，失败时忽略
        (ActivityUtils.getTopActivity() as? AppCompatActivity)?.scopeNetLife {
            val bean = Post<UserInfoBean?>("/api/user/info").await()
            if (bean != null) {
                updateUserInfo(bean)
            }
        }?.catch { }
    }

    /**
     * 设置用户
     */
    fun updateUserInfo(infoBean: UserInfoBean?) {
        // Null is ignored; otherwise the same object becomes both the current info and the
        // remembered info.
        infoBean?.let {
            this.userInfo = it
            this.userInfoRemember = it
        }
    }

    /**
     * 设备号
     */
    val deviceId: String
        get() = UserManager.INSTANCE.getDeviceId()

    val deviceIdOrEmpty: String
        get() = UserManager.INSTANCE.getDeviceId(false)

    var userInfo: UserInfoBean?
        get() = UserManager.INSTANCE.userInfo
        set(value) {
            UserManager.INSTANCE.userInfo = value
        }

    /**
     * 用户记住我的登录Info
     */
    var userInfoRemember: UserInfoBean?
        get() = UserManager.INSTANCE.userInfoRemember
        set(value) {
            // The logged copy has its token set to null so the token stays out of the log, while
            // the stored value keeps it.
            Log.d("UserHelper", "userInfoRemember -----> " + value?.copy(token = null).toJson())
            UserManager.INSTANCE.userInfoRemember = value
        }

    val lastLoginTime: Long
        get() = UserManager.INSTANCE.lastLoginTime

    /**
     * 推送设备的ID
     */
    var pushToken: String
        get() = UserManager.INSTANCE.pushToken
        set(value) {
            UserManager.INSTANCE.pushToken = value
        }

    /**
     * 是否已登录
     */
    val isLogin: Boolean
        get() = UserManager.INSTANCE.isLogin

    fun logout(startLogin: Boolean = false) {
        // 清理登录信息
        UserManager.INSTANCE.logout()
        // With false, only the stored login state is cleared and the open screens stay.
        if (startLogin) {
            // 直接退出APP到首页
            ActivityUtils.finishOtherActivities(MainActivity::class.java, false)
            // 重新打开应用
            ActivityUtils.startLauncherActivity()
            // MainActivity is finished after the launcher start call, as it is the one screen
            // finishOtherActivities left open.
            ActivityUtils.finishActivity(MainActivity::class.java, false)
        }
    }

    var isFirstRun: Boolean
        get() = UserManager.INSTANCE.isFirstRun
        set(value) {
            UserManager.INSTANCE.isFirstRun = value
        }

    var phoneRemember: String
        /**
         * 上一次登录的手机号
         */
        get() = SPUtils.getInstance().getString(UserFields.PHONE, "")
        set(value) {
            SPUtils.getInstance().put(UserFields.PHONE, value)
        }
}
