/*
 * Handles a tap on a materials row. It fetches the file list for that row's course, tags each file
 * with this class's download metadata and the user's unique mark, then shows the files in a popup
 * that cannot be dragged. Everything runs in the activity's scopeDialog scope, so the request
 * finishes before the files are tagged and the popup opens.
 */
package com.ralbeno.android.study.activity

import com.drake.brv.BindingAdapter
import com.drake.net.utils.scopeDialog
import com.lxj.xpopup.XPopup
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.ext.getDatumDownloadPath
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ui.LearningMaterialsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal class LearningMaterialsItemClick(
    private val adapter: BindingAdapter,
    private val activity: OpenCourseDetailsActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        position: Int
    ) {
        // The model is picked by the holder's layoutPosition, not by the position argument.
        val courseData = adapter.getModel<CourseData>(holder.layoutPosition)
        activity.scopeDialog {
            // A new SupervisorJob becomes the parent of this async instead of the scope's job. A
            // failed request still reaches this code through await().
            val list = async(Dispatchers.IO + SupervisorJob()) {
                postDatumList("/api/study/fileGetList", null, CourseListRequest(courseData, activity))
            }.await()
            // A null or empty result shows no popup.
            if (!list.isNullOrEmpty()) {
                // Attach the download metadata of this class to every file
                for (datumDownloadBean in list) {
                    val classId = activity.mClassId.toString()
                    val courseDataName =
                        activity.mClassGetOne?.data?.class_name
                    val tagList = activity.mTagList
                    val datumDownloadPath =
                        getDatumDownloadPath(datumDownloadBean.file_url)
                    // The metadata is stored as JSON text, and its download path is derived from
                    // each file's own file_url.
                    datumDownloadBean.otherJson = DatumDownloadOtherBean(
                        classId,
                        "1",
                        courseDataName,
                        tagList,
                        datumDownloadPath,
                    ).toJson()
                    datumDownloadBean.unique_mark = UserHelper.uniqueMark
                }
                // The dialog gets the same list objects that were just changed, so it sees their
                // otherJson and unique_mark.
                XPopup.Builder(activity)
                    .enableDrag(false)
                    .asCustom(LearningMaterialsDialog(activity, list))
                    .show()
            }
        }
    }
}
