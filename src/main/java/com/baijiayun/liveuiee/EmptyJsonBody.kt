/*
 * Request block that calls json() with no fields, for a field-less body.
 */
package com.baijiayun.liveuiee

import com.drake.net.request.BodyRequest

object EmptyJsonBody : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json()
    }

}
