/*
 * Login screen that switches a ViewFlipper between four pages. initView creates the one-key auth
 * helper, configures its page, subscribes to the SMS-fallback and WeChat-code events, and chooses
 * the start page. Every login button runs through policyChecked, which carries out the action only
 * once the privacy box is ticked. The fetch methods post to the API on the IO dispatcher; on
 * success they store the user through UserHelper.doLogin and go to the main screen.
 * onekeyLoginError is the shared flag that steers initLoginMethods.
 */
package com.ralbeno.android.login.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.auth.UserInfoBean
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.net.Api
import com.ralbeno.android.databinding.ActivityLoginBinding
import com.ralbeno.android.login.BaseUIConfig
import com.ralbeno.android.login.dialog.PrivacyPolicyDialog
import me.bzcoder.easyglide.EasyGlide.loadImage
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.fields.UserFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 登录页: the ViewFlipper's pages are one-key login, SMS, password and the remembered account.
 */
class LoginActivity : YcBaseActivity<BaseViewModel, ActivityLoginBinding>() {

    /**
     * Assigned first thing in initView, so it must not be read before initView runs.
     */
    lateinit var mPhoneNumberAuthHelper: PhoneNumberAuthHelper

    /**
     * Set only when an SMS-login event arrives. Once true, initLoginMethods skips both the
     * remembered-account page and the one-key page, and nothing here clears it.
     */
    var onekeyLoginError = false

    /** Nothing is read from the check's answer: a failure ends the one-key attempt. */
    class CheckNativeLogin

    override fun showToolBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        // The helper must exist before BaseUIConfig configures its auth page on the next line.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, OnekeyTokenListener(this))
        BaseUIConfig.init(0, this, mPhoneNumberAuthHelper).configAuthPage()
        // Both observers are tied to this activity's lifecycle, so events stop being delivered
        // once it is destroyed.
        LiveEventBus.get<Boolean>(UserFields.ACTION_LOGIN_SMS).observe(this) {
            onekeyLoginError = true
            initLoginMethods()
        }
        LiveEventBus.get<String>(UserFields.ACTION_LOGIN_WX).observe(this) { fetchWechatLogin(it) }
        initLoginMethods()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            // Both one-key buttons first run the native-login check, and only then request the
            // token.
            setOnclick(tvOnekeyLogin, tv2ndOnekey) { policyChecked { checkNativeLogin() } }
            setOnclick(tvSmsLogin) { policyChecked(SendSmsClick(this@LoginActivity)) }
            setOnclick(tvPwdLogin) { policyChecked(PwdLoginClick(this@LoginActivity)) }
            setOnclick(ivSmsWx, ivPwdWx) { policyChecked(WechatLoginClick) }
            setOnclick(tv2ndUsername, iv2ndAvatar) { policyChecked(SecondaryLoginClick(this@LoginActivity)) }
            // Forgot password, skip and the page toggles below bypass the policy check.
            setOnclick(tvPwdForgot) { ForgotPasswordClick(this@LoginActivity)() }
            setOnclick(tvSkip) { GoToMainClick(this@LoginActivity)() }
            setOnclick(tvOnekeyToggleMethods, tv2ndToggleMethods, ivPwdToggleSms) { viewFlipper.displayedChild = PAGE_SMS }
            setOnclick(ivSmsTogglePwd) { viewFlipper.displayedChild = PAGE_PWD }
            setOnclick(tvSmsToggleOnekey, tvPwdToggleOnekey) { viewFlipper.displayedChild = PAGE_ONEKEY }
            setOnclick(ivPwdToggleVisible) {
                // The icon's selected state stands for "password visible" and decides which
                // transformation is applied.
                ivPwdToggleVisible.isSelected = !ivPwdToggleVisible.isSelected
                etPwdPassword.transformationMethod = if (ivPwdToggleVisible.isSelected) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
            }
        }
    }

    /** The remembered account first, then one-key login, or the SMS page once one-key login failed. */
    fun initLoginMethods() {
        val remember = UserHelper.userInfoRemember
        mBind.viewFlipper.displayedChild = when {
            remember != null && !onekeyLoginError -> {
                // A null or empty nickname falls back to the phone number.
                mBind.tv2ndUsername.text = remember.nickname?.ifEmpty { null } ?: remember.phone
                mBind.iv2ndAvatar.loadImage(this, remember.headimg_url)
                PAGE_SECONDARY
            }
            onekeyLoginError -> PAGE_SMS
            else -> PAGE_ONEKEY
        }
    }

    /**
     * When the box is already ticked, the action runs at once. Otherwise agreeing in the dialog
     * ticks the box before running the action, so later clicks skip the dialog.
     */
    private fun policyChecked(action: () -> Unit) {
        if (mBind.rcbPolicy.isChecked) {
            action()
            return
        }
        val dialog = PrivacyPolicyDialog(this)
        dialog.cancelMethod = CheckPolicyDismiss(dialog)
        dialog.agreementMethod = {
            mBind.rcbPolicy.isChecked = true
            dialog.dismiss()
            action()
        }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    private fun checkNativeLogin() {
        scopeDialog {
            // Adding SupervisorJob replaces the parent job, so this request is not a child of the
            // dialog scope; its failure reaches the scope only through await, which stops the
            // token step from running.
            async(Dispatchers.IO + SupervisorJob()) { postCheckNativeLogin(Api.CHECK_NATIVE_LOGIN) }.await()
            OneKeyLoginTokenClick(this@LoginActivity)()
        }
    }

    fun fetchOnekeyLogin(token: String) {
        scopeDialog {
            val bean = async(Dispatchers.IO + SupervisorJob()) {
                postFetchOnekeyLogin(Api.NATIVE_LOGIN, init = OnekeyLoginBodyInit(token))
            }.await().data
            // A null phone in the response is stored as an empty string.
            UserHelper.doLogin(bean.phone ?: "", bean)
            GoToMainClick(this@LoginActivity)()
        }
    }

    fun fetchPwdLogin() {
        scopeDialog {
            val bean = async(Dispatchers.IO + SupervisorJob()) {
                postFetchPwdLogin(Api.ACCOUNT_LOGIN, init = PwdLoginBodyInit(this@LoginActivity))
            }.await().data
            // Password login stores the phone as typed rather than a field from the response.
            UserHelper.doLogin(mBind.etPwdPhone.text.toString(), bean)
            GoToMainClick(this@LoginActivity)()
        }
    }

    fun fetchSMS() {
        // The phone is read before the coroutine starts, so the code page gets the number exactly
        // as it was at click time.
        val phone = mBind.etSmsPhone.text.toString()
        scopeDialog {
            async(Dispatchers.IO + SupervisorJob()) { postFetchSms(Api.SMS_SEND, init = SmsSendBody(this@LoginActivity)) }.await()
            // The code entry screen opens only after the send request succeeds.
            SmsCodeLoginActivity.start(phone)
        }
    }

    fun fetchSecondaryLogin() {
        scopeDialog {
            val bean = async(Dispatchers.IO + SupervisorJob()) {
                secondaryLoginPost(Api.HISTORY_LOGIN) {
                    SecondaryLoginHeaders(this)
                    // The remembered account is identified to the endpoint by
                    // UserHelper.uniqueMark, sent as unique_mark.
                    json("unique_mark" to UserHelper.uniqueMark)
                }
            }.await().data
            UserHelper.doLogin(bean.phone ?: "", bean)
            GoToMainClick(this@LoginActivity)()
        }
    }

    private fun fetchWechatLogin(code: String) {
        scopeDialog {
            val bean = async(Dispatchers.IO + SupervisorJob()) { wechatLoginGet(Api.WX_LOGIN, init = WechatLoginHeaders(code)) }.await()
            // need_bind == 1 sends the user to bind a phone with the WeChat user ID; no login is
            // stored on that path.
            if (bean.need_bind == 1) {
                WxBindPhoneActivity.start(bean.wechat_user_id)
            } else {
                // the user's info (phone, unique mark) comes with the new token, as the other logins bring it
                UserHelper.userToken = bean.token
                val info = Post<UserInfoBean>("/api/user/info").await()
                // copy sets the token on the fetched info to the WeChat login's token before
                // doLogin stores it.
                UserHelper.doLogin(info.phone ?: "", info.copy(token = bean.token))
                GoToMainClick(this@LoginActivity)()
            }
        }
    }

    companion object {
        /**
         * These are ViewFlipper child indices, so they must match the order of its pages in the
         * layout.
         */
        const val PAGE_ONEKEY = 0
        const val PAGE_SMS = 1
        const val PAGE_PWD = 2
        const val PAGE_SECONDARY = 3
    }
}
