package com.ralbeno.android.study.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModularData(
    var is_knowledge_video: String? = null,
    var is_online_courses: String? = null,
    var modular_id: String? = null,
    var name: String? = null,
) : Parcelable
