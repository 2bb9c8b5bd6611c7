/*
 * A screen where the user enters a name and picks a yes/no option before moving on. On setup it
 * styles the system bars and title, limits what the name field accepts, and posts a questionnaire
 * request while a dialog is shown. Taps on the next button check the name and the chosen option in
 * that order, showing a tip for the first one that fails. The option field is filled only from a
 * wheel picker that is built, styled and shown by this class.
 */
package com.ralbeno.android.home.activity

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.parseColor
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.gyf.immersionbar.ImmersionBar
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivitySelectSchoolBinding
import com.ralbeno.android.home.bean.QuestionnaireResp
import com.ralbeno.android.home.vm.SelectSchoolVM
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.visible

/*
* 选择学校设置基本信息
* */
class SelectSchoolActivity :
    YcBaseActivity<SelectSchoolVM, ActivitySelectSchoolBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Dark status bar font keeps the icons readable on the white bars, and the title bar is
        // pushed down below the status bar.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.titleBar)
        }.init()
        mBind.titleBar.initBack("择校1V1", onLeftClick = {
            finish()
        })
        mBind.retName.setInputRegex("[\\u4e00-\\u9fa5]*")
        initRv()
        fetchData()
    }

    private fun fetchData() {
        // scopeDialog shows a loading dialog while the block runs.
        scopeDialog {
            Post<QuestionnaireResp>("/api/questionnaire/getOne") {
                // The JSON body asks for questionnaire 1.
                json("questionnaire_id" to 1)
            }.await()
        }
    }

    private fun initRv() {

    }


    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            setOnclick(tvNext, tvPlan) {
                when (it) {
                    tvNext -> {
                        // The name is trimmed before counting, so " 王 " has length 1 and shows the
                        // name tip.
                        if (retName.text?.trim().toString().length < 2) {
                            visible(tvNameTips)
                            return@setOnclick
                        }
                        gone(tvNameTips)
                        // This text is empty until the picker's listener writes a choice into it.
                        if ((tvPlan.text).isEmpty()) {
                            visible(tvPlanTips)
                            return@setOnclick
                        }
                        gone(tvPlanTips)
                    }
                    tvPlan -> {
                        // The picker is already on screen when this returns, so the listener is
                        // attached before the user can pick.
                        showSingleChoicePick(mutableListOf("是", "否")).apply {
                            setOnOptionPickedListener { position, item ->
                                tvPlan.text = item.toString()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Text sizes are converted from dp with the system display metrics, so at density 3, 16dp
     * becomes 48px.
     */
    fun showSingleChoicePick(data: List<String>): OptionPicker {
        val picker = OptionPicker(topActivity)
        picker.wheelLayout.apply {
            setIndicatorEnabled(true)
            setIndicatorColor(parseColor("#E2E4EA"))
            setTextColor(parseColor("#C5CAD5"))
            setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                )
            )
            setSelectedTextColor(parseColor("#2A76FF"))
            setSelectedTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics
                )
            )
            setSelectedTextBold(true)
        }
        gone(picker.topLineView)
        picker.cancelView.setTextColor(parseColor("#9EA5BB"))
        picker.cancelView.textSize = 16f
        picker.okView.setTextColor(parseColor("#2A76FF"))
        picker.okView.textSize = 16f
        picker.setBackgroundColor(1, 4, parseColor("#F9FAFB"))
        picker.headerView.setBackgroundResource(R.drawable.shape_date_picker_header_view_bg)
        // These values are raw pixels, not dp.
        picker.headerView.setPadding(22, 20, 22, 20)
        picker.setData(data)
        // The first option, "是", is preselected.
        picker.setDefaultPosition(0)
        picker.show()
        return picker
    }

    companion object {
        /**
         * Launches from the current top activity, so callers need no Context.
         */
        fun start() {
            topActivity.startActivity<SelectSchoolActivity>()
        }
    }

    /**
     * The layout's own title bar replaces the base toolbar.
     */
    override fun showToolBar(): Boolean = false

}
