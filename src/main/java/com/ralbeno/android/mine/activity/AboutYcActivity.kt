/*
 * Shows the about screen with the app name and version, and lets the title bar's left button close
 * it. initView sets up the status bar, fills in the version text, then attaches the click
 * listener.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityAboutYcBinding

/**
 * @Description: 关于云采
 */
class AboutYcActivity : YcBaseActivity<BaseViewModel, ActivityAboutYcBinding>() {
    /**
     * Returning false hides the base class toolbar, so the layout's own titleBar serves instead.
     */
    override fun showToolBar() = false


    override fun initView(savedInstanceState: Bundle?) {
        //状态栏字体是深色，不写默认为亮色
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .titleBarMarginTop(mBind.titleBar)
            .init()

        // No space is added, so a version name of 1.2.0 shows as the app name followed by V1.2.0.
        mBind.tvVersion.text = getString(R.string.app_name) + "V" + AppUtils.getAppVersionName()

        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                // Closing the activity returns to the previous screen.
                finish()
            }

        })
    }


}
