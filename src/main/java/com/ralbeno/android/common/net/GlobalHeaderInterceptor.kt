/*
 * Sets the user token and a fixed app version header on each request before sending; setHeader
 * replaces any earlier value.
 */
package com.ralbeno.android.common.net

import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest
import com.ralbeno.android.auth.UserHelper

/**
 * des  请求头拦截器
 */
class GlobalHeaderInterceptor : RequestInterceptor {
    override fun interceptor(request: BaseRequest) {
        // 请求头携带用户token
        request.setHeader("token", UserHelper.userToken)
        request.setHeader("version", "3.0.6")
    }
}
