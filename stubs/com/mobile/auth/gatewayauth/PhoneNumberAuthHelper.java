// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service not served by the registry: only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key login without the carrier gateway and without an authorization page. The device's own
 * number is {@link #simPhoneNumber} (null: no SIM). Results go to the TokenResultListener on the
 * main thread as JSON {"code","msg","token"}:
 * <ul>
 * <li>{@link #checkEnvAvailable}: success with {@link ResultCode#CODE_ENV_AVAILABLE}, or failure
 * with {@link ResultCode#CODE_NO_SIM};</li>
 * <li>{@link #getLoginToken}: success with {@link ResultCode#CODE_SUCCESS} and the token
 * {@code "onekey-" + simPhoneNumber}, or failure with {@link ResultCode#CODE_NO_SIM}.</li>
 * </ul>
 */
public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;
    public static final String TOKEN_PREFIX = "onekey-";

    /** The phone number of the device's SIM; null means there is none. Set by tests. */
    public static volatile String simPhoneNumber = null;

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private boolean privacyChecked;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper, now reporting to {@code listener}. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** The app's SDK key; the stand-in does not check it. */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void checkEnvAvailable(int type) {
        String phone = simPhoneNumber;
        if (phone != null) report(true, ResultCode.CODE_ENV_AVAILABLE, "one-key login available", null);
        else report(false, ResultCode.CODE_NO_SIM, "no SIM card", null);
    }

    public void getLoginToken(Context context, int timeout) {
        String phone = simPhoneNumber;
        if (phone != null) report(true, ResultCode.CODE_SUCCESS, "success", TOKEN_PREFIX + phone);
        else report(false, ResultCode.CODE_NO_SIM, "no SIM card", null);
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    /** The privacy check box state set through AuthUIConfig (unchecked until then). */
    public boolean queryCheckBoxIsChecked() {
        return privacyChecked;
    }

    /** Clicks on the authorization page; with no page there are none. */
    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        privacyChecked = config != null && config.privacyState;
    }

    // Custom views and layouts of the authorization page: there is no page, so nothing to keep.

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    private void report(boolean success, String code, String msg, String token) {
        final String json;
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) o.put("token", token);
            json = o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final TokenResultListener target = listener;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) target.onTokenSuccess(json);
            else target.onTokenFailed(json);
        });
    }
}
