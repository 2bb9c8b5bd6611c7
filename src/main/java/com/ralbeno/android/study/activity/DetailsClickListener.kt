/*
 * Sends clicks on the course-details screen's views to their actions. Each action reads the class
 * id, class record, tag list or course data held by the given OpenCourseDetailsActivity. The
 * clicked view is matched by identity against four binding views, and any other view is ignored.
 */
package com.ralbeno.android.study.activity

import android.view.View

import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.databinding.ActivityOpenCourseDetailsBinding
import com.ralbeno.android.download.course.CourseDLPOCAddingActivity
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.toIntSafe

internal class DetailsClickListener(
    private val binding: ActivityOpenCourseDetailsBinding,
    private val activity: OpenCourseDetailsActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        when (it) {
            // This action and the materials action run inside checkLogin, so the start call
            // happens only when that helper runs the block.
            binding.tvDownloadCourse -> checkLogin {
                CourseDLPOCAddingActivity.start(activity.mClassId)
            }
            binding.tvLearningMaterials -> checkLogin {
                // The class name is null when mClassGetOne or its data is still null.
                DetailsLearningMaterialsActivity.start(
                    activity.mClassId,
                    1,
                    activity.mClassGetOne?.data?.class_name,
                    activity.mTagList
                )
            }
            binding.tvContinueLearning -> {
                // Nothing happens until course data is loaded. The subject id goes through
                // toIntSafe before ClassroomInfo is built.
                activity.mCourseData?.let { data ->
                    val info = ClassroomInfo(
                        data.subject_id.toIntSafe(),
                        data.subject_name,
                        data.teacher_name,
                        data.img_url
                    )
                    CourseHelper.gotoClass(activity, data, info)
                }
            }
            binding.tvContactTheClassTeacher -> {
                // A missing jump_url becomes an empty string, while a missing source_appid is
                // passed on as null.
                ThirdPartyHelper.INSTANCE.handleMiniProgram(
                    activity.mClassGetOne?.source_appid,
                    activity.mClassGetOne?.jump_url.orEmpty()
                )
            }
        }
    }
}
