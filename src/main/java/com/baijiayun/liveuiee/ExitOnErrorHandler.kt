/*
 * Acts as a scope error callback that toasts the failure's message, then opens the activity's exit
 * dialog.
 */
package com.baijiayun.liveuiee

import com.drake.net.scope.AndroidScope
import com.hjq.toast.Toaster

class ExitOnErrorHandler(
    private val activity: LiveEERoomActivity

) :(AndroidScope,Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, errorThrowable: Throwable) {
        Toaster.show(errorThrowable.message)
        activity.showExitDialog()
    }
}
