// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service not served by the registry: only the members this app calls.
package com.mobile.auth.gatewayauth;

/** The result codes this stand-in reports. */
public final class ResultCode {
    /** A token was obtained. */
    public static final String CODE_SUCCESS = "600000";
    /** The environment check passed: one-key login can be used. */
    public static final String CODE_ENV_AVAILABLE = "600024";
    /** No SIM / no mobile number: one-key login is unavailable. */
    public static final String CODE_NO_SIM = "600008";

    private ResultCode() {
    }
}
