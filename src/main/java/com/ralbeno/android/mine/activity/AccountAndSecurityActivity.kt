/*
 * Shows and changes the account's WeChat binding, and routes to logout, phone change, password
 * change and account write-off screens. The binding label is first set from the cached UserHelper
 * info, and its text then acts as the state that decides whether a click binds or unbinds. Binding
 * takes two steps: ThirdPartyHelper starts the WeChat flow, and the code posted on the
 * ACTION_BIND_WX event reaches fetchBindWx. fetchBindWx calls the server, refreshes the label and
 * writes the new status back into UserHelper.
 */
package com.ralbeno.android.mine.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.drake.net.Get
import com.drake.net.utils.scopeDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.BindOrUnBindWxResp
import com.ralbeno.android.databinding.ActivityAccountAndSecurityBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2
import com.ralbeno.common.fields.UserFields

class AccountAndSecurityActivity :
    YcBaseActivity<BaseViewModel, ActivityAccountAndSecurityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("账号与安全", onLeftClick = { finish() })

        // Only the exact value "1" counts as bound; a missing user or any other value shows the
        // unbound label.
        mBind.tvBindStatus.text = if (UserHelper.userInfo?.band_wechat_status == "1") {
            "已绑定"
        } else {
            "未绑定"
        }

        // Tied to this activity's lifecycle; a payload that isn't a String is passed on as a null
        // code.
        LiveEventBus.get<Any>(UserFields.ACTION_BIND_WX)
            .observe(this) { code ->
                fetchBindWx(code as? String, "1")
            }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            // One listener serves all five views and branches on which one was clicked.
            setOnclick(
                mBind.tvLogOut,
                mBind.tvBindStatus,
                mBind.tvModifyMobilePhoneNumber,
                mBind.tvChangePassword,
                mBind.tvWriteOff
            ) {
                if (it == tvLogOut) {
                    val popup = XPopup.Builder(this@AccountAndSecurityActivity)
                    val dialog = CommonConfirmCancelDialogV2(this@AccountAndSecurityActivity, "确定要退出登录吗？")
                    dialog.confirmMethod = {
                        dialog.dismiss()
                        UserHelper.logout(true)
                    }
                    dialog.cancelMethod = {
                        dialog.dismiss()
                    }
                    popup.asCustom(dialog).show()

                } else if (it == tvBindStatus) {
                    // 绑定微信
                    if (mBind.tvBindStatus.text == "未绑定") {
                        ThirdPartyHelper.INSTANCE.bindWx()
                    } else {
                        // 解绑微信
                        val popup = XPopup.Builder(this@AccountAndSecurityActivity)
                        val dialog = CommonConfirmCancelDialog(this@AccountAndSecurityActivity, "绑定解除", "解绑后，将无法通过微信进行登录，是否确定解绑？")
                        // The unbind request is launched before the dialog closes, and opType "2"
                        // sends no code.
                        dialog.confirmMethod = {
                            fetchBindWx(opType = "2")
                            dialog.dismiss()

                        }
                        dialog.cancelMethod = {
                            dialog.dismiss()
                        }
                        popup.asCustom(dialog).show()
                    }
                } else if (it == tvModifyMobilePhoneNumber) {
                    // Phone change and password change open the same verification screen, told
                    // apart only by the argument.
                    OldPhoneVerificationActivity.start(0)
                } else if (it == tvChangePassword) {
                    OldPhoneVerificationActivity.start(2)
                } else if (it == tvWriteOff) {
                    val bundle = bundleOf()
                    val intent =
                        Intent(this@AccountAndSecurityActivity, WriteOffActivity::class.java)
                            .putExtras(bundle)
                    startActivity(intent)
                }

            }

        }
    }

    /**
     * opType "1" adds the code query, giving op_type=1&code=...; any other opType sends only
     * op_type. The label and the cached user follow the status the server returns, not the
     * requested operation.
     */
    private fun fetchBindWx(code: String? = null, opType: String) {
        scopeDialog {
            val resp = Get<BindOrUnBindWxResp>("/api/user/bindOrUnBindWx") {
                addQuery("op_type", opType)
                if (opType == "1") {
                    addQuery("code", code)
                }
            }.await()
            if (resp.bind_wechat_status == "1") {
                mBind.tvBindStatus.text = "已绑定"
            } else {
                mBind.tvBindStatus.text = "未绑定"
            }
            // If no user is cached, the copy is skipped and null is passed on.
            UserHelper.updateUserInfo(
                UserHelper.userInfo?.copy(
                    band_wechat_status = resp.bind_wechat_status
                )
            )
        }
    }

}
