/*
 * Moves from the login screen to the main screen, then finishes the login activity so back
 * navigation does not return to it.
 */
package com.ralbeno.android.login.activity

import android.content.Intent

import androidx.core.os.bundleOf

import com.ralbeno.android.MainActivity

internal class GoToMainClick(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        val bundle = bundleOf()
        val intent = Intent(activity, MainActivity::class.java).putExtras(bundle)
        activity.startActivity(intent)
        activity.finish()
    }
}
