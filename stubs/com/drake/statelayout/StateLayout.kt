// Stand-in for drake StateLayout (com.drake.statelayout), not served by the registry: only the members this app calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout that shows either its content (the children it was given) or one of the loading,
 * empty and error views, inflated on first use from [StateConfig]'s layouts.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status = Status.CONTENT
        private set

    /** True once the content has been shown. */
    var loaded = false
        private set

    /** This layout's empty view, in place of [StateConfig.emptyLayout]; set before it is first shown. */
    var emptyLayout: Int = View.NO_ID

    private val stateViews = HashMap<Status, View>()
    private var emptyBlock: (View.(Any?) -> Unit)? = null
    private var errorBlock: (View.(Any?) -> Unit)? = null
    private var refreshBlock: (StateLayout.(Any?) -> Unit)? = null

    /** Runs on the empty view each time it is shown, with the tag given to [showEmpty]. */
    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        emptyBlock = block
        return this
    }

    /** [onEmpty] for a block that takes this layout as a parameter instead of a receiver. */
    @JvmName("onEmptyWithLayout")
    fun onEmpty(block: (layout: StateLayout, tag: Any?) -> Unit): StateLayout {
        emptyBlock = { tag -> block(this@StateLayout, tag) }
        return this
    }

    /** Runs on the error view each time it is shown, in place of [StateConfig.onError]. */
    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        errorBlock = block
        return this
    }

    /** The loader, run by [showLoading], [refresh] and the retry views. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        refreshBlock = block
        return this
    }

    fun showContent() {
        show(Status.CONTENT)
        loaded = true
    }

    fun showEmpty(tag: Any? = null) {
        val view = show(Status.EMPTY) ?: return
        bindRetry(view)
        emptyBlock?.invoke(view, tag)
    }

    fun showError(tag: Any? = null) {
        val view = show(Status.ERROR) ?: return
        bindRetry(view)
        (errorBlock ?: StateConfig.errorBlock)?.invoke(view, tag)
    }

    /** Shows the loading view and, with [refresh], runs the [onRefresh] loader. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show(Status.LOADING)
        if (refresh) refreshBlock?.invoke(this, tag)
    }

    /** Reloads: quietly over content already shown, otherwise through [showLoading]. */
    fun refresh() {
        if (loaded && status == Status.CONTENT) refreshBlock?.invoke(this, null) else showLoading()
    }

    private fun bindRetry(view: View) {
        StateConfig.retryIds.forEach { id -> view.findViewById<View>(id)?.setOnClickListener { showLoading() } }
    }

    /** Makes [target]'s view the only visible child; returns it (null for content or a missing layout). */
    private fun show(target: Status): View? {
        status = target
        val shown = if (target == Status.CONTENT) null else stateView(target)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (target == Status.CONTENT) !stateViews.containsValue(child) else child === shown
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
        return shown
    }

    private fun stateView(target: Status): View? {
        stateViews[target]?.let { return it }
        val layout = when (target) {
            Status.EMPTY -> if (emptyLayout != View.NO_ID) emptyLayout else StateConfig.emptyLayout
            Status.ERROR -> StateConfig.errorLayout
            Status.LOADING -> StateConfig.loadingLayout
            Status.CONTENT -> View.NO_ID
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[target] = view
        return view
    }
}
