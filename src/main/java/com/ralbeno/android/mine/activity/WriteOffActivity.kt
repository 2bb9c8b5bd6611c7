/*
 * Closes the user's account after two confirmations, a checked agreement box and then a confirm
 * dialog. Only the dialog's confirm button calls fetchWriteOff, which posts the cancel request and
 * then logs the user out.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityWriteOffBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ui.CommonConfirmCancelDialog

class WriteOffActivity : YcBaseActivity<BaseViewModel, ActivityWriteOffBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.initBack("注销", onLeftClick = {
            finish()
        })
        // The passed-in title bar is offset below the status bar, and status bar icons may switch
        // to dark automatically.
        ImmersionBar.with(this, false).apply {
            autoDarkModeEnable(true)
            titleBar(mBind.titleBar)
        }.init()

        mBind.rtvWriteOff.setOnClickListener {
            // Without the box checked, no dialog is shown and the user only gets a toast.
            if (mBind.rcbCheck.isChecked) {
                //xpop confirm dialog
                XPopup.Builder(this)
                    .asCustom(
                        CommonConfirmCancelDialog(
                            this,
                            subTitle = "是否注销账号，并放弃账号内全部数据资产和权益？"
                        ).apply {
                            // The request starts before the dialog closes, and the loading dialog
                            // then tracks the request.
                            confirmMethod = {
                                fetchWriteOff()
                                dismiss()
                            }
                            cancelMethod = {
                                dismiss()
                            }
                        }
                    ).show()
            } else {
                Toaster.show("请勾选确认注销协议")
            }
        }
    }

    private fun fetchWriteOff() {
        // The block runs in a scope that shows a loading dialog. If the post throws, the block
        // stops and logout is never reached.
        scopeDialog {
            Post<Any>("/api/user/cancelAccount").await()
            UserHelper.logout(true)
        }
    }

    /**
     * This returns false so the base toolbar is not shown, since the layout's own titleBar is set
     * up in initView.
     */
    override fun showToolBar(): Boolean {
        return false
    }
}
