// Stand-in for TagFlowLayout (com.smallmarker.tagflowlayout), not served by the registry: only the members this app calls.
package com.smallmarker.tagflowlayout

import android.view.View
import android.view.ViewGroup

/** Supplies one tag view per item; [checked] marks the tags that start selected. */
class TagFlowAdapter<T>(val data: List<T>) {

    var view: ((parent: ViewGroup, position: Int, item: T) -> View)? = null

    var checked: ((position: Int, item: T) -> Boolean)? = null

    @JvmName("view")
    fun setView(block: (parent: ViewGroup, position: Int, item: T) -> View) {
        view = block
    }

    @JvmName("checked")
    fun setChecked(block: (position: Int, item: T) -> Boolean) {
        checked = block
    }

    companion object {
        fun <T> create(data: List<T>, init: TagFlowAdapter<T>.() -> Unit): TagFlowAdapter<T> =
            TagFlowAdapter(data).apply(init)
    }
}
