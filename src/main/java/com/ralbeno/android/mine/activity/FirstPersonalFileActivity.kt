/*
 * Lets the user fill in a personal profile form and submit it to the server. Text fields are
 * edited on a separate input screen started through one of the activity-result launchers, and the
 * returned text is written back into the matching view. The degree comes from an option picker,
 * and the school period comes from two chained date pickers that also set startTime and endTime.
 * The views themselves hold the form state, which the toolbar's save action reads in
 * fetchFilesUpdate; that method posts only the filled-in fields and closes the screen once the
 * request completes.
 */
package com.ralbeno.android.mine.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.activityresult.registerForStartActivityResult
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.blankj.utilcode.util.TimeUtils
import com.hjq.toast.Toaster
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.showOptionPicker
import com.ralbeno.android.common.ui.CommonInputActivity
import com.ralbeno.android.databinding.ActivityFirstPersonalFileBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.matchingEducationalNum
import com.ralbeno.common.ext.setOnclick
import org.json.JSONObject

class FirstPersonalFileActivity : YcBaseActivity<BaseViewModel, ActivityFirstPersonalFileBinding>() {
    /**
     * Holds the most recently built picker; each showTimePick call replaces it with a new
     * instance.
     */
    private var datePicker: DatePicker? = null

    companion object {
        /**
         * Opens this screen from whatever activity is currently on top, so callers need no context
         * of their own.
         */
        fun start() {
            topActivity.startActivity<FirstPersonalFileActivity>()
        }
    }

    /**
     * The launchers are created as properties so they are registered before the activity starts,
     * as the Activity Result API requires; each one copies the returned text into its own view
     * only on RESULT_OK, so a cancelled edit keeps the old value.
     */
    private val tvNameResult = registerForStartActivityResult { result ->
        if (result!!.resultCode == RESULT_OK) {
            mBind.tvName.text = result.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }

    private val tvAdmissionResult = registerForStartActivityResult { result ->
        if (result!!.resultCode == RESULT_OK) {
            mBind.tvAdmission.text = result.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }

    private val tvCollegeNameResult = registerForStartActivityResult { result ->
        if (result!!.resultCode == RESULT_OK) {
            mBind.tvCollegeName.text = result.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }
    private val tvNameMajorResult = registerForStartActivityResult { result ->
        if (result!!.resultCode == RESULT_OK) {
            mBind.tvNameMajor.text = result.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }
    /**
     * Hold the picked period as year.month.day strings; both are assigned only when the end date
     * is confirmed and are sent by fetchFilesUpdate when the period view has text.
     */
    var startTime = ""
    var endTime = ""
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("个人档案", "保存", onLeftClick = {
            finish()
        }, onRightClick = {
            if (mBind.tvName.text.isNullOrEmpty()) {
                Toaster.show("请填写姓名")
            } else {
                fetchFilesUpdate()
            }

        })


    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            // One listener serves all six views and dispatches on which view was clicked.
            setOnclick(tvName, tvAdmission, tvAcademicDegree, tvCollegeName, tvNameMajor, tvSchoolTime) {
                when (it) {
                    tvName -> {
                        // Only the minimum is given here, so the maximum falls back to the default
                        // of 8 in jumpCommonInputActivity.
                        jumpCommonInputActivity(tvNameResult, "姓名", "请输入姓名", "姓名最多输入2-8个字符，只能输入汉字、字母或者数字", "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*", minimumInputNumber = 2)
                    }

                    tvAdmission -> {
                        // Passes 20 as the maximum, while the minimum keeps the default of 2.
                        jumpCommonInputActivity(tvAdmissionResult, "准考证号", "请输入准考证号", "准考证号码最多输入20个字符，只能输入字母、数字", "[[a-zA-Z]|\\d]*", 20)
                    }

                    tvAcademicDegree -> {
                        // The chosen label is shown as it is; fetchFilesUpdate turns it into the
                        // value sent as degree through matchingEducationalNum.
                        val list = mutableListOf("大专以下", "大专", "本科", "研究生")

                        showOptionPicker(list)
                        { str ->
                            (tvAcademicDegree.setText(str))

                        }
                    }

                    tvCollegeName -> {
                        jumpCommonInputActivity(tvCollegeNameResult, "设置院校", "请输入院校名称", "院校名称最多输入12个字符，只能输入汉字、字母或者数字", "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*", 12)

                    }

                    tvNameMajor -> {
                        jumpCommonInputActivity(tvNameMajorResult, "设置专业", "请输入专业名称", "专业名称最多输入12个字符，只能输入汉字、字母或者数字", "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*", 12)

                    }

                    tvSchoolTime -> {
                        // The picked start stays local until the second picker is confirmed, so
                        // cancelling the end picker leaves startTime, endTime and the shown period
                        // unchanged. Month and day are not zero-padded, so month 3 and day 7
                        // become year.3.7.
                        showTimePick("开始时间") { year, month, day ->
                            val pickedStart = "$year.$month.$day"
                            // the end date can't be earlier than the chosen start date
                            val dateEntity = DateEntity.target(
                                TimeUtils.string2Date(
                                    pickedStart, TimeUtils.getSafeDateFormat("yyyy.MM.dd")
                                )
                            )
                            // Passing the parsed start as startDate makes it the lowest day the
                            // end picker offers.
                            showTimePick("结束时间", dateEntity) { endYear, endMonth, endDay ->
                                startTime = pickedStart
                                endTime = "$endYear.$endMonth.$endDay"
                                mBind.tvSchoolTime.text = "$startTime-$endTime"
                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * Packs the title, hint, help text, allowed-character regex and length limits into extras for
     * CommonInputActivity and launches that screen through the given launcher, whose callback then
     * receives the entered text. The limits default to 8 and 2 when a caller leaves them out.
     */
    private fun jumpCommonInputActivity(result: ActivityResultLauncher<Intent>, title: String, inputHint: String, words: String, type: String, maximumInputNumber: Int? = 8, minimumInputNumber: Int? = 2) {
        result.launch(Intent(topActivity, CommonInputActivity::class.java).putExtras(bundleOf("KEY_TITLE" to title,
            "KEY_INPUT_HINT" to inputHint, "KEY_MARKED_WORDS" to words, "KEY_REGEX_TYPE" to type,
            "KEY_MAXIMUM_INPUT_NUMBER" to maximumInputNumber,
            "KEY_MINIMUM_INPUT_NUMBER" to minimumInputNumber)))
    }

    /**
     * 保存
     */

    private fun fetchFilesUpdate() {
        // Builds the request body from the views' current text: real_name is always present, since
        // saving requires it, and each other key is added only when its view shows something.
        val params = JSONObject()
        mBind.run {
            params.put("real_name", tvName.text.toString())
            if (!tvAdmission.text.isNullOrEmpty()) {

                params.put("admission_number", tvAdmission.text.toString())
            }
            if (!tvAcademicDegree.text.isNullOrEmpty()) {

                params.put("degree", matchingEducationalNum(tvAcademicDegree.text.toString()))
            }
            if (!tvNameMajor.text.isNullOrEmpty()) {

                params.put("major_name", tvNameMajor.text.toString())

            }
            if (!tvCollegeName.text.isNullOrEmpty()) {

                params.put("school_name", tvCollegeName.text.toString())
            }
            // The period is checked through its view's text but sent from startTime and endTime,
            // which the end-date callback sets together with that text.
            if (!tvSchoolTime.text.isNullOrEmpty()) {

                params.put("degree_start_time", startTime)
                params.put("degree_end_time", endTime)
            }
        }

        // scopeDialog runs the request in a coroutine while a dialog is shown; await suspends
        // until the response arrives, and finish is reached only if it returns without throwing.
        scopeDialog {

            Post<Any>("/api/user/filesUpdate") {
                json(params)
            }.await()
            finish()
        }

    }


    /**
     * Builds and shows a new year-month-day picker on each call. startDate is the lowest
     * selectable day, with a fixed default, and endDate fixes the upper bound. setRange preselects
     * today, and confirmMethod receives the picked year, month and day.
     */
    fun showTimePick(
        titleStr: String = "",
        startDate: DateEntity = DateEntity.target(2000, 1, 1),
        confirmMethod: (year: Int, month: Int, day: Int) -> Unit
    ) {
        val endDate: DateEntity = DateEntity.target(2050, 1, 1)
        datePicker = DatePicker(this).apply {
            wheelLayout.apply {
                setDateMode(DateMode.YEAR_MONTH_DAY)
                setIndicatorEnabled(true)
                setIndicatorColor("#E2E4EA".parseColor())
                setTextColor("#C5CAD5".parseColor())
                setTextSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16F,
                        Resources.getSystem().displayMetrics
                    ))
                setSelectedTextColor("#2A76FF".parseColor())
                setSelectedTextSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        18f,
                        Resources.getSystem().displayMetrics
                    ))
                setSelectedTextBold(true)


                setResetWhenLinkage(false)
                setDateFormatter(UnitDateFormatter())
                setRange(startDate, endDate, DateEntity.today())

            }
            topLineView.gone()

            cancelView.setTextColor("#9EA5BB".parseColor())
            cancelView.setTextSize(16f)
            okView.setTextColor("#2A76FF".parseColor())
            okView.setTextSize(16f)

            titleView.setTextColor("#111A34".parseColor())
            titleView.setTextSize(18f)
            titleView.setText(titleStr)
            setBackgroundColor(0x01, 4, getCompatColor(com.ralbeno.android.R.color.white))
            headerView.setBackgroundResource(com.ralbeno.android.R.drawable.shape_date_picker_header_view_bg)
            headerView.setPadding(22, 20, 22, 20)


            // Forwards the picked date unchanged to the caller's callback.
            setOnDatePickedListener { year, month, day ->
                confirmMethod(year, month, day)
            }

        }
        // datePicker was assigned just above, so the non-null assertion holds here.
        datePicker!!.show()
    }


}
