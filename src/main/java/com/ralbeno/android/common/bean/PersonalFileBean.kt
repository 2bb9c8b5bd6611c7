/*
 * Holds one person's admission number, name, school, major and degree dates plus a mutable
 * certificate list; each field is nullable yet defaults to empty.
 */
package com.ralbeno.android.common.bean

data class PersonalFileBean(

    var admission_number: String? = "",

    var certificate_list: MutableList<Certificate>? = mutableListOf(),

    var real_name: String? = "",

    var degree: String? = "",

    var degree_end_time: String? = "",

    var degree_start_time: String? = "",

    var major_name: String? = "",

    var school_name: String? = ""

) {
    /**
     * One certificate entry; isEnd defaults to false, text fields to empty strings.
     */
    data class Certificate(

        var achievement: String? = "",

        var exam_day: String? = "",

        var id: String? = "",

        var name: String? = "",

        var status: String? = "",

        var user_id: String? = "",

        var valid_day: String? = "",

        var isEnd: Boolean? = false

    )
}
