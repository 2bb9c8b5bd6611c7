/*
 * Request-body block that sends today's date as yyyy-MM-dd, plus is_only_live set to 0, as JSON.
 */
package com.ralbeno.android.home.fragment

import com.blankj.utilcode.util.TimeUtils
import com.drake.net.request.BodyRequest

internal val DayJsonBlock : BodyRequest.() -> Unit = {
  json(
    "day" to TimeUtils.getNowString(
      TimeUtils.getSafeDateFormat(
        "yyyy-MM-dd"
      )
    ),
    "is_only_live" to 0
  )
}
