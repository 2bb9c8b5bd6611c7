/*
 * Holds one course's detail record as a plain data class: prices, stock, status flags, images,
 * schedule times, links and its teacher list, with no behavior of its own.
 */
package com.ralbeno.android.common.bean

/**
 * Every field is a nullable var, so callers must null-check. The no-argument constructor yields
 * empty strings and an empty teacher list. Flags and numbers such as is_buy or price stay strings.
 * Generated equals and copy cover all fields, and copy shares the same teacher_list.
 */
data class ShoreBibleDetailsResp(
        var buy_num: String? = "",
        var create_time: String? = "",
        var detail_image: String? = "",
        var detail_main_image: String? = "",
        var is_buy: String? = "",
        var is_free: String? = "",
        var is_over_stock: String? = "",
        var is_recommend: String? = "",
        var is_show_remainder_number: String? = "",
        var list_order: String? = "",
        var main_image_app: String? = "",
        var market_price: String? = "",
        var class_name: String? = "",
        var official_website_image: String? = "",
        var price: String? = "",
        var public_class_cate_id: String? = "",
        var public_class_id: String? = "",
        var status: String? = "",
        var stock: String? = "",
        var type: String? = "",
        var up_status: String? = "",
        var up_status_type: String? = "",
        var up_time: String? = "",
        var update_time: String? = "",
        var virtual_buy_num: String? = "",
        var tag_name_str: String? = "",
        var jump_url: String? = "",
        var source_appid: String? = "",
        var head_teacher_qr_image: String? = "",
        var end_time: String? = "",
        var start_time: String? = "",
        var teacher_list: List<TeacherRespItem>? = ArrayList()
)
