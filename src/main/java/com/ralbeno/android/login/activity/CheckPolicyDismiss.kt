/*
 * Wraps the privacy policy dialog as a no-argument callback that dismisses it when invoked.
 */
package com.ralbeno.android.login.activity

import com.ralbeno.android.login.dialog.PrivacyPolicyDialog

internal class CheckPolicyDismiss constructor(private val dialog: PrivacyPolicyDialog) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
