/*
 * Base activity that, from onCreate until onDestroy, listens on the "push" event channel and shows
 * a floating dialog for events with action 4. It also builds the title bar view and sets status
 * and navigation bar styling depending on showToolBar(). mToolbar is assigned only in
 * getTitleBarView, so that method must run before initImmersionBar takes the toolbar branch.
 */
package com.ralbeno.android.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.push.ReceiveNotificationEvent
import com.ralbeno.android.common.ui.LoginSuccessDialog

abstract class YcBaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {
    lateinit var mToolbar: TitleBar

    /**
     * Runs for every event posted to "push" and ignores every action value except 4. The popup
     * sits below the status bar and lets touches pass through, so the screen stays usable while it
     * is shown.
     */
    private val pushObserver = Observer<ReceiveNotificationEvent> { p ->
        if (p.action == 4) {
            //登录成功
            XPopup.Builder(this)
                .isCenterHorizontal(true)
                .offsetY(ImmersionBar.getStatusBarHeight(this))
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .isClickThrough(true)
                .isTouchThrough(true)
                .asCustom(LoginSuccessDialog(this, p.title, p.content))
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeForever is not tied to the lifecycle, so the matching removeObserver in onDestroy
        // is needed to stop callbacks reaching a finished activity.
        LiveEventBus.get<ReceiveNotificationEvent>("push").observeForever(pushObserver)
    }

    override fun getTitleBarView(): View {
        val titleBarView = LayoutInflater.from(this).inflate(R.layout.layout_titlebar_view, null)
        mToolbar = titleBarView.findViewById(R.id.title_bar)
        return titleBarView
    }

    override fun initImmersionBar() {
        if (showToolBar()) {
            mToolbar.setBackgroundResource(R.color.white)
            // With a toolbar, the white bar is padded below the status bar through
            // titleBar(mToolbar).
            ImmersionBar.with(this, false).apply {
                barColor(R.color.white)
                autoDarkModeEnable(true)
                titleBar(mToolbar)
                init()
            }
        } else {
            ImmersionBar.with(this, false).apply {
                statusBarDarkFont(true)
                navigationBarColor(R.color.white)
                init()
            }
        }
    }

    override fun onDestroy() {
        LiveEventBus.get<ReceiveNotificationEvent>("push").removeObserver(pushObserver)
        super.onDestroy()
    }
}
