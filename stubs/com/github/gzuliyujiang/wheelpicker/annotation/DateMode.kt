// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.annotation

/** Which wheels a date picker shows. */
@Retention(AnnotationRetention.SOURCE)
annotation class DateMode {
    companion object {
        const val YEAR_MONTH_DAY = 0
        const val YEAR_MONTH = 1
    }
}
