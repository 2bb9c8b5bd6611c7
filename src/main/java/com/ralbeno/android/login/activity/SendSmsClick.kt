/*
 * Click handler that requests an SMS code through fetchSMS.
 */
package com.ralbeno.android.login.activity

internal class SendSmsClick(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.fetchSMS()
    }
}
