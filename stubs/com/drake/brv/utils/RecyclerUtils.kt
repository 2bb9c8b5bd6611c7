// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv.utils

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

/** The list's [BindingAdapter]; fails when [setup] has not given it one. */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter: call setup {} first")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    @JvmName("assignModels")
    set(value) {
        bindingAdapter.models = value
    }

fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}

val RecyclerView.mutable: ArrayList<Any?>
    get() = bindingAdapter.mutable

/** Same as the [BindingAdapter.addType] member, which a call inside `setup {}` resolves to. */
inline fun <reified M> BindingAdapter.addType(@LayoutRes layout: Int) {
    addType<M>(layout)
}

/** Gives the list a new [BindingAdapter] configured by [block] and returns it. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, false)
    return this
}

/** A vertical grid of [spanCount] columns; with [scrollEnabled] false it never scrolls itself. */
fun RecyclerView.grid(spanCount: Int = 1, scrollEnabled: Boolean = true): RecyclerView {
    layoutManager = FixedGridLayoutManager(context, spanCount, scrollEnabled)
    return this
}

private class FixedGridLayoutManager(context: Context, spanCount: Int, private val scrollEnabled: Boolean) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}

/** Adds a [DefaultDecoration] configured by [block]. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}

/** Adds an empty gap of [space] px between items. */
fun RecyclerView.dividerSpace(space: Int): RecyclerView = divider {
    setDivider(space)
    setColor(android.graphics.Color.TRANSPARENT)
}
