// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.request

/** A request without a body (GET); parameters go into the query through addQuery. */
class UrlRequest : BaseRequest()
