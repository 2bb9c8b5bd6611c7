/*
 * Asks the activity's phone-number auth helper for a one-key login token.
 */
package com.ralbeno.android.login.activity

internal class OneKeyLoginTokenClick(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.mPhoneNumberAuthHelper.getLoginToken(activity, 5000)
    }
}
