/*
 * Single click handler for the study header. It picks a branch by comparing the clicked view with
 * views from the binding, toggles the calendar between its week and month pagers, and passes each
 * navigation or scroll action to checkLogin instead of running it directly. The first matching
 * branch wins, and a view that matches none is ignored.
 */
package com.ralbeno.android.study

import android.view.View
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.databinding.FragmentStudyBinding
import com.ralbeno.android.R
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.isVisible
import com.ralbeno.common.ext.visible

class TabClickListener(
    private val binding: FragmentStudyBinding,
    private val fragment: StudyFragment
) :
    (View) -> Unit by {
        when {
            //返回今天
            it == binding.tvToday -> {
                checkLogin(ScrollToCurrentAction(binding))
            }

            //跳转日历状态
            it == binding.ivStatus -> {
                // Only the week pager's visibility is read. Each branch flips both pagers, swaps
                // the ivStatus icon and shows or hides llExplain so the four stay in step.
                // Matching uses binding, while these changes act on fragment.mBind.
                if (fragment.mBind.calendarView.weekViewPager.isVisible()) {
                    fragment.mBind.calendarView.weekViewPager.gone()
                    fragment.mBind.calendarView.monthViewPager.visible()
                    fragment.mBind.ivStatus.setImageResource(R.mipmap.ic_unwind)
                    fragment.mBind.llExplain.visible()
                } else {
                    fragment.mBind.calendarView.weekViewPager.visible()
                    fragment.mBind.calendarView.monthViewPager.gone()
                    fragment.mBind.ivStatus.setImageResource(R.mipmap.ic_pack_up)
                    fragment.mBind.llExplain.gone()
                }
            }

            //课表
            it == binding.tvTimetable -> {
                checkLogin(OpenClassScheduleAction)
            }

            //学习记录
            it == binding.tvLearningRecord -> {
                checkLogin(OpenLearningRecordAction)
            }

            //学习资料
            it == binding.tvLearningMaterials -> {
                checkLogin(OpenLearningMaterialsAction)
            }

            //下载管理
            it == binding.tvDownloadManagement -> {
                checkLogin(OpenDownloadManagerAction)
            }

            //更多课程
            it == binding.tvMoreCourse -> {
                checkLogin(OpenMyCoursesAction)
            }
        }
    }
