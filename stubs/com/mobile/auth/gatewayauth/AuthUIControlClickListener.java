// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service not served by the registry: only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
