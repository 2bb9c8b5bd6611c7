// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service not served by the registry: only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A custom view for the authorization page (which the stand-in never shows). */
public class AuthRegisterViewConfig {

    private AuthRegisterViewConfig() {
    }

    public static class Builder {
        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
