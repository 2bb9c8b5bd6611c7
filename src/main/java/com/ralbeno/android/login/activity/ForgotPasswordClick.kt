/*
 * Opens the forgot-password screen from the login activity with an empty extras bundle, without
 * finishing the login activity.
 */
package com.ralbeno.android.login.activity

import android.content.Intent

import androidx.core.os.bundleOf

internal class ForgotPasswordClick(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        val bundle = bundleOf()
        val intent = Intent(activity, ForgotPasswordActivity::class.java).putExtras(bundle)
        activity.startActivity(intent)
    }
}
