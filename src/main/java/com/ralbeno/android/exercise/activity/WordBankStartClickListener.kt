/*
 * Opens the word bank screen on every click, ignoring the clicked view.
 */
package com.ralbeno.android.exercise.activity

import android.view.View

internal class WordBankStartClickListener: View.OnClickListener {

    override fun onClick(v: View?) {
        WordBankActivity.start()
    }

}
