/*
 * Edits or creates one certificate record through a form with name, grade and exam-date fields.
 * The companion's start() packs the starting values into intent extras, and the delegated
 * properties read them back. An id of -1 means add mode and any other id means update mode; this
 * choice sets both the toolbar title and which endpoint the save button posts to. Name and grade
 * are typed in a separate input screen, opened through two result launchers whose returned text is
 * written back into the fields, while the date comes from a wheel picker. Saving posts the current
 * field text as JSON under a dialog scope and closes the screen once the request returns.
 */
package com.ralbeno.android.mine.activity

import android.app.Activity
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
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.topActivity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ui.CommonInputActivity
import com.ralbeno.android.databinding.ActivityAddCertificateBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick

class AddCertificateActivity :YcBaseActivity<BaseViewModel,ActivityAddCertificateBinding>() {

    /**
     * Extra keys shared by start() and the intentExtras delegates below, so both sides must keep
     * using these same constants.
     */
    companion object {
        const val KEY_ID = "KEY_ID"

        const val KEY_NAME = "KEY_NAME"

        const val KEY_ACHIEVEMENT = "KEY_ACHIEVEMENT"

        const val KEY_EXAM_DAY = "KEY_EXAM_DAY"

        fun start(
            id: Int? = -1,
            name: String? = "",
            achievement: String? = "",
            exam_day: String? = ""
        ) {
            // Starts from topActivity rather than from a context passed in by the caller.
            val intent = Intent(topActivity, AddCertificateActivity::class.java).putExtras(
                bundleOf(
                    KEY_ID to id,
                    KEY_NAME to name,
                    KEY_ACHIEVEMENT to achievement,
                    KEY_EXAM_DAY to exam_day
                )
            )
            topActivity.startActivity(intent)
        }
    }

    /**
     * -1 marks add mode and is also the fallback when the extra is absent, so opening the screen
     * without extras creates a new certificate.
     */
    private val id by intentExtras(KEY_ID, -1)

    private val name by intentExtras(KEY_NAME, "")

    private val achievement by intentExtras(KEY_ACHIEVEMENT, "")

    private val exam_day by intentExtras(KEY_EXAM_DAY, "")

    /**
     * The launchers are built as property initializers so they are registered during construction,
     * before the activity reaches STARTED, as the Activity Result API requires; registering them
     * later, for example inside a click handler, throws.
     */
    private val tvCertificateResult = registerForStartActivityResult { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Only an OK result touches the field; if the returned intent is missing, the safe
            // call yields null and the field is cleared.
            mBind.tvCertificateName.text = activityResult.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }

    private val tvGradeResult = registerForStartActivityResult { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Reads the same output key as the name launcher, so the two results are told apart
            // only by which launcher started the input screen.
            mBind.tvGrade.text = activityResult.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only the name is checked before saving; grade and date may be blank and are then sent as
        // empty strings.
        mToolbar.initBack(
            titleStr = if (id == -1) "添加证书" else "修改证书",
            rightStr = "保存",
            onLeftClick = { finish() },
            onRightClick = {
                if (mBind.tvCertificateName.text.isNullOrEmpty()) {
                    Toaster.show("请填写证书名称")
                } else {
                    if (id == -1) {
                        fetchAdd()
                    } else {
                        fetchUpdate()
                    }
                }
            }
        )
        // Pre-fills the fields from the extras, which are the delegate defaults when the screen
        // was opened in add mode.
        mBind.apply {
            tvCertificateName.setText(name)
            tvGrade.setText(achievement)
            tvTestTime.setText(exam_day)
        }
    }

    /**
     * scopeDialog keeps a loading dialog up while this coroutine runs, and await suspends until
     * the response arrives. finish() is reached only if await returns without throwing, so a
     * failed save leaves the form open with the input intact.
     */
    private fun fetchUpdate() = scopeDialog {
        Post<Any>("/api/certificate/update") {
            // Field text is sent exactly as displayed, so the exam date goes out in the
            // year.month.day form that the picker writes.
            json(
                "name" to mBind.tvCertificateName.text.toString(),
                "achievement" to mBind.tvGrade.text.toString(),
                "exam_day" to mBind.tvTestTime.text.toString(),
                // The certificate's id; a bare `id` here would be the request's own id.
                "id" to this@AddCertificateActivity.id
            )
        }.await()
        finish()
    }

    /**
     * Same flow as fetchUpdate, except that no id field is sent.
     */
    private fun fetchAdd() = scopeDialog {
        //添加证书
        Post<Any>("/api/certificate/add") {
            json(
                "name" to mBind.tvCertificateName.text.toString(),
                "achievement" to mBind.tvGrade.text.toString(),
                "exam_day" to mBind.tvTestTime.text.toString()
            )
        }.await()
        finish()

    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            // One listener serves all three views, and the when below matches on the clicked view
            // instance itself.
            setOnclick(tvCertificateName, tvGrade, tvTestTime) {
                //判断点击的是哪个控件
                when(it) {
                    tvCertificateName -> {
                        val titleText = "证书名称"
                        val hintText = "请输入证书名称"
                        val wordsText = "证书名称最多输入15个字符，只能输入汉字、字母或者数字"
                        // Passes a maximum of 15 explicitly; the minimum is left to the helper's
                        // default of 2.
                        jumpCommonInputActivity(
                            result = tvCertificateResult,
                            title = titleText,
                            inputHint = hintText,
                            words = wordsText,
                            type = "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*",
                            maximumInputNumber = 15
                        )
                    }

                    tvGrade -> {
                        val titleText = "证书成绩"
                        val hintText = "请输入证书成绩"
                        val wordsText = "证书成绩最多输入10个字符，只能输入汉字、字母或者数字"
                        // Passes a maximum of 10, overriding the helper's default of 8, and again
                        // keeps the minimum of 2.
                        jumpCommonInputActivity(
                            result = tvGradeResult,
                            title = titleText,
                            inputHint = hintText,
                            words = wordsText,
                            type = "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*",
                            maximumInputNumber = 10
                        )
                    }

                    tvTestTime -> {
                        // Month and day are not zero-padded, so picking 2023, 5, 7 writes
                        // "2023.5.7".
                        showTimePick(confirmMethod = { year, month, day ->
                            mBind.tvTestTime.text = "$year.$month.$day"
                        })
                    }

                }

            }
        }


    }

    /**
     * 跳转到公共输入页面
     * @param title 标题
     * @param inputHint 输入框提示文字
     * @param words 提示文字
     * @param type 输入校验正则
     * @param maximumInputNumber 最大输入长度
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
        //跳转到公共输入页面，并获取返回的数据
        result.launch(
            Intent(topActivity, CommonInputActivity::class.java).putExtras(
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
     * 显示时间选择器
     * @param titleStr 标题
     * @param startDate 开始日期
     * @param confirmMethod 确定回调
     */
    private fun showTimePick(
        titleStr: String = "",
        startDate: DateEntity = DateEntity.target(2000, 1, 1),
        confirmMethod: (year: Int, month: Int, day: Int) -> Unit
    ) {
        // With the default start, the selectable range runs from 2000-01-01 to 2050-01-01, with
        // today selected initially.
        val endDate: DateEntity = DateEntity.target(2050,1,1)
        DatePicker(this).apply {
            wheelLayout.apply {
                setDateMode(0)
                setIndicatorEnabled(true)
                setIndicatorColor(parseColor("#E2E4EA"))
                setTextColor(parseColor("#C5CAD5"))
                // Converts 16 dp to pixels using the system display metrics, for example 32 px at
                // density 2.0. The button and title sizes below instead assign textSize directly,
                // which a TextView reads as sp.
                setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics))
                setSelectedTextColor(parseColor("#2A76FF"))
                setSelectedTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics))
                setSelectedTextBold(true)
                setResetWhenLinkage(false)
                setDateFormatter(UnitDateFormatter())
                setRange(startDate, endDate, DateEntity.today())
            }
            topLineView.gone()
            cancelView.setTextColor(parseColor("#9EA5BB"))
            cancelView.textSize = 16f
            okView.setTextColor(parseColor("#2A76FF"))
            okView.textSize = 16f
            titleView.setTextColor(parseColor("#111A34"))
            titleView.textSize = 18f
            titleView.text = titleStr
            setBackgroundColor(1, 4, this@AddCertificateActivity.getCompatColor(R.color.white))
            headerView.setBackgroundResource(R.drawable.shape_date_picker_header_view_bg)
            // View.setPadding takes raw pixels, so this header padding does not scale with screen
            // density.
            headerView.setPadding(22, 20, 22, 20)
            // The picked values are passed straight to confirmMethod; the picker itself keeps
            // nothing for the activity.
            setOnDatePickedListener { year, month, day ->
                confirmMethod(year, month, day)
            }
            show()
        }
    }



}
