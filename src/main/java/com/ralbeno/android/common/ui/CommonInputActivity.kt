/*
 * Generic single-field text editor screen: the caller passes starting text, hint, title, a message
 * and length limits as intent extras. It gets the trimmed text back under KEY_OUTPUT_CONTENT only
 * when the right toolbar action is tapped with a valid length. initView wires the toolbar actions,
 * pre-fills the field and keeps the delete icon's visibility in step with the field's content.
 * Each extra is read through a delegate and falls back to its default when the caller omits it.
 */
package com.ralbeno.android.common.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.dylanc.longan.finishWithResult
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.hjq.toast.Toaster
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityCommonInputBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.visible

class CommonInputActivity :
    YcBaseActivity<BaseViewModel, ActivityCommonInputBinding>() {
    private val inputContentStr by intentExtras(KEY_INPUT_CONTENT, "")
    private val inputHintStr by intentExtras(KEY_INPUT_HINT, "")
    private val titleStr by intentExtras(KEY_TITLE, "")
    private val markedWordsStr by intentExtras(KEY_MARKED_WORDS, "")
    private val regexTypeStr by intentExtras(KEY_REGEX_TYPE, "")
    /**
     * When the extras are absent, 8 bounds both the length filter and the save check, and 2 is the
     * shortest trimmed length accepted.
     */
    private val maximumInputNumber by intentExtras(KEY_MAXIMUM_INPUT_NUMBER, 8)
    private val minimumInputNumber by intentExtras(KEY_MINIMUM_INPUT_NUMBER, 2)

    companion object {
        //传入值
        const val KEY_INPUT_CONTENT = "KEY_INPUT_CONTENT" //输入内容原始值
        const val KEY_INPUT_HINT = "KEY_INPUT_HINT" //输入框提示语
        const val KEY_TITLE = "KEY_TITLE" //标题
        const val KEY_MARKED_WORDS = "KEY_MARKED_WORDS" //标识语
        const val KEY_MAXIMUM_INPUT_NUMBER = "KEY_MAXIMUM_INPUT_NUMBER" //输入限制最大长度
        const val KEY_MINIMUM_INPUT_NUMBER = "KEY_MINIMUM_INPUT_NUMBER" //输入限制最小长度
        const val KEY_REGEX_TYPE = "KEY_REGEX_TYPE" //输入格式

        //返回值
        const val KEY_OUTPUT_CONTENT = "KEY_OUTPUT_CONTENT" //输入内容结果
    }

    override fun initView(savedInstanceState: Bundle?) {
        /******************************** 顶部栏区域 ********************************/
        mToolbar.apply {
            setRightTitleSize(14f)
            setRightTitleColor(parseColor("#2A76FF"))
            initBack(
                titleStr = titleStr,
                "保存",
                onLeftClick = {
                    finish()
                },
                onRightClick = {
                    if (mBind.retInput.text.toString().trim().length in minimumInputNumber..maximumInputNumber) {
                        finishWithResult(KEY_OUTPUT_CONTENT to mBind.retInput.text.toString().trim())
                    } else {
                        Toaster.show(markedWordsStr)
                    }
                }
            )
        }
        /******************************** 输入区域 ********************************/
        mBind.apply {
            // The watcher is attached only below, so setting the pre-filled text does not reach
            // it, and the delete icon has to be shown here by hand.
            if (inputContentStr.isNotEmpty()) {
                retInput.setText(inputContentStr)
                //光标停留在末尾
                retInput.setSelection(inputContentStr.length)
                ivDelete.visible()
            }
            retInput.inputRegex = regexTypeStr
            // The filter is added after setText, so pre-filled content longer than the maximum is
            // not cut, though saving still rejects it. Later edits are capped at the maximum.
            retInput.addFilters(InputFilter.LengthFilter(maximumInputNumber))
            retInput.hint = inputHintStr
            retInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only text counts as empty and hides the icon.
                    if (retInput.text.toString().trim().isNotEmpty()) {
                        ivDelete.visible()
                    } else {
                        ivDelete.gone()
                    }
                }
            })
            //文字提示
            tvMarkedWords.text = markedWordsStr
            //清除
            ivDelete.setOnClickListener { retInput.setText("") }
        }
    }
}
