/*
 * Mutable data class for one playback entry's ids, token, user fields and optional download extra;
 * every field has a default, so it builds without arguments.
 */
package com.ralbeno.android.study

import com.ralbeno.common.bean.BaseEntity

data class AttachBJPlaybackInfo(
    var sub_subject_id: Int? = 0,
    var roomOrVideoId: String? = "",
    var token: String? = "",
    var sessionId: String? = "-1",
    var version: Int = 0,
    var username: String? = "",
    var uid: Int = 0,
    var avatar: String? = null,
    var commentToken: String? = null,
    var extra: BJDownloadExtraInfo? = null,
) : BaseEntity
