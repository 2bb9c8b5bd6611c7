/*
 * Shows a summary after a study session: how many words were learned and how long it took. Each
 * value is built as a spanned string with the number highlighted in a second color. Callers launch
 * the screen through start, which packs three ints into intent extras, and the delegated
 * properties read them back. The finish button only closes the screen.
 */
package com.ralbeno.android.exercise.activity

import android.os.Bundle
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityStudyModeFinishBinding
import com.ralbeno.common.ext.formatNumber

class StudyModeFinishActivity : YcBaseActivity<BaseViewModel, ActivityStudyModeFinishBinding>() {
    companion object {
        /**
         * The keys are private, so start is the only path in this class that writes these extras.
         */
        private const val KEY_SIZE = "KEY_SIZE"
        private const val KEY_MIN = "KEY_MIN"
        private const val KEY_SEC = "KEY_SEC"

        fun start(size: Int, min: Int, sec: Int) {
            // topActivity launches from whichever activity is currently in front, so callers pass
            // no Context.
            topActivity.startActivity<StudyModeFinishActivity>(
                KEY_SIZE to size,
                KEY_MIN to min,
                KEY_SEC to sec
            )
        }
    }

    /**
     * Each extra defaults to 0 when absent, so a launch that bypasses start shows zeros rather
     * than failing.
     */
    private val mSize by intentExtras(KEY_SIZE, 0)
    private val mMin by intentExtras(KEY_MIN, 0)
    private val mSec by intentExtras(KEY_SEC, 0)

    /**
     * With no toolbar, the top image gets a status-bar margin instead (titleBarMarginTop below).
     */
    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.ivTop)
            // init applies the settings, so it must come after the configuration calls above.
            init()
        }
        mBind.tvNum.text = buildSpannedString {
            color(getCompatColor(R.color.color_333333)) {
                append("\u4e00\u5171\u5b66\u4e60\u4e86")
            }
            color(getCompatColor(R.color.color_2A76FF)) {
                // The count sits in the highlight color between two neutral segments.
                append("$mSize")
            }
            color(getCompatColor(R.color.color_333333)) {
                append("\u4e2a\u5355\u8bcd")
            }
        }
        mBind.tvTime.text = buildSpannedString {
            color(getCompatColor(R.color.color_333333)) {
                append("\u5b66\u4e60\u65f6\u957f\uff1a")
            }
            color(getCompatColor(R.color.color_2A76FF)) {
                // Minutes appear as the plain int, while seconds go through formatNumber.
                append("${mMin}\u5206\u949f${mSec.formatNumber()}\u79d2")
            }
        }
        mBind.tvFinish.setOnClickListener { finish() }
    }
}
