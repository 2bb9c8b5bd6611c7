/*
 * Shows one downloaded subject as two fixed tabs, online courses and knowledge videos. Each child
 * fragment gets its own Bundle holding the subject ID. newInstance stores both the ID and the
 * name, but initView reads only the ID.
 */
package com.ralbeno.android.download.course

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.FragmentCourseDlSubjectBinding
import com.ralbeno.android.study.CourseFields

/**
 * 已下载课程 - 一个科目的页面：在线课程、考点两个子页
 */
class CourseDLSubjectFragment : YcBaseFragment<CourseDownloadViewModel, FragmentCourseDlSubjectBinding>() {

    /**
     * When the argument is absent the ID defaults to 0, and that 0 is still passed on to both
     * child pages.
     */
    private val subjectId by arguments(CourseFields.SUBJECT_ID, 0)

    override fun initView(savedInstanceState: Bundle?) {
        mBind.vp.bindFragment(
            childFragmentManager,
            listOf(
                CourseDLOnlineFragment.newInstance(bundleOf(CourseFields.SUBJECT_ID to subjectId)),
                CourseDLKnowledgeFragment.newInstance(bundleOf(CourseFields.SUBJECT_ID to subjectId))
            ),
            listOf("在线课程", "考点视频")
        )
        // Tabs follow the order of the fragment and title lists, so the two lists must stay
        // index-aligned.
        mBind.tabLayout.setupWithViewPager(mBind.vp)
    }

    companion object {
        fun newInstance(subjectId: Int, subjectName: String) =
            CourseDLSubjectFragment().withArguments(
                CourseFields.SUBJECT_ID to subjectId,
                CourseFields.SUBJECT_NAME to subjectName
            )
    }
}
