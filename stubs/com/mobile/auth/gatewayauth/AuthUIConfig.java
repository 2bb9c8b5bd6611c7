// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service not served by the registry: only the members this app calls.
package com.mobile.auth.gatewayauth;

/**
 * Look of the authorization page. The stand-in shows no page, so only the privacy check box
 * state is kept (queryCheckBoxIsChecked reports it); the other settings are accepted and dropped.
 */
public class AuthUIConfig {

    final boolean privacyState;

    private AuthUIConfig(boolean privacyState) {
        this.privacyState = privacyState;
    }

    public static class Builder {
        private boolean privacyState;

        /**
         * The only setting this stub keeps: it is carried into the built config, and
         * PhoneNumberAuthHelper then reports it from queryCheckBoxIsChecked. In the real SDK this
         * value is only the box's initial state on the authorization page, which the user can
         * toggle, and queryCheckBoxIsChecked gives the current state.
         */
        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public Builder setPrivacyBefore(String a) {
            return this;
        }

        public Builder setAppPrivacyOne(String a, String b) {
            return this;
        }

        public Builder setAppPrivacyTwo(String a, String b) {
            return this;
        }

        public Builder setAppPrivacyColor(int a, int b) {
            return this;
        }

        public Builder setPrivacyConectTexts(String[] a) {
            return this;
        }

        public Builder setPrivacyOperatorIndex(int a) {
            return this;
        }

        public Builder setPrivacyTextSizeDp(int a) {
            return this;
        }

        public Builder setProtocolGravity(int a) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int a) {
            return this;
        }

        public Builder setNavHidden(boolean a) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean a) {
            return this;
        }

        public Builder setNavReturnHidden(boolean a) {
            return this;
        }

        public Builder setDialogBottom(boolean a) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean a) {
            return this;
        }

        public Builder setProtocolAction(String a) {
            return this;
        }

        public Builder setPackageName(String a) {
            return this;
        }

        public Builder setNavColor(int a) {
            return this;
        }

        public Builder setWebNavColor(int a) {
            return this;
        }

        public Builder setLogoOffsetY(int a) {
            return this;
        }

        public Builder setLogoWidth(int a) {
            return this;
        }

        public Builder setLogoHeight(int a) {
            return this;
        }

        public Builder setNumFieldOffsetY(int a) {
            return this;
        }

        public Builder setNumberSizeDp(int a) {
            return this;
        }

        public Builder setLogBtnWidth(int a) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int a) {
            return this;
        }

        public Builder setLogBtnHeight(int a) {
            return this;
        }

        public Builder setLogBtnTextSizeDp(int a) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String a) {
            return this;
        }

        public Builder setLogBtnOffsetY(int a) {
            return this;
        }

        public Builder setSloganText(String a) {
            return this;
        }

        public Builder setSloganTextColor(int a) {
            return this;
        }

        public Builder setSloganOffsetY(int a) {
            return this;
        }

        public Builder setSloganTextSizeDp(int a) {
            return this;
        }

        public Builder setPageBackgroundPath(String a) {
            return this;
        }

        public Builder setAuthPageActIn(String a, String b) {
            return this;
        }

        public Builder setAuthPageActOut(String a, String b) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String a) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String a) {
            return this;
        }

        public Builder setDialogWidth(int a) {
            return this;
        }

        public Builder setDialogHeight(int a) {
            return this;
        }

        public Builder setTapAuthPageMaskClosePage(boolean a) {
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean a) {
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean a) {
            return this;
        }

        public Builder setPrivacyAlertMaskIsNeedShow(boolean a) {
            return this;
        }

        public Builder setPrivacyAlertAlignment(int a) {
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertOneColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertTwoColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertThreeColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertOperatorColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertWidth(int a) {
            return this;
        }

        public Builder setPrivacyAlertHeight(int a) {
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] a) {
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int a) {
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int a) {
            return this;
        }

        public Builder setPrivacyAlertContentColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int a) {
            return this;
        }

        public Builder setPrivacyAlertContentAlignment(int a) {
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int a) {
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int a) {
            return this;
        }

        public Builder setPrivacyAlertBtnTextColorPath(String a) {
            return this;
        }

        public Builder setPrivacyAlertEntryAnimation(String a) {
            return this;
        }

        public Builder setPrivacyAlertExitAnimation(String a) {
            return this;
        }

        /**
         * A builder on which setPrivacyState was never called yields false, so the helper then
         * reports an unchecked box.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig(privacyState);
        }
    }
}
