/*
 * Click handler that starts password login through fetchPwdLogin.
 */
package com.ralbeno.android.login.activity

internal class PwdLoginClick(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.fetchPwdLogin()

    }
}
