/*
 * Holds one hot-search class record as a flat set of mutable, nullable properties plus a nested
 * list of teachers. Every property defaults to null, so an instance can be built with no arguments
 * and filled in field by field; callers must null-check each value themselves.
 */
package com.ralbeno.android.home.bean

import com.ralbeno.android.common.bean.TeacherRespItem

/**
 * As a data class, equals, hashCode and copy cover every property. Because all are var, changing
 * one after the object is stored in a hashed collection breaks lookups there. copy is shallow, so
 * the copy shares the same teacher_list instance.
 */
data class HotSearchClassData(
    var buy_num: String? = null,
    var class_name: String? = null,
    var create_time: String? = null,
    var detail_image: String? = null,
    var detail_main_image: String? = null,
    var end_time: String? = null,
    var is_buy: String? = null,
    var is_free: String? = null,
    var is_over_stock: String? = null,
    var is_recommend: String? = null,
    var is_show_remainder_number: String? = null,
    var list_order: String? = null,
    var main_image_app: String? = null,
    var market_price: String? = null,
    var official_website_image: String? = null,
    var price: String? = null,
    var public_class_cate_id: String? = null,
    var public_class_id: String? = null,
    var start_time: String? = null,
    var status: String? = null,
    var stock: String? = null,
    var tag_name_str: String? = null,
    var teacher_list: MutableList<TeacherRespItem>? = null,
    var type: String? = null,
    var up_status: String? = null,
    var up_status_type: String? = null,
    var up_time: String? = null,
    var update_time: String? = null,
    var virtual_buy_num: String? = null
)
