/*
 * Fetches the exam-day bean on Dispatchers.IO through postMasterExamDay and then fills three
 * HomeFragment text views with the year and the remaining time. A null bean, a null day or an
 * empty day returns without touching the views.
 */
package com.ralbeno.android.home.fragment

import com.ralbeno.android.home.bean.MasterExamDayBean
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchMasterExamDay( fragment: HomeFragment) {
    val bean: MasterExamDayBean? = async(Dispatchers.IO + SupervisorJob()) {
        postMasterExamDay("/api/appIndex/masterExamDay")
    }.await()

    if (bean == null)
        return

    bean.config_info?.day?.let { day ->

        if (day.isEmpty()) {
            return
        }
        // The year is the first four characters of day, so "2025-12-20" gives "2025考研".
        fragment.mBind.tvCountStr.text = "${day.substring(0, 4)}考研"

        // 距考试日期的剩余时间，去掉末尾的单位字符
        fragment.mBind.tvCountNum.text = TimeUtils.getFitTimeSpanByNow(
            day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), 1
        ).dropLast(1)
        fragment.mBind.tvCountDay.text = "距${day.substring(0, 4)}考研"
    }
}
