/*
 * Lets the signed-in user choose a new password. The confirm button is enabled only while the
 * trimmed input passes isPasswordValid. The eye icon switches the field between masked and plain
 * text. Confirming posts the trimmed password inside a dialog scope, then shows a success toast
 * and closes the page. pwdVisible is the only state kept between clicks, and it starts false to
 * match a masked field.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import androidx.core.widget.doAfterTextChanged
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.gyf.immersionbar.ImmersionBar
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityChangePasswordBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.isPasswordValid
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.showToastStyleToSuccess

/**
 * 修改密码: reached from SMSVerificationActivity (type 2) once the code sent to the bound phone
 * is verified. The new password must pass isPasswordValid (8-16 characters, two kinds).
 */
class ChangePasswordActivity : YcBaseActivity<BaseViewModel, ActivityChangePasswordBinding>() {

    /**
     * Whether the password is shown as typed; each tap on the eye icon flips it and then picks the
     * matching transformation and icon.
     */
    private var pwdVisible = false

    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.initBack("修改密码", onLeftClick = {
            finish()
        })
        ImmersionBar.with(this, false).apply {
            autoDarkModeEnable(true)
            titleBar(mBind.titleBar)
        }.init()

        // With no cached user info the number falls back to an empty string, so only the label is
        // shown.
        mBind.tvPhone.text = "当前账号 ${UserHelper.userInfo?.phone ?: ""}"
        // The button starts disabled because doAfterTextChanged fires only on later edits; without
        // this line an empty field would leave the button tappable.
        mBind.tvConfirm.isEnabled = false
        mBind.etPassword.doAfterTextChanged {
            mBind.tvConfirm.isEnabled = it.toString().trim().isPasswordValid()
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            setOnclick(ivPwdToggleVisible, tvConfirm) {
                when (it) {
                    ivPwdToggleVisible -> {
                        pwdVisible = !pwdVisible
                        if (pwdVisible) {
                            // A null transformation method shows the characters as typed.
                            etPassword.transformationMethod = null
                            ivPwdToggleVisible.setImageResource(R.mipmap.ic_pwd_visible)
                        } else {
                            etPassword.transformationMethod = PasswordTransformationMethod()
                            ivPwdToggleVisible.setImageResource(R.mipmap.ic_pwd_invisible)
                        }
                        // Changing transformationMethod moves the cursor to the start.
                        etPassword.setSelection(etPassword.length())
                    }

                    tvConfirm -> fetchResetPassword()
                }
            }
        }
    }

    /**
     * 设置新密码
     */
    private fun fetchResetPassword() {
        scopeDialog {
            Post<Any>("/api/user/reSetPassword") {
                // This applies the same trim as the enabling check, so the value sent is the value
                // that was validated.
                json("password" to mBind.etPassword.text.toString().trim())
            }.await()
            showToastStyleToSuccess("修改成功")
            // This is reached only after await returns, so a request that fails ends the scope
            // first and the page stays open.
            finish()
        }
    }
}
