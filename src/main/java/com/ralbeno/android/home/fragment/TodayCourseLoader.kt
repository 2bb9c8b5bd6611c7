/*
 * Loads today's course schedule on the IO dispatcher and fills the home fragment's banner with it.
 * When no courses come back, it shows an empty-state background instead.
 */
package com.ralbeno.android.home.fragment

import com.drake.net.internal.NetDeferred
import com.ralbeno.android.R
import com.ralbeno.android.study.adapter.BannerClassSchedule
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadTodayCourses(fragment: HomeFragment) {
    // Giving async its own SupervisorJob detaches it from the scope's job, so a failed request
    // does not cancel the scope.
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        postCourseList("/api/schedule/todayCourseGetList", block = DayJsonBlock)
    })
        .await()?.run {
            if (data.isNullOrEmpty()) {
                fragment.mBind.tvCourseSize.text = "当天共0节课"
                fragment.mBind.bannerToday.gone()
                fragment.mBind.indicator.gone()
                fragment.mBind.llBanner.setBackgroundResource(R.mipmap.ic_today_s_curriculum_empty)
            } else {
                fragment.mBind.tvCourseSize.text = "当天共${data?.size}节课"
                fragment.mBind.bannerToday.visible()
                fragment.mBind.indicator.visible()
                fragment.mBind.bannerToday.setIntercept(false)
                fragment.mBind.llBanner.setBackgroundResource(R.mipmap.ic_today_s_curriculum)
                // The count shows every course, but the banner gets at most the first five; for
                // example, 8 courses show "8" with 5 slides.
                fragment.mBind.bannerToday.addBannerLifecycleObserver(fragment)
                    .setAdapter(BannerClassSchedule(data.take(5).toMutableList()))
                    .setIndicator(fragment.mBind.indicator, false)
            }
        }
}
