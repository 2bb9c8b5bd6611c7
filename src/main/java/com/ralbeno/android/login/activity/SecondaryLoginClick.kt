/*
 * Click handler that starts the activity's secondary login request.
 */
package com.ralbeno.android.login.activity

internal class SecondaryLoginClick(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.fetchSecondaryLogin()
    }
}
