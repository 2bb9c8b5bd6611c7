/*
 * Wraps four POST endpoints (file upload, SMS sending, fetching and checking a human-verification
 * code), each started in the caller's scope and returned as a Deferred to await; both verification
 * calls send the same device headers.
 */
package com.ralbeno.android.common.net

import com.drake.net.Post
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.bean.UploadFilesResp
import com.ralbeno.android.login.entity.SmsSendParam
import com.ralbeno.common.ext.toJsonBody
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

object YcCommonHttpUtils {

    /*
    * 文件上传
    * */
    fun uploadFiles(scope: CoroutineScope, file: File?, file_type: String?, module_folder: String?): Deferred<UploadFilesResp> =
        scope.Post<UploadFilesResp>("/api/oss/upload") {
            // The file, type and folder are sent as three separate named request parameters.
            param("file", file)
            param("file_type", file_type)
            param("module_folder", module_folder)
        }

    /*
    * 短信验证码发送
    * */
    fun fetchSMSSend(scope: CoroutineScope, mPhone: String): Deferred<Any> = scope.Post<Any>("/api/sms/send") {
        val dataParam = SmsSendParam(mPhone)
        // The phone number goes in a JSON body built from SmsSendParam, not as a form parameter.
        setBody(dataParam.toJsonBody())
    }

    /*
    * 人机校验数据
    * */
    fun fetchUserVerifyCode(scope: CoroutineScope): Deferred<Any> = scope.Post<Any>("/api/user/getVerifyCode") {
        setHeader("login-device", "android")
        // Token and device id are read from UserHelper each time a request is built.
        setHeader("device-token", UserHelper.pushToken)
        setHeader("device-uuid", UserHelper.deviceId)
    }

    /*
    * 人机校验
    * */
    fun fetchCaptchaCheck(scope: CoroutineScope, verify_code: String): Deferred<Any> = scope.Post<Any>("/api/user/verifyCode") {
        setHeader("login-device", "android")
        setHeader("device-token", UserHelper.pushToken)
        setHeader("device-uuid", UserHelper.deviceId)

        // Sends the code as a one-field JSON object keyed verify_code.
        json("verify_code" to verify_code)
    }

}
