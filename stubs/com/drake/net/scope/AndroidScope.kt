// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Net
import com.drake.net.utils.runMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A coroutine scope for UI work. [launch] runs a block; a failure goes to the [catch] block when one
 * is set, otherwise to [onError]; [finally] blocks run when the block ends in any way. With a
 * [lifecycleOwner] the scope is cancelled at [lifeEvent].
 *
 * Subclasses hook in through [onStart] (before the block), [onError] and [onFinally].
 */
open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> handleError(e) }

    private var catchBlock: (AndroidScope.(Throwable) -> Unit)? = null
    private var finallyBlock: (AndroidScope.(Throwable?) -> Unit)? = null

    init {
        if (lifecycleOwner != null) runMain {
            val lifecycle = lifecycleOwner.lifecycle
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                this@AndroidScope.cancel()
            } else {
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == lifeEvent || event == Lifecycle.Event.ON_DESTROY) {
                            lifecycle.removeObserver(this)
                            this@AndroidScope.cancel()
                        }
                    }
                })
            }
        }
    }

    /** Runs [block] in this scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        onStart()
        val job = launchChild(block)
        job.invokeOnCompletion { e -> onFinally(e) }
        return this
    }

    /** Takes over the errors of this scope. */
    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        catchBlock = block
        return this
    }

    /** Runs after the block, with its error (or cancellation) or null. */
    fun finally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope {
        finallyBlock = block
        return this
    }

    protected open fun onStart() {}

    /** An error no catch block took. */
    protected open fun onError(e: Throwable) {
        Net.debug(e)
    }

    protected open fun onFinally(e: Throwable?) {
        finallyBlock?.invoke(this, e)
    }

    private fun handleError(e: Throwable) {
        val block = catchBlock
        if (block != null) block(e) else onError(e)
    }
}

/** The coroutines library's launch, which AndroidScope's own launch would otherwise hide. */
private fun CoroutineScope.launchChild(block: suspend CoroutineScope.() -> Unit) = launch(block = block)
