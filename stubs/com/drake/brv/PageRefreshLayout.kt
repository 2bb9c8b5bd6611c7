// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * A SmartRefreshLayout that loads a list page by page. Its content is wrapped in a [StateLayout]
 * (loading, empty and error views from StateConfig). Pull-to-refresh, [refresh] and [showLoading]
 * run the [onRefresh] loader with [index] back at [startIndex]; loading more runs it with the
 * [index] that [addData] advanced.
 */
class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /** The page the loader should fetch: [startIndex] on refresh, one more after each [addData]. */
    var index = startIndex

    private val stateLayout = StateLayout(context)
    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadFinished = false

    init {
        setOnRefreshListener { refresh() }
        setOnLoadMoreListener { load() }
        stateLayout.onRefresh { this@PageRefreshLayout.refresh() }
    }

    /** Wraps the content child in the state layout before SmartRefreshLayout looks for its content. */
    override fun onFinishInflate() {
        val content = (0 until childCount).map(::getChildAt).firstOrNull { it !is RefreshComponent }
        if (content != null) {
            val position = indexOfChild(content)
            val params = content.layoutParams
            removeViewAt(position)
            stateLayout.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(stateLayout, position, params)
        }
        super.onFinishInflate()
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout.onEmpty(block)
        return this
    }

    /** Runs the loader for the first page, leaving the current view in place. */
    fun refresh() {
        index = startIndex
        load()
    }

    private fun load() {
        loadFinished = false
        refreshBlock?.invoke(this)
    }

    /** Shows the loading view and, with [refresh], loads the first page. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        stateLayout.showLoading(tag, refresh)
    }

    fun showContent(hasMore: Boolean = true) {
        stateLayout.showContent()
        finish(true, hasMore)
    }

    fun showEmpty(tag: Any? = null) {
        stateLayout.showEmpty(tag)
        finish(true, false)
    }

    /** Shows the error view, unless content is already shown and [force] is false: then it only ends the load. */
    fun showError(tag: Any? = null, force: Boolean = false) {
        if (force || !loaded) stateLayout.showError(tag)
        finish(false)
    }

    /** True once content has been shown. */
    val loaded: Boolean
        get() = stateLayout.loaded

    /** Which view the page shows: loading, empty, error or its content. */
    val status: Status
        get() = stateLayout.status

    /**
     * Ends the load in progress (a pull-to-refresh or load-more animation too); [hasMore] false shows
     * that no page is left. Only the first call per load counts, so a caller finishing after
     * [addData] or [showError] already did cannot undo what they decided.
     */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (loadFinished) return
        loadFinished = true
        when (state) {
            RefreshState.Loading -> finishLoadMore(0, success, !hasMore)
            RefreshState.Refreshing -> finishRefresh(0, success, !hasMore)
            else -> setNoMoreData(!hasMore)
        }
    }

    /**
     * Puts a loaded page into the list's [BindingAdapter] ([adapter], or the one on the
     * RecyclerView inside this layout): the first page replaces the models, later pages are
     * appended. Then shows empty (a first page with no data) or content, and advances [index].
     * [hasMore] is asked after the page is added.
     */
    fun addData(data: List<Any?>?, adapter: BindingAdapter? = null, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val target = adapter ?: findBindingAdapter(stateLayout)
            ?: throw IllegalStateException("PageRefreshLayout holds no RecyclerView with a BindingAdapter")
        val firstPage = index == startIndex
        if (firstPage) target.models = data else target.addModels(data)
        val more = target.hasMore()
        index++
        if (firstPage && data.isNullOrEmpty()) showEmpty() else showContent(more)
    }

    /** The adapter of the first RecyclerView inside [view] that has a BindingAdapter (depth first). */
    private fun findBindingAdapter(view: View): BindingAdapter? {
        (view as? RecyclerView)?.adapter?.let { if (it is BindingAdapter) return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) findBindingAdapter(view.getChildAt(i))?.let { return it }
        return null
    }

    companion object {
        /** The first page's [index]. */
        var startIndex = 1
    }
}
