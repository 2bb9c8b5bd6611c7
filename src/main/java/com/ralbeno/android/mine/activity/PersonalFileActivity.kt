/*
 * Shows the user's personal file and opens the screens that edit it. On every resume it posts to
 * the file-detail endpoint inside a dialog scope, keeps the response in mRespBean and fills the
 * certificate banner, name, admission number, degree period, degree, major and school views from
 * it. The click handlers then pass current values to the edit screens, some read from mRespBean
 * and some read back from the displayed text.
 */
package com.ralbeno.android.mine.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.PersonalFileBean
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.databinding.ActivityPersonalFileBinding
import com.ralbeno.android.mine.adapter.PersonalFileBannerAdapter
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.matchingEducationalStr
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.visibleOrGone

class PersonalFileActivity : YcBaseActivity<BaseViewModel, ActivityPersonalFileBinding>() {

    /**
     * Last loaded response, null until the first fetch returns, so clicks before that pass empty
     * strings.
     */
    private var mRespBean: PersonalFileBean? = null
    /**
     * Backing list for the banner adapter, cleared and refilled on each fetch so repeated resumes
     * do not stack duplicate pages.
     */
    private val bannerList = mutableListOf<PersonalFileBean.Certificate>()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("个人档案", onLeftClick = {
            finish()
        })
    }

    override fun onResume() {
        super.onResume()
        // Because the fetch runs on every resume, returning from an edit screen reloads and
        // redraws the data.
        fetchData()
    }


    private fun fetchData() {
        scopeDialog {
            Post<ResponseWithData<PersonalFileBean>>("/api/user/filesDetail").run {
                await()?.data?.let { resp ->
                    mRespBean = resp
                    // With no certificates the indicator is hidden and the banner holds only the
                    // trailing end page.
                    mBind.indicator.visibleOrGone(!resp.certificate_list.isNullOrEmpty())
                    bannerList.clear()
                    // Example: two certificates give three pages, the two certificates followed by
                    // the end page.
                    if (!resp.certificate_list.isNullOrEmpty()) bannerList.addAll(
                        0,
                        resp.certificate_list!!
                    )
                    // trailing placeholder page shown after the real certificates
                    bannerList.add(PersonalFileBean.Certificate(isEnd = true))
                    // A new adapter over the same list is set, along with the lifecycle observer
                    // and indicator, on each fetch.
                    mBind.banner.addBannerLifecycleObserver(this@PersonalFileActivity)
                        .setAdapter(PersonalFileBannerAdapter(bannerList))
                        .setIndicator(mBind.indicator, false)
                    mBind.tvName.text = resp.real_name ?: "未填写姓名"
                    // An empty or null admission number takes this branch.
                    if (resp.admission_number.isNullOrEmpty()) {
                        // The text is cleared and only the hint shown, which the edit click reads
                        // as no number.
                        mBind.tvExamAttendanceDocket.text = ""
                        mBind.tvExamAttendanceDocket.hint = "准考证：--"
                    } else {
                        mBind.tvExamAttendanceDocket.text = "准考证：${resp.admission_number}"
                    }
                    // The placeholder is used only when both dates are missing; if only the start
                    // is "2019", the text becomes "2019-".
                    if (resp.degree_start_time.isNullOrEmpty() && resp.degree_end_time.isNullOrEmpty()) {
                        mBind.tvDegreeStartTime.text = ""
                        mBind.tvDegreeStartTime.hint = "请选择"
                    } else {
                        mBind.tvDegreeStartTime.text =
                            "${resp.degree_start_time ?: ""}-${resp.degree_end_time ?: ""}"
                    }
                    // The mapped degree text shown here is what the academic degree click later
                    // reads back.
                    mBind.tvDegree.text = matchingEducationalStr(resp.degree ?: "")
                    mBind.tvMajorName.text = resp.major_name ?: ""
                    mBind.tvCollegeName.text = resp.school_name ?: ""
                }
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            setOnclick(ivEdit, rtvAcademicDegree, rtvCertificateManagement) {
                when (it) {
                    ivEdit -> {
                        FilePersonalInformationActivity.start(
                            mRespBean?.real_name ?: "",
                            tvExamAttendanceDocket.text.run {
                                if (isNullOrEmpty()) "" else tvExamAttendanceDocket.text.toString()
                                    .substringAfter("：")
                            },
                        )
                    }

                    rtvAcademicDegree -> {
                        // Degree, school and major are read from the views as shown, while the
                        // dates below come unformatted from mRespBean.
                        val degreeSelect = tvDegree.text.trim().toString()
                        val schoolNameEdit = tvCollegeName.text.trim().toString()
                        val cultivateSelect = tvMajorName.text.trim().toString()
                        val degreeStartTime = mRespBean?.degree_start_time ?: ""
                        val degreeEndTime = mRespBean?.degree_end_time ?: ""
                        AcademicDegreeActivity.start(
                            nameMajor = cultivateSelect,
                            academicDegree = degreeSelect,
                            collegeName = schoolNameEdit,
                            startTime = degreeStartTime,
                            endTime = degreeEndTime,
                        )
                    }

                    rtvCertificateManagement -> {
                        // The bundle is empty, so the certificate screen starts with no extras.
                        val bundle = bundleOf()
                        this@PersonalFileActivity.startActivity(Intent(
                            this@PersonalFileActivity,
                            CertificateManagementActivity::class.java
                        ).putExtras(bundle))
                    }
                }
            }
        }
    }
}
