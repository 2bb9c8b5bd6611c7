/*
 * Edits a user's education record. The screen opens with degree, school, major, enrollment and
 * graduation values passed in as intent extras. Each value can be changed through an option
 * picker, a separate text-input screen or a date wheel, and the non-empty ones are posted to
 * /api/user/filesUpdate when the toolbar's save button is tapped. Values live only in the bound
 * TextViews, so fetchUpdate reads back whatever the pickers and input results last wrote there.
 * Graduation can be picked only once an enrollment date exists, and its wheel starts at that date.
 */
package com.ralbeno.android.mine.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.TimeUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.activityresult.registerForStartActivityResult
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.hjq.toast.Toaster
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.showOptionPicker
import com.ralbeno.android.common.ui.CommonInputActivity
import com.ralbeno.android.databinding.ActivityAcademicDegreeBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.matchingEducationalNum
import com.ralbeno.common.ext.setOnclick
import org.json.JSONObject

class AcademicDegreeActivity :
    YcBaseActivity<BaseViewModel, ActivityAcademicDegreeBinding>() {

    /**
     * Each extra defaults to an empty string when the caller left it out, so initView then shows a
     * blank field; start() fills all five keys.
     */
    private val academicDegree: String by intentExtras(KEY_ACADEMIC_DEGREE, "")
    private val collegeName: String by intentExtras(KEY_COLLEGE_NAME, "")
    private val nameMajor: String by intentExtras(KEY_NAME_MAJOR, "")
    private val startTime: String by intentExtras(KEY_START_TIME, "")
    private val endTime: String by intentExtras(KEY_END_TIME, "")
    override fun initView(savedInstanceState: Bundle?) {
        // The left button closes the screen without saving anything, while the right button sends
        // the current field values through fetchUpdate.
        mToolbar.initBack(
            "学历学位",
            "保存",
            onLeftClick = {
                finish()
            },
            onRightClick = {
                fetchUpdate()
            })
        mBind.tvAcademicDegree.text = academicDegree
        mBind.tvCollegeName.text = collegeName
        mBind.tvNameMajor.text = nameMajor
        mBind.tvTimeOfEnrollment.text = startTime
        mBind.tvTimeOfGraduation.text = endTime
    }

    /**
     * Builds the request body from the TextViews only, adding a key just for fields that hold
     * text, so a blank field is left out of the request rather than sent empty. The degree label
     * is converted by matchingEducationalNum before it is sent.
     */
    private fun fetchUpdate() {
        val jsonParams = JSONObject()
        if (!mBind.tvAcademicDegree.text.isNullOrEmpty()) {
            jsonParams.put("degree", matchingEducationalNum(mBind.tvAcademicDegree.text.toString()))
        }
        if (!mBind.tvNameMajor.text.isNullOrEmpty()) {
            jsonParams.put("major_name", mBind.tvNameMajor.text.toString())
        }
        if (!mBind.tvCollegeName.text.isNullOrEmpty()) {
            jsonParams.put("school_name", mBind.tvCollegeName.text.toString())
        }
        if (!mBind.tvTimeOfEnrollment.text.isNullOrEmpty()) {
            jsonParams.put("degree_start_time", mBind.tvTimeOfEnrollment.text.toString())
        }
        // The graduation date is sent only together with an enrollment date; a graduation value
        // next to a blank enrollment field is dropped.
        if (!mBind.tvTimeOfEnrollment.text.isNullOrEmpty()) {
            if (!mBind.tvTimeOfGraduation.text.isNullOrEmpty()) {
                jsonParams.put("degree_end_time", mBind.tvTimeOfGraduation.text.toString())
            }
        }
        // scopeDialog shows a loading dialog while the post runs; finish() is reached only after
        // await() returns, so a request that throws leaves the screen open with the edits still
        // shown.
        scopeDialog {
            Post<Any>("/api/user/filesUpdate") {
                json(jsonParams)
            }.await()
            finish()
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // A local copy lets the click lambda below compare against one fixed binding.
        val mBind = mBind
        setOnclick(mBind.tvAcademicDegree, mBind.tvCollegeName,
            mBind.tvNameMajor, mBind.tvTimeOfEnrollment, mBind.tvTimeOfGraduation) {
            // Dispatches on which of the five registered views was tapped.
            when (it) {
                mBind.tvAcademicDegree -> {
                    // The picked label is written straight into the field, and that text is what
                    // fetchUpdate later passes to matchingEducationalNum.
                    showOptionPicker(mutableListOf("大专以下","大专","本科","研究生")) {
                        mBind.tvAcademicDegree.text = it
                    }
                }
                mBind.tvCollegeName -> {
                    // Opens the shared input screen with a 12-character limit and the default
                    // minimum of 2, using the pattern described in the hint text; the typed text
                    // comes back through tvCollegeNameResult.
                    jumpCommonInputActivity(
                        tvCollegeNameResult,
                        "院校名称",
                        "请输入院校名称",
                        "院校名称最多输入12个字符，只能输入汉字、字母或者数字",
                        "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*",
                        12
                    )
                }
                // Same limits and pattern as the school name, but the result arrives through
                // tvNameMajorResult and lands in the major field.
                mBind.tvNameMajor -> {
                    jumpCommonInputActivity(
                        tvNameMajorResult,
                        "专业名称",
                        "请输入专业名称",
                        "专业名称最多输入12个字符，只能输入汉字、字母或者数字",
                        "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*",
                        12,
                    )
                }
                // Month and day are written without zero padding, so picking 5 March 2021 shows
                // 2021.3.5.
                mBind.tvTimeOfEnrollment -> {
                    showTimePick{year,month,day->
                        mBind.tvTimeOfEnrollment.text = "$year.$month.$day"
                    }
                }
                mBind.tvTimeOfGraduation -> {
                    if (!mBind.tvTimeOfEnrollment.text.isNullOrEmpty()) {
                        // The enrollment text is parsed back into a date and used as the lower
                        // bound of the graduation picker, so graduation cannot be picked before
                        // enrollment. Dates are written "$year.$month.$day", as the first archive
                        // page writes them; an older "$year-$month-$day" is read too.
                        showTimePick(DateEntity.target(
                            TimeUtils.string2Date(mBind.tvTimeOfEnrollment.text.toString().replace('-', '.'),
                                TimeUtils.getSafeDateFormat("yyyy.MM.dd")))
                        ) { year, month, day ->
                            mBind.tvTimeOfGraduation.text = "$year.$month.$day"
                        }
                    } else {
                        // Without an enrollment date there is no lower bound, so the picker is not
                        // opened and a toast asks for the enrollment date first.
                        Toaster.show("请先选择入学时间")
                    }
                }
            }
        }
    }


    /**
     * Starts CommonInputActivity through the given launcher with title, hint, helper text, regex
     * and length limits packed as extras; the launcher passed in decides which field receives the
     * result. The nullable limits go into the bundle as they are, so a null is stored rather than
     * omitted.
     */
    private fun jumpCommonInputActivity(
        result: ActivityResultLauncher<Intent>,
        title: String,
        inputHint: String,
        words: String,
        type: String,
        maximumInputNumber: Int? = 8,
        minimumInputNumber: Int? = 2
    ) {
        result.launch(
            Intent(
                topActivity,
                CommonInputActivity::class.java
            )
                .putExtras(
                    bundleOf(
                        "KEY_TITLE" to title,
                        "KEY_INPUT_HINT" to inputHint,
                        "KEY_MARKED_WORDS" to words,
                        "KEY_REGEX_TYPE" to type,
                        "KEY_MAXIMUM_INPUT_NUMBER" to maximumInputNumber,
                        "KEY_MINIMUM_INPUT_NUMBER" to minimumInputNumber
                    )
                )
        )
    }

    /**
     * 显示日期选择器 布局
     * @param startDate DateEntity
     * @param confirmMethod (Int, Int, Int) -> Unit
     */
    fun showTimePick(
        startDate: DateEntity = DateEntity.target(2000, 1, 1),
        confirmMethod: (year: Int, month: Int, day: Int) -> Unit
    ) {
        // 构建日期数据
        val endDate = DateEntity.target(2050, 1, 1)
        // 注意：此处传入的是Activity，如需在Fragment中使用，需要传入Fragment的getActivity()
        val picker = DatePicker(this)
        // 设置日期选择器属性
        val wheelLayout = picker.wheelLayout
        // The wheel spans startDate to 2050-01-01 and opens on today's date; the graduation click
        // passes the enrollment date as startDate so earlier dates cannot be chosen.
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY)
        wheelLayout.setIndicatorEnabled(true)
        wheelLayout.setIndicatorColor(parseColor("#E2E4EA"))
        wheelLayout.setTextColor(parseColor("#C5CAD5"))
        // Wheel text sizes are converted from 16 dp, and 18 dp for the selected row, into pixels
        // using the system display metrics rather than this activity's resources.
        wheelLayout.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                Resources.getSystem().displayMetrics
            )
        )
        wheelLayout.setSelectedTextColor(parseColor("#2A76FF"))
        wheelLayout.setSelectedTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18f,
                Resources.getSystem().displayMetrics
            )
        )
        wheelLayout.setSelectedTextBold(true)
        wheelLayout.setResetWhenLinkage(false)
        wheelLayout.setDateFormatter(UnitDateFormatter())
        wheelLayout.setRange(startDate, endDate, DateEntity.today())
        // 设置弹窗属性
        picker.topLineView.gone()
        picker.cancelView.setTextColor(parseColor("#9EA5BB"))
        // A plain float textSize on these views is read in sp, unlike the wheel sizes above, which
        // are converted to pixels first.
        picker.cancelView.textSize = 16F
        picker.okView.setTextColor(parseColor("#2A76FF"))
        picker.okView.textSize = 16F
        picker.titleView.setTextColor(parseColor("#111A34"))
        picker.titleView.textSize = 18F
        // 仅顶部圆角
        picker.setBackgroundColor(1, 4, getCompatColor(com.ralbeno.android.R.color.white))
        picker.headerView.setBackgroundResource(com.ralbeno.android.R.drawable.shape_date_picker_header_view_bg)
        // setPadding takes raw pixels, so this padding is not scaled by screen density.
        picker.headerView.setPadding(22, 20, 22, 20)
        // 设置选择回调
        picker.setOnDatePickedListener { year, month, day ->
            confirmMethod(year, month, day)
        }
        // Shown after every setting above is applied; the listener set just before forwards year,
        // month and day unchanged to confirmMethod.
        picker.show()
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. Only an OK result changes the field, and if no data came
     * back the field is cleared.
     */
    private val tvCollegeNameResult =
        registerForStartActivityResult {
            if (it.resultCode == Activity.RESULT_OK) {
                mBind.tvCollegeName.text =
                    it.data?.getStringExtra("KEY_OUTPUT_CONTENT")
            }
        }
    /**
     * Works like tvCollegeNameResult but writes the returned text into the major field.
     */
    private val tvNameMajorResult =
        registerForStartActivityResult {
            if (it.resultCode == Activity.RESULT_OK) {
                mBind.tvNameMajor.text =
                    it.data?.getStringExtra("KEY_OUTPUT_CONTENT")
            }
        }


    companion object {

        //学位
        const val KEY_ACADEMIC_DEGREE = "KEY_ACADEMIC_DEGREE"

        //学校名
        const val KEY_COLLEGE_NAME = "KEY_COLLEGE_NAME"

        //专业名
        const val KEY_NAME_MAJOR = "KEY_NAME_MAJOR"

        //开始时间
        const val KEY_START_TIME = "KEY_START_TIME"

        //结束时间
        const val KEY_END_TIME = "KEY_END_TIME"
        /**
         * Opens this screen from whichever activity is on top, passing the five current values
         * under the keys above so the intentExtras delegates read them back.
         */
        fun start(
            academicDegree: String,
            collegeName: String,
            nameMajor: String,
            startTime: String,
            endTime: String
        ) {
            topActivity.startActivity<AcademicDegreeActivity>(
                KEY_ACADEMIC_DEGREE to academicDegree,
                KEY_COLLEGE_NAME to collegeName,
                KEY_NAME_MAJOR to nameMajor,
                KEY_START_TIME to startTime,
                KEY_END_TIME to endTime
            )
        }
    }
}
