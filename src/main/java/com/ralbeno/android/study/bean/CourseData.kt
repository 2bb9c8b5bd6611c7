/*
 * Holds one course record for list display. Nearly every field is a nullable string defaulting to
 * empty. The record is exposed to BRV as an expandable item. Third-party details stay as raw JSON
 * in third_info_json and are decoded only when thirdPartyInfo is read.
 */
package com.ralbeno.android.study.bean

import com.drake.brv.item.ItemExpand
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.ralbeno.common.bean.ThirdPartyInfo

/**
 * 课程
 */
data class CourseData(

    //课程
    var current_min: String? = "",
    var duration: String? = "",
    var duration_min: String? = "",
    var id: String? = "",
    var is_duty: String? = "",
    var is_has_file: String? = "",
    var is_last_study_subject: String? = "",
    var level: String? = "",
    var lock_status: String? = "",
    var name: String? = "",
    var on_duty: String? = "",
    var open_status_name: String? = "",
    var subject_type_name: String? = "",
    var video_size: String? = "",

    //课程信息
    var class_id: String? = "",
    var class_name: String? = "",
    var class_type: String? = "",
    var exam_year: String? = "",
    var handle_course_type: String? = "",
    var course_type: String? = "",
    var is_living_subject_status: Int? = 0,
    var is_on_study: String? = "",
    var main_id: String? = "",
    var start_time_for_hour: String? = "",
    var sub_subject_id: String? = "",

    //area
    var area_id: String? = "",
    var area_name: String? = "",

    //major
    var major_id: String? = "",
    var major_name: String? = "",

    //round
    var round_id: String? = "",
    var round_name: String? = "",

    var img_url: String? = "",
    var is_comment: String? = "",
    var live_end_time: String? = "",
    var live_end_time_unixtime: String? = "",
    var live_start_time: String? = "",
    var live_start_time_unixtime: String? = "",
    var open_status: String? = "",
    var subject_id: String? = "",
    var subject_name: String? = "",
    var subject_type: String? = "",
    var teacher_name: String? = "",
    var third_info_json: String? = "",
    var video_type: String? = "",

    //key
    var current: String? = "",
    var process: String? = "",
    var total: String? = "",
    var total_min: String? = "",

    var is_live: String? = "",
    var live_name: String? = "",
    var create_time: String? = "",
    var duration_to_show: String? = "",
    var list_order: String? = "",
    var open_status_txt: String? = "",
    var parent_id: String? = "",
    var rookie_course_id: String? = "",
    var status: String? = "",
    var subject_type_txt: String? = "",
    var teacher_logo: String? = "",
    var type: String? = "",
    var update_time: String? = "",
    var video_type_txt: String? = "",
    var isChecked: Boolean? = false,
    var teacher_id: String? = "",
    var third_id: String? = "",
) : ItemExpand {

    // Parsed again from third_info_json on every read, never cached. Each access runs Gson and
    // returns a new object, and edits to that object do not change the stored JSON string.
    val thirdPartyInfo: ThirdPartyInfo?
        get() {
            // Copies the var into a local so the blank check and the parse both see the same
            // value.
            val thirdJson = third_info_json
            // A null, empty or whitespace-only value such as "  " returns null without calling
            // Gson.
            if (thirdJson.isNullOrBlank()) {
                return null
            }
            // Any Throwable from parsing, such as malformed JSON, also becomes null, so callers
            // cannot tell bad JSON from absent JSON.
            return try {
                // The anonymous TypeToken supplies ThirdPartyInfo as the target type to the shared
                // Gson instance.
                GsonFactory.getSingletonGson().fromJson(thirdJson,
                    object : TypeToken<ThirdPartyInfo>() {}.type)
            } catch (e: Throwable) {
                null
            }
        }

    // Expansion state is stored on the item itself and starts collapsed.
    override var itemExpand: Boolean = false
    // Group position defaults to 0 until the list sets it.
    override var itemGroupPosition: Int = 0
    // Returns null, so the item has no children to show when expanded.
    override fun getItemSublist(): List<Any?>? = null

}
