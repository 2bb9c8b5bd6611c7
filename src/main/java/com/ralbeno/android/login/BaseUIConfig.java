/*
 * Base for auth page layouts: the constructor keeps the activity, its application context and the
 * PhoneNumberAuthHelper, and stores the screen width and height in dp so subclasses can size views
 * in dp. Subclasses fill in configAuthPage and may override the empty onResume, and the static
 * init factory picks the concrete layout.
 */
package com.ralbeno.android.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dylanc.longan.DimensionsKt;
import com.lxj.xpopup.util.XPopupUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig {

    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    /**
     * Returns a new DialogPortConfig on each call; cfgType does not change which class is built.
     */
    public static BaseUIConfig init(int cfgType, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new DialogPortConfig(activity, authHelper);
    }

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
        mScreenWidthDp = DimensionsKt.pxToDp(XPopupUtils.getScreenWidth(mContext));
        mScreenHeightDp = DimensionsKt.pxToDp(XPopupUtils.getScreenHeight(mContext));
    }

    public abstract void configAuthPage();

    public void onResume() {

    }

    // 这里的布局结合屏幕密度进行自适应
    protected View initSwitchView(int btnOffsetY) {
        TextView switchView = new TextView(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, XPopupUtils.dp2px(mActivity, 50f));
        // The 50 dp tall text is centred horizontally and gets btnOffsetY dp as both its top and
        // bottom margin, so in a RelativeLayout its top edge sits that far below the parent's top.
        layoutParams.setMargins(0, XPopupUtils.dp2px(mContext, btnOffsetY), 0, XPopupUtils.dp2px(mContext, btnOffsetY));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText("使用其他号码登录");
        switchView.setTextColor(Color.parseColor("#999999"));
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchView.setLayoutParams(layoutParams);
        return switchView;
    }

}
