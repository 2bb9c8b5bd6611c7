/*
 * Fills a course-list request's JSON body with fixed values for page, page size, type and class
 * type, plus the course's subject id and the activity's class id.
 */
package com.ralbeno.android.study.activity

import com.drake.net.request.BodyRequest
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.ext.toIntSafe

internal class CourseListRequest(
  private val model: CourseData,
  private val activity: OpenCourseDetailsActivity
) : (BodyRequest) -> Unit {
  override fun invoke(request: BodyRequest) {
    request.json(
      "page" to 1,
      "page_size" to 5000,
      "type" to 2,
      "id" to model.subject_id.toIntSafe(),
      "class_id" to activity.mClassId,   //班级id
      "class_type" to 1   // 班级分类
    )
  }
}
