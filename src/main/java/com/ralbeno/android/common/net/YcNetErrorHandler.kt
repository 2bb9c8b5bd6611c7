/*
 * Turns each request failure into one toast. Each exception type maps to a localized resource
 * string, a -401 response logs the user out, and the exception is also passed to Net.debug. The
 * when picks the first matching branch, so specific exceptions must stay above the broad
 * NetException and else cases.
 */
package com.ralbeno.android.common.net

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import com.drake.net.interfaces.NetErrorHandler
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import java.net.UnknownHostException

/**
 * des  网络错误统一处理
 */
class YcNetErrorHandler : NetErrorHandler {

    /**
     * NetSocketTimeoutException passes its own message into the format string, and
     * ResponseException codes other than -401 show the server text unchanged.
     */
    override fun onError(e: Throwable) {
        val message = when (e) {
            is UnknownHostException -> NetConfig.app.getString(R.string.net_host_error)
            is URLParseException -> NetConfig.app.getString(R.string.net_url_error)
            is NetConnectException -> NetConfig.app.getString(R.string.net_connect_error)
            is NetSocketTimeoutException -> NetConfig.app.getString(R.string.net_connect_timeout_error, e.message)
            is DownloadFileException -> NetConfig.app.getString(R.string.net_download_error)
            is ConvertException -> NetConfig.app.getString(R.string.net_parse_error)
            is RequestParamsException -> NetConfig.app.getString(R.string.net_request_error)
            is ServerResponseException -> NetConfig.app.getString(R.string.net_server_error)
            is NullPointerException -> NetConfig.app.getString(R.string.net_null_error)
            is NoCacheException -> NetConfig.app.getString(R.string.net_no_cache_error)
            is ResponseException -> if ("-401" == e.tag) {
                // A -401 tag logs the user out in both branches; only a session that was logged in
                // gets the server's message, otherwise the message is null.
                if (UserHelper.isLogin) {
                    UserHelper.logout()
                    e.message
                } else {
                    UserHelper.logout()
                    null
                }
            } else {
                e.message
            }
            is HttpFailureException -> NetConfig.app.getString(R.string.request_failure)
            is NetException -> NetConfig.app.getString(R.string.net_error)
            else -> NetConfig.app.getString(R.string.net_other_error)
        }
        // Runs before the toast, so the exception reaches Net.debug even in the null-message -401
        // case.
        Net.debug(e)
        Toaster.show(message)
    }
}
