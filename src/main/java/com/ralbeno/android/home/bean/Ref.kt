package com.ralbeno.android.home.bean

/**
 * 问题的内容
 */
data class Ref(
    var is_need: String? = "", // 0: 非必填 1：必填
    var list_order: String? = "", // 排序
    var question_id: String? = "", // 问题id
    var question_list: List<Question>? = listOf(),
    var questionnaire_id: String? = "", // 问卷id
    var ref_id: String? = "", // 关联id
    var step: String? = "", // 分组信息
    var title: String? = "" // 标题说明
)
