/*
 * Holds one order record in which every value, including money amounts, status codes and times, is
 * a nullable string defaulting to an empty string, so an instance built without arguments has
 * blank fields rather than nulls.
 */
package com.ralbeno.android.common.bean

/**
 * As a data class, equality, hashCode, toString and copy cover all twenty-three properties, and
 * since each one is a var, they can still change after construction.
 */
data class OrderListRespBean(
    var admin_user_id: String? = "",
    var create_time: String? = "",
    var in_order_no: String? = "",
    var mobile: String? = "",
    var name: String? = "",
    var order_id: String? = "",
    var order_market_money: String? = "",
    var order_money: String? = "",
    var order_remark: String? = "",
    var order_sn: String? = "",
    var order_status: String? = "",
    var order_status_txt: String? = "",
    var order_type: String? = "",
    var order_type_txt: String? = "",
    var pay_type: String? = "",
    var pay_type_txt: String? = "",
    var realname: String? = "",
    var refund_status: String? = "",
    var update_time: String? = "",
    var user_id: String? = "",
    var pay_time: String? = "",
    var refund_time: String? = "",
    var img_url: String? = ""
)
