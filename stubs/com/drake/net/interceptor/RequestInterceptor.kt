// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

/** Runs on every request after its own setup block, before it is built. */
interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
