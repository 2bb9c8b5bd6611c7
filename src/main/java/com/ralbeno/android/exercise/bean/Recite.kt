/*
 * Holds one recite record for a user, with each field a nullable string defaulting to empty.
 */
package com.ralbeno.android.exercise.bean

data class Recite(
    var create_time: String? = "",
    var id: String? = "",
    var is_auto: String? = "",
    var mode: String? = "",
    var time_type: String? = "",
    var update_time: String? = "",
    var user_id: String? = ""
)
