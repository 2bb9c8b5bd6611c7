// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import java.util.Collections
import java.util.IdentityHashMap

/**
 * A RecyclerView adapter driven by a list of models: each model class is mapped to a layout with
 * [addType], the layout id doubles as the view type, and [onBind] / [onClick] run with the row's
 * [BindingViewHolder] as receiver.
 */
@SuppressLint("NotifyDataSetChanged")
class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()

    private var createBlock: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    private val clickBlocks = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private var toggleBlock: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    private var checkedBlock: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var modelList: ArrayList<Any?>? = null
    private var singleChecked = false
    private var attachedRv: RecyclerView? = null

    // <editor-fold desc="types and callbacks">

    /** Rows of model class [M] use [layout]. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    /** Rows of model class [M] use the layout the block returns for the model and its position. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = { position -> block(this as M, position) }
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        createBlock = block
    }

    /** Runs on every bind. Returns the adapter so a click can be chained on. */
    fun onBind(block: BindingViewHolder.() -> Unit): BindingAdapter {
        bindBlock = block
        return this
    }

    /** Clicks on the view [id] inside a row (or on the row itself when it has that id) run [block]. */
    fun onClick(@IdRes id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickBlocks[id] = block
    }

    /** Same as [onClick]: the stand-in does not throttle clicks. */
    fun onFastClick(@IdRes id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickBlocks[id] = block
    }

    @JvmName("onClickId")
    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickBlocks[this] = block
    }

    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        toggleBlock = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        checkedBlock = block
    }

    // </editor-fold>

    // <editor-fold desc="models">

    /**
     * The rows' models. Setting them opens every [ItemExpand] whose `itemExpand` is true (its
     * sublist is inserted after it). A `java.util.ArrayList` is kept as the adapter's own list;
     * any other list is copied.
     */
    @Suppress("UNCHECKED_CAST")
    var models: List<Any?>?
        get() = modelList
        @JvmName("assignModels")
        set(value) {
            val list = when (value) {
                null -> null
                is ArrayList<*> -> value as ArrayList<Any?>
                else -> ArrayList(value)
            }
            list?.let(::openExpanded)
            modelList = list
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** The models as a mutable list; changes need a notify call to show. */
    val mutable: ArrayList<Any?>
        get() = modelList ?: ArrayList<Any?>().also { modelList = it }

    val modelCount: Int
        get() = modelList?.size ?: 0

    /** Appends [models] (opening expanded ones as [models] does). Used by [PageRefreshLayout]. */
    internal fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val added = ArrayList(models)
        openExpanded(added)
        val start = modelCount
        mutable.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = modelList!![position] as M

    // </editor-fold>

    // <editor-fold desc="expand">

    /** When false, expanding or collapsing refreshes the whole list instead of the changed range. */
    var expandAnimationEnabled = true
        @JvmName("assignExpandAnimationEnabled") set

    fun setExpandAnimationEnabled(enabled: Boolean) {
        expandAnimationEnabled = enabled
    }

    /** Kept as a flag: the app only ever turns it off, and the stand-in never closes sibling groups. */
    var singleExpandMode = false

    /**
     * Opens the [ItemExpand] at [position]: its sublist (and the sublists of children already open)
     * is inserted after it. [depth] also opens that many levels of children (-1: all levels).
     * Returns the number of rows inserted.
     */
    fun expand(position: Int, scrollTop: Boolean = false, depth: Int = 0): Int {
        val list = modelList ?: return 0
        val item = list.getOrNull(position) as? ItemExpand ?: return 0
        if (item.itemExpand) return 0
        item.itemExpand = true
        val rows = openRows(item, depth)
        list.addAll(position + 1, rows)
        if (expandAnimationEnabled) {
            notifyItemChanged(position)
            notifyItemRangeInserted(position + 1, rows.size)
        } else {
            notifyDataSetChanged()
        }
        if (scrollTop) attachedRv?.scrollToPosition(position)
        return rows.size
    }

    /** Closes the [ItemExpand] at [position], removing the rows of its subtree. Returns that count. */
    private fun collapse(position: Int): Int {
        val list = modelList ?: return 0
        val item = list.getOrNull(position) as? ItemExpand ?: return 0
        if (!item.itemExpand) return 0
        item.itemExpand = false
        val subtree = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        collectSubtree(item, subtree)
        var count = 0
        while (position + 1 + count < list.size && list[position + 1 + count] in subtree) count++
        list.subList(position + 1, position + 1 + count).clear()
        if (expandAnimationEnabled) {
            notifyItemChanged(position)
            notifyItemRangeRemoved(position + 1, count)
        } else {
            notifyDataSetChanged()
        }
        return count
    }

    private fun sublist(item: ItemExpand): List<Any?> {
        val children = item.getItemSublist()?.toList().orEmpty()
        children.forEachIndexed { index, child -> (child as? ItemExpand)?.itemGroupPosition = index }
        return children
    }

    private fun openRows(item: ItemExpand, depth: Int): List<Any?> {
        val rows = ArrayList<Any?>()
        sublist(item).forEach { child ->
            rows.add(child)
            if (child is ItemExpand) {
                if (depth != 0) child.itemExpand = true
                if (child.itemExpand) rows.addAll(openRows(child, depth - 1))
            }
        }
        return rows
    }

    private fun openExpanded(list: MutableList<Any?>) {
        var i = 0
        while (i < list.size) {
            val item = list[i]
            if (item is ItemExpand && item.itemExpand) list.addAll(i + 1, sublist(item))
            i++
        }
    }

    private fun collectSubtree(item: ItemExpand, into: MutableSet<Any?>) {
        item.getItemSublist()?.forEach { child ->
            if (into.add(child) && child is ItemExpand) collectSubtree(child, into)
        }
    }

    // </editor-fold>

    // <editor-fold desc="toggle and check">

    /** Rows have no appear animation in the stand-in, so there is nothing to switch. */
    @Suppress("UNUSED_PARAMETER")
    fun setAnimationEnabled(enabled: Boolean) = Unit

    var toggleMode = false
        private set

    /** Switches the toggle (edit) mode and calls [onToggle] for every model position. */
    fun toggle(toggleMode: Boolean = !this.toggleMode) {
        this.toggleMode = toggleMode
        val count = modelCount
        for (position in 0 until count) toggleBlock?.invoke(position, toggleMode, position == count - 1)
    }

    /** In single mode, checking a position unchecks the one checked before. */
    fun setSingleMode(single: Boolean) {
        singleChecked = single
    }

    /** Positions currently checked, in the order they were checked. */
    val checkedPosition = ArrayList<Int>()

    val checkedCount: Int
        get() = checkedPosition.size

    fun isCheckedAll(): Boolean = checkedCount == modelCount

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked) return
        if (checked && singleChecked) checkedPosition.toList().forEach { setChecked(it, false) }
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        checkedBlock?.invoke(position, checked, isCheckedAll())
    }

    fun checkedAll(checked: Boolean = true) {
        for (position in 0 until modelCount) setChecked(position, checked)
    }

    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<M>(it) }

    // </editor-fold>

    // <editor-fold desc="RecyclerView.Adapter">

    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = modelList!![position]
        val layout = model?.let { typePool[it.javaClass] } ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("No layout for ${model?.javaClass?.name}: call addType<${model?.javaClass?.simpleName}>(layout)")
        return model.layout(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickBlocks.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        createBlock?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = modelList!![position]
        (model as? ItemPosition)?.itemPosition = position
        holder.bindModel(model)
        bindBlock?.invoke(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attachedRv = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (attachedRv === recyclerView) attachedRv = null
    }

    // </editor-fold>

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        /** The row's view binding, created by [getBinding] (or set by the caller) and reused. */
        var viewBinding: ViewBinding? = null

        private var rowModel: Any? = null

        internal fun bindModel(model: Any?) {
            rowModel = model
        }

        /** The model this row was last bound to. */
        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = rowModel as M

        /** The row's [ViewBinding] of class [B], made with the generated `B.bind(itemView)` once and reused. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        /** Opens this row's [ItemExpand] model when closed, closes it when open; returns the rows changed. */
        fun expandOrCollapse(): Int {
            val item = rowModel as? ItemExpand ?: return 0
            val position = modelList?.indexOfFirst { it === item } ?: -1
            if (position < 0) return 0
            return if (item.itemExpand) collapse(position) else expand(position)
        }
    }
}
