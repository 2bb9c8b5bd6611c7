// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.exception

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/** Base of the network errors; [request] is null when no request could be built. */
open class NetException(
    val request: Request?,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)

/** The URL built from host and path is not a valid http(s) URL. */
class URLParseException(message: String?, cause: Throwable? = null) : NetException(null, message, cause)

/** The server could not be connected to. */
class NetConnectException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

/** Connecting, reading or writing timed out. */
class NetSocketTimeoutException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

/** The HTTP exchange failed for another I/O reason. */
class HttpFailureException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

/** The response could not be turned into the wanted type. */
class ConvertException(val response: Response, message: String? = null, cause: Throwable? = null) :
    NetException(response.request, message, cause)

/** The server answered with a business error; [tag] holds its status code. */
class ResponseException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : NetException(response.request, message, cause)

/** HTTP 4xx. */
class RequestParamsException(val response: Response, message: String? = null, cause: Throwable? = null) :
    NetException(response.request, message, cause)

/** HTTP 5xx. */
class ServerResponseException(val response: Response, message: String? = null, cause: Throwable? = null) :
    NetException(response.request, message, cause)

/** The downloaded body could not be written to its file. */
class DownloadFileException(val response: Response, message: String? = null, cause: Throwable? = null) :
    NetException(response.request, message, cause)

/** No cached response was found (this stand-in keeps no cache, so it is never thrown). */
class NoCacheException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)
