/*
 * Builds the one-key login dialog for the phone-number auth SDK. configAuthPage installs a
 * listener for SDK UI events and clears custom views registered earlier. It then registers a
 * switch-to-SMS text view, an XML dialog layout with a close button, and a full AuthUIConfig sized
 * from the screen dimensions stored by BaseUIConfig. Every closing path calls
 * mAuthHelper.quitLoginPage: the three back-related codes also finish mActivity, while the close
 * button and the SMS switch leave it open.
 */
package com.ralbeno.android.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.hjq.toast.Toaster;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.ralbeno.android.R;
import com.ralbeno.android.common.net.Api;
import com.ralbeno.common.fields.UserFields;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogPortConfig extends BaseUIConfig {

    private final String TAG = "DialogPortConfig";

    public DialogPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // The SDK reports each UI event as a code plus an optional JSON payload. Only the
        // checkbox, protocol and login-button cases read the payload, and the three back-related
        // codes close both the page and the host activity.
        AuthUIControlClickListener authUIControlClickListener = new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                JSONObject jsonObj;
                try {
                    // An empty payload leaves jsonObj null, while malformed JSON falls back to an
                    // empty object, on which optBoolean returns false and optString returns an
                    // empty string.
                    if (!TextUtils.isEmpty(jsonString)) {
                        jsonObj = new JSONObject(jsonString);
                    } else {
                        jsonObj = null;
                    }
                } catch (JSONException e) {
                    jsonObj = new JSONObject();
                }

                switch (code) {
                    case "700001":
                        // 切换其他登录方式
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700003":
                        // checkbox状态发生变化
                        Log.e(TAG, "checkbox状态变为" + jsonObj.optBoolean("isChecked"));
                        break;
                    case "700004":
                        // 协议点击
                        Log.e(TAG, "点击协议，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
                        break;
                    case "700002":
                        // 点击登录按钮
                        boolean checkBoxState = jsonObj.optBoolean("isChecked");
                        if (!checkBoxState) {
                            // 为false表示还未选中勾选框
                            Toaster.show("同意服务条款才可以登录");
                        }
                        break;
                    case "700000":
                        // 默认返回
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // The SDK page is closed first, then the hosting activity is finished so
                        // the user leaves the login flow; codes 700010 and 700011 repeat the same
                        // pair.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700010":
                        // 用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        // 用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    default:
                        // 其他事件回调
                        break;
                }
            }
        };

        // 设置授权页点击事件监听回调接口
        mAuthHelper.setUIClickListener(authUIControlClickListener);

        // 清除自定义授权页view
        mAuthHelper.removeAuthRegisterXmlConfig();
        // Removing every kind of registered custom view and XML config means a repeated
        // configAuthPage call replaces the views registered below rather than adding to them.
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();

        // 这里的单位都是dp
        int dialogWidth = (int) (mScreenWidthDp * 0.8f);
        // Sizes are in dp: the dialog takes 80% of the screen width and 58% of the screen height
        // minus 50, and margin is one tenth of that height, truncated. For a 360 x 640 dp screen
        // the width is 288, the height is (int)371.2 - 50 = 321 and the margin is 32. The switch
        // view offset is then (int)(32*5.5) = 176. The login button sits at 128, with height 38
        // and width 258, the slogan at 102 and the number field at 37.
        int dialogHeight = (int) (mScreenHeightDp * 0.58f) - 50;
        int margin = dialogHeight / 10; // 以1/10的弹窗高度作为布局单位

        // 添加切换其他号码登录的自定义控件
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView((int) (margin * 5.5)))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Posts true on the UserFields.ACTION_LOGIN_SMS channel so any observer
                        // can switch to SMS login, then closes the auth page without finishing
                        // mActivity.
                        LiveEventBus.get(UserFields.ACTION_LOGIN_SMS).post(true);
                        mAuthHelper.quitLoginPage();
                    }
                }).build());

        // 添加自定义的弹窗布局，点击关闭按钮退出授权页
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.dialog_onekey_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // findViewById on the delegate looks inside the inflated
                        // dialog_onekey_login layout. The close button only quits the auth page
                        // and, unlike the back codes, leaves mActivity running.
                        View closeView = findViewById(R.id.btn_close);
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build());

        // The privacy line shows the prefix text, then the privacy policy and user agreement pages
        // built on Api.HOST, and setPrivacyOperatorIndex(2) puts the operator agreement third. The
        // number field, login button and slogan offsets and the button height come from margin, so
        // they scale with the dialog height computed above. The button width takes off the 15 dp
        // left and right margins, 30 in total. The privacy alert is given the same width and
        // height as the dialog.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 通用
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne("《隐私政策》", Api.HOST + "/api/treaty/detail?id=2")
                .setAppPrivacyTwo("《用户协议》", Api.HOST + "/api/treaty/detail?id=3")
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#2A76FF"))
                .setPrivacyConectTexts(new String[]{"", "和"})
                .setPrivacyOperatorIndex(2) // 运营商协议排在第三位
                .setPrivacyTextSizeDp(12)
                .setProtocolGravity(Gravity.START)
                .setPrivacyOffsetY_B(12)
                .setPrivacyState(true)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setDialogBottom(false)
                .setLogBtnToastHidden(true) // 隐藏错误toast
                .setProtocolAction("com.ralbeno.android.protocolWeb")
                .setPackageName("com.ralbeno.android")

                // 标题栏
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.BLUE)

                // logo部分
                .setLogoOffsetY(0)
                .setLogoWidth(42)
                .setLogoHeight(42)

                // 手机号码栏
                .setNumFieldOffsetY(margin + 5)
                .setNumberSizeDp(26)

                // 登录按钮栏
                .setLogBtnWidth(dialogWidth - 30)
                .setLogBtnMarginLeftAndRight(15)
                .setLogBtnHeight((int) (margin * 1.2))
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnOffsetY(margin * 4) // 4/10的高度

                // slogan
                .setSloganText("未注册的手机号登录成功后将自动注册")
                .setSloganTextColor(Color.parseColor("#2A76FF"))
                .setSloganOffsetY((int) (margin * 3.2))
                .setSloganTextSizeDp(11)

                // 页面背景
                .setPageBackgroundPath("dialog_page_background")
                .setAuthPageActIn("in_activity","out_activity")
                .setAuthPageActOut("in_activity","out_activity")

                // 隐私协议
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setTapAuthPageMaskClosePage(false)

                // 隐私协议确认弹窗
                .setPrivacyAlertIsNeedShow(false)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertOneColor(Color.BLUE)
                .setPrivacyAlertTwoColor(Color.BLACK)
                .setPrivacyAlertThreeColor(Color.GRAY)
                .setPrivacyAlertOperatorColor(Color.RED)
                .setPrivacyAlertWidth(dialogWidth)
                .setPrivacyAlertHeight(dialogHeight)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.GREEN)
                .setPrivacyAlertContentBaseColor(Color.GRAY)
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(30)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .create()
        );
    }
}
