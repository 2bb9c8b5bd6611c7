/*
 * Fetches the day's courses on the IO dispatcher with is_only_live set to 0, then fills the
 * fragment's today section. That section is a course-count label, a banner with its indicator, and
 * a background image that differs when there are no courses.
 */
package com.ralbeno.android.study

import com.ralbeno.android.R
import com.ralbeno.android.study.adapter.BannerClassSchedule
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 加载当天课表
 */
class LoadTodayClasses(private val fragment: StudyFragment, private val day: String) {
    suspend fun run(scope: CoroutineScope) {
        val data = scope.async(Dispatchers.IO + SupervisorJob()) {
            postRequest("/api/schedule/todayCourseGetList", null) { json("day" to day, "is_only_live" to 0) }
        }.await()
        // Null entries are dropped before counting, so a reply holding only nulls is treated as
        // empty and shows 0 courses.
        val scheduleGetListBean = data?.data?.filterNotNull()
        when {
            scheduleGetListBean.isNullOrEmpty() -> {
                // 没有任何数据展示的内容
                fragment.mBind.apply {
                    tvCourseSize.text = "当天共0节课"
                    banner.gone()
                    indicator.gone()
                    llBanner.setBackgroundResource(R.mipmap.ic_today_s_curriculum_empty)
                }
            }
            else -> {
                // 有数据
                fragment.mBind.apply {
                    // The label counts every non-null course, so it can exceed the slides shown:
                    // with 8 courses it reads 8 while the banner holds 5.
                    tvCourseSize.text = "当天共${scheduleGetListBean.size}节课"
                    banner.visible()
                    indicator.visible()
                    // 禁用滑动拦截
                    banner.setIntercept(false)
                    llBanner.setBackgroundResource(R.mipmap.ic_today_s_curriculum)
                }
                fragment.mBind.banner
                        .addBannerLifecycleObserver(fragment)
                        .apply {
                            // 只取5条数据来展示
                            val adapterData = scheduleGetListBean.take(5).toMutableList()
                            // take(5) copies at most the first five courses into a new mutable
                            // list, so a list of three stays at three.
                            setAdapter(BannerClassSchedule(adapterData))
                                    .setIndicator(fragment.mBind.indicator, false)
                        }
            }
        }
    }
}
