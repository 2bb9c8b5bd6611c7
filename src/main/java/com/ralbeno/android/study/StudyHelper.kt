/*
 * Process-wide state and checks for the study screen. It holds item-type and live-status
 * constants, mutable time fields exposed to Java as static fields, the remembered selected class
 * id (default 0) and clicked index (default -1,-1). Live timing compares device seconds shifted by
 * DELTA against CourseData's millisecond start and end values cut down to seconds, so results
 * depend on whatever DELTA holds at call time.
 */
package com.ralbeno.android.study

import com.blankj.utilcode.util.TimeUtils
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.ext.toLongSafe
import java.util.Calendar

object StudyHelper {

    /**
     * 今日有直播
     */
    const val TODAY_LIVE_CLASS = 1

    /**
     * 直播课程
     */
    const val SUBJECT_BEFORE = 2

    /**
     * 普通课程
     */
    const val NORMAL_CLASS = 3

    /**
     * 科目名称
     */
    const val SUBJECT_TITLE = 4


    @JvmField
    var SYSTEM_TIME_SECOND = 0L
    @JvmField
    var DELTA = 0L
    @JvmField
    var MASTER_EXAM_DAY = ""
    @JvmField
    var SYSTEM_TIME = ""

    /***************TAG 记录选中的课程id*******/
    private var currentSelectClassId = 0
    fun setCurrentSelectClassId(id: Int) {
        currentSelectClassId = id
    }

    fun getCurrentSelectClassId(): Int {
        return currentSelectClassId
    }

    /***************TAG 记录点击的位置*******/
    private var currentIndex: Pair<Int, Int> = Pair(-1, -1)
    fun setCurrentIndex(pair: Pair<Int, Int>) {
        currentIndex = pair
    }

    fun getCurrentIndex(): Pair<Int, Int> {
        return currentIndex
    }


    @JvmStatic
    fun isLiveClass(bean: CourseData?): Boolean {
        // A null bean or a null subject_type falls back to "2" and counts as live. Any other value
        // returns false.
        return (bean?.subject_type ?: "2") == "2"
    }

    fun isSameDay(systemTime: String, startTime: String): Boolean {
        // Year and day of year must both match. The same calendar date in different years gives
        // false, while two different times on one day give true.
        return TimeUtils.getValueByCalendarField(systemTime,
            Calendar.YEAR) == TimeUtils.getValueByCalendarField(
            startTime,
            Calendar.YEAR) &&
                TimeUtils.getValueByCalendarField(systemTime,
            Calendar.DAY_OF_YEAR) == TimeUtils.getValueByCalendarField(
            startTime,
            Calendar.DAY_OF_YEAR)
    }

    /**
     * 是否是未来的直播课
     */
    @JvmStatic
    fun isLiveClassNotStart(subSubjectBean: CourseData?): Boolean {
        val now = System.currentTimeMillis() / 1000 + DELTA
        val beginTime = subSubjectBean?.live_start_time_unixtime.toLongSafe() / 1000
        val endTime = subSubjectBean?.live_end_time_unixtime.toLongSafe() / 1000
        // This is the same condition under which getLiveStatus returns BEFORE_LIVE. A start or end
        // below 1000 ms truncates to 0 and yields false.
        return beginTime > 0 && endTime > 0 && now < beginTime
    }

    /**
     * 获取课程直播状态
     */
    @JvmStatic
    fun getLiveStatus(subSubjectBean: CourseData?): Int {
        val now = System.currentTimeMillis() / 1000 + DELTA
        val beginTime = subSubjectBean?.live_start_time_unixtime.toLongSafe() / 1000
        val endTime = subSubjectBean?.live_end_time_unixtime.toLongSafe() / 1000
        if (beginTime > 0 && endTime > 0) {
            // Both bounds count as DURING_LIVE. With begin 100 and end 200 seconds, now 100 or 200
            // gives DURING_LIVE and now 201 gives AFTER_LIVE.
            return if (now < beginTime) {
                BEFORE_LIVE
            } else if (now > endTime) {
                AFTER_LIVE
            } else {
                DURING_LIVE
            }
        }
        return UNKNOWN_LIVE
    }

    /**
     * 直播课未知状态
     */
    const val UNKNOWN_LIVE = 0

    /**
     * 直播课直播前状态
     */
    const val BEFORE_LIVE = 1

    /**
     * 直播课直播中状态
     */
    const val DURING_LIVE = 2

    /**
     * 直播课直播后状态
     */
    const val AFTER_LIVE = 3
}
