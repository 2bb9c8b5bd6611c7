// Stand-in for drake StateLayout (com.drake.statelayout), not served by the registry: only the members this app calls.
package com.drake.statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** App-wide defaults for every [StateLayout]. */
object StateConfig {

    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    var errorLayout: Int = View.NO_ID

    @LayoutRes
    var loadingLayout: Int = View.NO_ID

    internal var retryIds: IntArray = IntArray(0)
    internal var errorBlock: (View.(Any?) -> Unit)? = null

    /** Views with these ids in the empty and error layouts retry: they show loading and refresh. */
    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }

    /** Runs on the error view each time a layout without its own [StateLayout.onError] shows an error. */
    fun onError(block: View.(tag: Any?) -> Unit) {
        errorBlock = block
    }
}
