package com.ralbeno.android.common.bean

/**
 * 我的系统班
 */
data class MineSystematicClassResp(
    var area_id: String? = "",
    var area_name: String? = "",
    var class_id: String? = "",
    var class_name: String? = "",
    var class_packet_id: String? = "",
    var create_time: String? = "",
    var data_status: String? = "",
    var freeze_time: String? = "",
    var id: String? = "",
    var is_freeze: String? = "",
    var is_sign: String? = "",
    var major_id: String? = "",
    var major_name: String? = "",
    var name: String? = "",
    var protocal: String? = "",
    var round_id: String? = "",
    var round_name: String? = "",
    var service_time: String? = "",
    var sign_time: String? = "",
    var tag_name_str: String? = "",
    var thawing_time: String? = "",
    var update_time: String? = "",
    var user_id: String? = "",
    var valid_end_date: String? = "",
    var valid_start_date: String? = "",
    var teacher_list: List<TeacherRespItem>? = null
)
