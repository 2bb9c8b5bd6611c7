/*
 * Keeps the chosen class, extra parameters and the download-select mode; observers read the mode
 * from selectModeLiveData after toggleSelectMode posts it.
 */
package com.ralbeno.android.download.course

import androidx.lifecycle.MutableLiveData
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.common.bean.SystemClassParameterTransfer

/**CourseDownloadViewModel
 * 课程下载可选择
 *
 *
 */
class CourseDownloadViewModel: BaseViewModel() {
    //当前选中的班级id
    var classId = 0

    //当前选中的班级名称
    var className = ""

    //是否处于下载选择模式
    val selectModeLiveData = MutableLiveData<Boolean>(false)

    //额外参数
    var mParameterBean: SystemClassParameterTransfer? = null

    //切换选择模式
    fun toggleSelectMode(selectMode:Boolean){
        // postValue works from any thread; the change reaches observers later, on the main thread.
        selectModeLiveData.postValue(selectMode);
    }

}
