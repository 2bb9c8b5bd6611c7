package com.ralbeno.android.home.bean

/**
 * @描述: 热搜文件
 */

data class HotSearchFileData(
    var buy_num: String?=null,//购买量
    var class_name: String?=null,
    var create_time: String?=null,
    var detail_image: String?=null,
    var detail_main_image: String?=null,
    var is_buy: String?=null,
    var is_free: String?=null,//是否免费
    var is_over_stock: String?=null,//是否开启超卖
    var is_recommend: String?=null,//是否推荐（热门）
    var is_show_remainder_number: String?=null,//是否显示剩余库存/购买量
    var list_order: String?=null,
    var main_image_app: String?=null,
    var market_price: String?=null,
    var official_website_image: String?=null,

    var price: String?=null,
    var public_class_cate_id: String?=null,
    var public_class_id: String?=null,
    var status: String?=null,
    var stock: String?=null,
    var tag_name_str: String?=null,
    var type: String?=null,
    var up_status: String?=null,
    var up_status_type: String?=null,
    var up_time: String?=null,
    var update_time: String?=null,
    var virtual_buy_num: String?=null//虚拟购买量

)
