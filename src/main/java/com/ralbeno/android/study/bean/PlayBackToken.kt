/*
 * Playback session data: play URL, session id, two tokens and user info, all nullable.
 */
package com.ralbeno.android.study.bean

data class PlayBackToken(
    var play_url: String? = null,
    var session_id: String? = null,
    var comment_token: String? = null,
    var token: String? = null,
    var user_info: UserInfo? = null,
)
