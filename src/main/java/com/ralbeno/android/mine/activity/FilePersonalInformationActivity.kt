/*
 * Lets the user edit a name and an admission number and saves them to the server. Starting values
 * arrive as intent extras through start. Tapping either text view opens CommonInputActivity
 * through that view's own result launcher, and the returned text is written back into the view.
 * The toolbar's save button checks that the name view is not empty, then calls fetchUpdate, which
 * posts the current view texts as JSON and closes the screen once the request returns.
 */
package com.ralbeno.android.mine.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.activityresult.launch
import com.dylanc.longan.activityresult.registerForStartActivityResult
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.hjq.toast.Toaster
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ui.CommonInputActivity
import com.ralbeno.android.databinding.ActivityFilePersonalInformationBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick

class FilePersonalInformationActivity: YcBaseActivity<BaseViewModel, ActivityFilePersonalInformationBinding>() {

    companion object {
        const val KEY_NAME = "KEY_NAME"
        const val KEY_ADMISSION_TICKET = "KEY_ADMISSION_TICKET"

        /**
         * Launches from topActivity, so callers need no context of their own; both values travel
         * as extras read back by the delegates below.
         */
        fun start(name: String, admissionTicket: String) {
            topActivity.startActivity<FilePersonalInformationActivity>(
                KEY_NAME to name,
                KEY_ADMISSION_TICKET to admissionTicket
            )
        }
    }

    /**
     * A missing extra falls back to an empty string, which leaves the matching view blank.
     */
    private val name: String by intentExtras(KEY_NAME, "")
    private val admissionTicket: String by intentExtras(KEY_ADMISSION_TICKET, "")

    /**
     * Launchers are registered as properties so they exist before the activity starts; any result
     * code other than RESULT_OK leaves the view text unchanged.
     */
    private val tvNameResult = registerForStartActivityResult {
        if (it.resultCode == RESULT_OK) {
            mBind.tvName.text = it.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }
    private val tvAdmissionResult = registerForStartActivityResult {
        if (it.resultCode == RESULT_OK) {
            mBind.tvAdmission.text = it.data?.getStringExtra("KEY_OUTPUT_CONTENT")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("个人信息", "保存", onLeftClick = {
            finish()
        }, onRightClick = {
            if (mBind.tvName.text.isNullOrEmpty()) {
                Toaster.show("请填写姓名")
            } else {
                // Only the name is checked here; an empty admission value is dropped inside
                // fetchUpdate instead.
                fetchUpdate()
            }
        })
        mBind.tvName.text = name
        mBind.tvAdmission.text = admissionTicket
    }

    private fun fetchUpdate() {
        // scopeDialog runs the request in a coroutine; if await throws, finish is skipped and the
        // screen stays open.
        scopeDialog {
            val map = HashMap<String, Any>()
            map["real_name"] = mBind.tvName.text.toString()
            // The admission number is only sent when one was entered
            if (mBind.tvAdmission.text.toString().isNotEmpty()) {
                map["admission_number"] = mBind.tvAdmission.text.toString()
            }
            Post<Any>("/api/user/filesUpdate") {
                json(map)
            }.await()
            finish()
        }

    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // One listener serves both views, and the when picks the launcher and input rules from the
        // clicked view.
        setOnclick(mBind.tvName, mBind.tvAdmission) {
            when (it) {
                mBind.tvName -> {
                    jumpCommonInputActivity(
                        tvNameResult,
                        "姓名",
                        "请输入姓名",
                        "姓名最多输入2-8个字符，只能输入汉字、字母或者数字",
                        "[[\\u4e00-\\u9fa5]|[a-zA-Z]|\\d]*"
                    )
                }

                mBind.tvAdmission -> {
                    // Only the maximum is overridden, so the minimum stays at the default of 2.
                    jumpCommonInputActivity(
                        tvAdmissionResult,
                        "准考证号",
                        "请输入准考证号",
                        "准考证号码最多输入20个字符，只能输入字母、数字",
                        "[[a-zA-Z]|\\d]*",
                        maximumInputNumber = 20
                    )
                }
            }
        }
    }

    /**
     * With the defaults, input is limited to 2 to 8 characters; both bounds are nullable and are
     * passed as extras either way.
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
        result.launch<CommonInputActivity>(
            "KEY_TITLE" to title,
            "KEY_INPUT_HINT" to inputHint,
            "KEY_MARKED_WORDS" to words,
            "KEY_REGEX_TYPE" to type,
            "KEY_MAXIMUM_INPUT_NUMBER" to maximumInputNumber,
            "KEY_MINIMUM_INPUT_NUMBER" to minimumInputNumber
        )
    }

}
