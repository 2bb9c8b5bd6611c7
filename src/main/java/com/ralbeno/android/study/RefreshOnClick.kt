/*
 * Click handler that calls autoRefresh on the fragment's page view, whichever view was clicked.
 */
package com.ralbeno.android.study

import android.view.View

class RefreshOnClick(private val fragment: StudyFragment) : (View) -> Unit by {
    fragment.mBind.page.autoRefresh()
}
