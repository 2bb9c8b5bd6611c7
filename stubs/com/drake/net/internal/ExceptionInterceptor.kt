// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.internal

import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

/** First interceptor of the client: gives transport failures the Net exception types. */
internal object ExceptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            throw NetSocketTimeoutException(request, e.message, e)
        } catch (e: ConnectException) {
            throw NetConnectException(request, e.message, e)
        } catch (e: UnknownHostException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: IOException) {
            if (chain.call().isCanceled()) throw e
            throw HttpFailureException(request, e.message, e)
        }
    }
}
