// Stand-in for arc fast FastFlowLayout (com.arc.fast.view), not served by the registry: only the members this app calls.
package com.arc.fast.view

import android.view.View

/**
 * Builds a FastFlowLayout's items from [layoutId], one per model. [expandLayoutId] (0 for none)
 * is the expand/collapse button shown when the items need more rows than the collapsed layout
 * allows; [onExpandClick] gets the state a tap asks for and returns true to keep the current one.
 */
class FastFlowAdapter<T>(
    val layoutId: Int,
    val models: List<T>,
    val onBinding: (helper: View, item: T, position: Int) -> Unit,
    val onClick: ((helper: View, item: T, position: Int) -> Unit)? = null,
    val expandLayoutId: Int = 0,
    val onExpandClick: ((helper: View, isExpand: Boolean) -> Boolean)? = null
)
