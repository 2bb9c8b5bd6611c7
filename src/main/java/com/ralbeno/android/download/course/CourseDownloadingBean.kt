/*
 * One download-list row wrapping a task with selection and visibility flags.
 */
package com.ralbeno.android.download.course

import com.baijiayun.download.DownloadTask
import com.ralbeno.common.bean.BaseEntity

data class CourseDownloadingBean(
    var checked: Boolean = false, // 是否选中
    var visibility: Boolean = false, // 是否可见
    var task: DownloadTask // 下载任务
) : BaseEntity
