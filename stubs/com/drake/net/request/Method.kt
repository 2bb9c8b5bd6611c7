// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.request

/** HTTP verbs the app sends. */
enum class Method {
    GET,
    POST
}
