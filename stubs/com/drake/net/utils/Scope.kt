// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.drake.net.scope.DialogCoroutineScope
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.scope.PageCoroutineScope
import com.drake.net.scope.StateCoroutineScope
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineScope

/** A scope bound to nothing; errors are only logged. */
fun scope(block: suspend CoroutineScope.() -> Unit): AndroidScope = AndroidScope().launch(block)

/** A scope bound to nothing; errors go to NetConfig.errorHandler. */
fun scopeNet(block: suspend CoroutineScope.() -> Unit): AndroidScope = NetCoroutineScope().launch(block)

/** A scope cancelled when this owner is destroyed; errors go to NetConfig.errorHandler. */
fun LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    NetCoroutineScope(this).launch(block)

/** Shows the loading dialog while [block] runs; cancelled with the activity. */
fun FragmentActivity.scopeDialog(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    DialogCoroutineScope(this).launch(block)

/** Shows the loading dialog over the fragment's activity while [block] runs; cancelled with the fragment. */
fun Fragment.scopeDialog(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    DialogCoroutineScope(requireActivity(), this).launch(block)

/** A scope driving this StateLayout's error and content states. */
fun StateLayout.scope(block: suspend CoroutineScope.() -> Unit): AndroidScope = StateCoroutineScope(this).launch(block)

/** A scope finishing this PageRefreshLayout's refresh or load-more and showing its errors. */
fun PageRefreshLayout.scope(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    PageCoroutineScope(this).launch(block)

/** Same as the scope's own catch. */
fun AndroidScope.catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope = catch(block)

/** The activity (or other lifecycle owner) this view's context belongs to, if any. */
internal fun View.lifecycleOwner(): LifecycleOwner? {
    var context: Context? = context
    while (context != null) {
        if (context is LifecycleOwner) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}
