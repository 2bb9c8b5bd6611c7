// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.scope

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import kotlinx.coroutines.cancel

/**
 * A [NetCoroutineScope] that shows NetConfig.dialogFactory's dialog while its block runs; cancelling
 * the dialog cancels the scope.
 */
open class DialogCoroutineScope(
    private val activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner = activity
) : NetCoroutineScope(lifecycleOwner) {

    private var dialog: Dialog? = null

    override fun onStart() {
        if (activity.isFinishing) return
        dialog = NetConfig.dialogFactory?.invoke(activity)?.apply {
            setOnCancelListener { this@DialogCoroutineScope.cancel() }
            show()
        }
    }

    override fun onFinally(e: Throwable?) {
        dialog?.takeIf { it.isShowing && !activity.isDestroyed }?.dismiss()
        dialog = null
        super.onFinally(e)
    }
}
