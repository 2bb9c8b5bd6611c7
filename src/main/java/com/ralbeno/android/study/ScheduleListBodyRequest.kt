/*
 * Fills a request body with JSON holding the calendar's current year and month, read each time a
 * request is built.
 */
package com.ralbeno.android.study

import com.drake.net.request.BodyRequest

/**
 * Description: 课表列表接口的入参构造类（日历当前的年、月）
 */
class ScheduleListBodyRequest(private val fragment: StudyFragment) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json("year" to fragment.mBind.calendarView.curYear, "month" to fragment.mBind.calendarView.curMonth)
    }
}
