/*
 * Carries an order_id and order_sn pair, each nullable and defaulting to empty.
 */
package com.ralbeno.android.common.bean

data class ReceiveForFreeResp(
    var order_id: String? = "",

    var order_sn: String? = ""
)
