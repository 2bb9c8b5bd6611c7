/*
 * Runs a phone-based password reset and ends by logging the user in. A valid phone number leads to
 * a registration check and an SMS code request; a completed code is verified for a temporary
 * token; the new password is posted with that token. Calls must come in the order fetchSmsSend,
 * handleSmsSent, fetchVerifyCode, fetchSetPassword, because each step sets the flipper child or
 * verifyToken that the next one relies on. The state they share is verifyToken, pwdVisible and the
 * flipper's displayed child, all kept on this activity.
 */
package com.ralbeno.android.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ActivityUtils
import com.drake.net.Post
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.ResponseException
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.startActivity
import com.dylanc.longan.startCountDown
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.ralbeno.android.MainActivity
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.auth.UserInfoBean
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.custom.authCodeEditText.SeparatedEditText
import com.ralbeno.android.databinding.ActivityForgotPasswordBinding
import com.ralbeno.android.login.entity.CheckIsRegister
import com.ralbeno.android.login.entity.ResetPasswordParam
import com.ralbeno.android.login.entity.SmsSendParam
import com.ralbeno.android.login.entity.SmsVerify
import com.ralbeno.android.login.entity.VerifyCodeLoginParam
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.isPasswordValid
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toJsonBody
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ui.CommonConfirmCancelDialog

/**
 * Forgot-password flow over one ViewFlipper: phone entry, SMS code entry (child 1), then new
 * password (child 2). verifyToken carries the result of step 1 into step 2.
 */
class ForgotPasswordActivity : YcBaseActivity<BaseViewModel, ActivityForgotPasswordBinding>() {
    /**
     * ViewFlipper child indexes: 1 is the SMS code page and 2 is the new password page; the phone
     * page is never referenced by a constant.
     */
    companion object {
        private const val STEP_SMS_SEND = 1
        private const val STEP_SET_PWD = 2
    }

    /**
     * Holds whether the password field shows plain text. It starts false and is flipped on each
     * tap of the eye icon.
     */
    private var pwdVisible = false


    override fun initView(savedInstanceState: Bundle?) {
        // Sets dark status bar icons and a white navigation bar, and moves the title bar below the
        // status bar.
        immersionBar {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.titleBar)
        }
        mBind.titleBar.initBack(titleStr = "", onLeftClick = { finish() })
        // Back from the password page returns to the code page and clears the password, which
        // re-runs the password watcher. Back from any other page, the code page included, closes
        // the activity rather than returning to phone entry.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    if (mBind.viewFlipper.displayedChild == STEP_SET_PWD) {
                        mBind.etPwdPassword.setText("")
                        mBind.viewFlipper.displayedChild = STEP_SMS_SEND
                    } else {
                        finish()
                    }
                }
            })
        // The left button is sent through the back dispatcher, so it follows the same step-aware
        // rule as the system back key.
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressedDispatcher.onBackPressed()
            }

        })
        // Stays disabled until the phone watcher below sees a valid number.
        mBind.tvPhoneGetSms.isEnabled = false
        mBind.etSmsPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // A number counts as valid only if it starts with "1" and has exactly 11 characters.
            // For example, "2..." shows the tip at once, and "1380000" clears the tip but leaves
            // the button disabled. Empty input clears the tip and disables the button.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val phone = s.toString()
                    val isValid = phone.startsWith("1")
                    if (s.isNotEmpty() && !isValid) {
                        mBind.tvPhoneTips.text = "请输入正确的手机号"
                    } else {
                        mBind.tvPhoneTips.text = ""
                    }
                    mBind.tvPhoneGetSms.isEnabled = isValid && s.length == 11
                }
            }
        })
        mBind.etSmsCode.setTextChangedListener(object :
            SeparatedEditText.TextChangedListener {
            // Clears a previous verify error once fewer than 4 characters remain, so a stale
            // message goes away while the user retypes.
            override fun textChanged(changeText: CharSequence) {
                if (changeText.toString().length < 4) {
                    mBind.tvSmsError.text = ""
                }
            }

            // Verification starts automatically when the separated input reports it is full; there
            // is no submit button for this step.
            override fun textCompleted(text: CharSequence) {
                fetchVerifyCode(text.toString())
            }

        })
        mBind.etPwdPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mBind.tvPwdLogin.isEnabled = s.toString().isPasswordValid()
                }
            }
        })
    }

    override fun onBindViewClick() {
        setOnclick(
            mBind.tvPhoneGetSms,
            mBind.tvSmsRegain,
            mBind.ivPwdToggleVisible,
            mBind.tvPwdLogin,
        ) {
            // Both the first send and "get again" take the full fetchSmsSend path, registration
            // check included.
            if (it == mBind.tvPhoneGetSms || it == mBind.tvSmsRegain) {
                fetchSmsSend()
            } else if (it == mBind.ivPwdToggleVisible) {
                pwdVisible = !pwdVisible
                if (pwdVisible) {
                    // A null transformation shows plain text. After each swap the cursor is moved
                    // back to the end of the text.
                    mBind.etPwdPassword.transformationMethod = null
                    mBind.etPwdPassword.setSelection(mBind.etPwdPassword.length())
                    mBind.ivPwdToggleVisible.setImageResource(R.mipmap.ic_pwd_visible)
                } else {
                    mBind.etPwdPassword.transformationMethod = PasswordTransformationMethod()
                    mBind.etPwdPassword.setSelection(mBind.etPwdPassword.length())
                    mBind.ivPwdToggleVisible.setImageResource(R.mipmap.ic_pwd_invisible)
                }

            } else if (it == mBind.tvPwdLogin) {
                fetchSetPassword()
            }
        }
    }

    var verifyToken: String = ""

    /**
     * The number is read from the field again for each request, so all calls use its current text.
     * If the account is not registered (is_register is not "1"), a confirm dialog is shown. Only
     * on confirm is the SMS sent, in a separate scope with its own error handler, because the
     * outer scope has already finished by then. Cancel simply closes the dialog.
     */
    private fun fetchSmsSend() {
        scopeDialog {
            Post<CheckIsRegister>("/api/login/checkIsRegister") {
                json("phone" to mBind.etSmsPhone.text.toString())
            }.await().let {
                if (it.is_register != "1") {
                    val dialog = CommonConfirmCancelDialog(
                        this@ForgotPasswordActivity,
                        subTitle = "当前账号未注册，是否立即注册并进行密码修改？",
                    )
                    dialog.confirmMethod = {
                        dialog.dismiss()
                        scopeDialog {
                            val info =
                                Post<Any>("/api/sms/send") {
                                    setBody(
                                        SmsSendParam(
                                            phone = mBind.etSmsPhone.text.toString()
                                        ).toJsonBody()
                                    )
                                }.await()
                            Toaster.show(info)
                            handleSmsSent(mBind.etSmsPhone.text.toString())
                        }.catch {
                            mBind.tvPhoneTips.text =
                                (if (it is HttpFailureException) "网络错误" else it.message)
                        }
                    }
                    dialog.cancelMethod = {
                        dialog.dismiss()
                    }
                    XPopup.Builder(this@ForgotPasswordActivity)
                        .asCustom(dialog)
                        .show()
                } else {
                    // The registered path sends the SMS inside the same scope, so its failures
                    // reach the outer catch below.
                    val info = Post<Any>("/api/sms/send") {
                        setBody(
                            SmsSendParam(
                                phone = mBind.etSmsPhone.text.toString()
                            ).toJsonBody()
                        )
                    }.await()
                    Toaster.show(info)
                    handleSmsSent(mBind.etSmsPhone.text.toString())
                }
            }
        }.catch { e ->
            when (e) {
                is HttpFailureException -> {
                    mBind.tvPhoneTips.text = "网络错误"
                }
                else -> {
                    mBind.tvPhoneTips.text = e.message
                }
            }

        }
    }

    /**
     * Sends the phone number and the code with any "token" header removed from this request. A
     * non-empty temporary_token is stored and opens the password page. An empty or missing one
     * resets verifyToken, shows an error and calls showError on the code input.
     */
    private fun fetchVerifyCode(code: String) {
        scopeDialog {
            Post<SmsVerify>("/api/sms/verify") {
                removeHeader("token")
                setBody(
                    VerifyCodeLoginParam(
                        phone = mBind.etSmsPhone.text.toString(),
                        verify_code = code
                    ).toJsonBody()
                )
            }.await().run {
                if (temporary_token.isNullOrEmpty()) {
                    verifyToken = ""
                    mBind.tvSmsError.text = "未知错误"
                    mBind.etSmsCode.showError()
                } else {
                    verifyToken = temporary_token ?: ""
                    mBind.viewFlipper.displayedChild = STEP_SET_PWD
                }
            }
        }.catch { e ->
            when (e) {
                is HttpFailureException -> {
                    mBind.tvSmsError.text = "网络错误"
                }
                else -> {
                    mBind.tvSmsError.text = (e.message)
                }
            }
            mBind.etSmsCode.showError()
        }
    }

    /**
     * The trimmed password and verifyToken go in the body; the push token and device id go in
     * headers. On success the user is logged in with the returned data, every other activity
     * except SmsCodeLoginActivity is finished, MainActivity is started, and this screen closes.
     */
    private fun fetchSetPassword() {
        scopeDialog {
            Post<ResponseWithData<UserInfoBean>>("/api/login/resetPassword") {
                setHeader("login-device", "android")
                setHeader(
                    "device-token", UserHelper.pushToken
                )
                setHeader(
                    "device-uuid", UserHelper.deviceId
                )
                setBody(
                    ResetPasswordParam(
                        phone = mBind.etSmsPhone.text.toString(),
                        password = mBind.etPwdPassword.text.toString().trim(),
                        temporary_key = verifyToken
                    ).toJsonBody()
                )
            }.await().run {
                UserHelper.doLogin(mBind.etSmsPhone.text.toString(), this.data)
                ActivityUtils.finishOtherActivities(SmsCodeLoginActivity::class.java)
                startActivity<MainActivity> { }
                finish()
            }
        }.catch { e ->
            if (e is ResponseException) {
                if (e.tag == "-2") {
                    mBind.tvSmsError.text = e.message
                    mBind.etSmsCode.showError()
                }
                Toaster.show(e.message)
            } else {
                Toaster.show("网络错误")
            }
        }
    }


    override fun showToolBar() = false

    override fun shouldHideKeyboardTouchOutside() = true

    /**
     * Shows the SMS code page and starts a 60-second countdown on its label. It is called by both
     * send paths in fetchSmsSend once the send request returns without an error.
     */
    fun handleSmsSent(phone: String) {
        // "Get again" stays hidden for the 60-second countdown. It reappears when the countdown
        // ends, and tapping it runs fetchSmsSend again, including the registration check.
        mBind.viewFlipper.displayedChild = STEP_SMS_SEND
        mBind.tvSmsRegain.gone()
        mBind.tvSmsSendPhone.text = "验证码已发送至手机"+phone
        mBind.tvSmsCountDown.visible()
        // onTick gets the seconds left and writes them into the label, for example 59 while the
        // countdown is running. onFinish swaps the label for the "get again" button.
        mBind.tvSmsCountDown.startCountDown(this, 60, onTick = { secondsUntilFinished ->
            mBind.tvSmsCountDown.text = "重新获取（${secondsUntilFinished}S）"
        }, onFinish = {
            mBind.tvSmsRegain.visible()
            mBind.tvSmsCountDown.gone()
        })
    }
}
