// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv.item

/**
 * A model that opens into a sublist of models: [com.drake.brv.BindingAdapter] inserts the sublist
 * after it while [itemExpand] is true, and gives each child its index there as [itemGroupPosition].
 *
 * The app's models declare their children either as the property [itemSublist] or by overriding
 * [getItemSublist]. Each accessor falls back on the other, so a model overrides exactly one of them.
 * (The two JVM getters differ in return type, so they do not clash.)
 */
interface ItemExpand {
    var itemExpand: Boolean
    var itemGroupPosition: Int

    val itemSublist: Any?
        get() = getItemSublist()

    fun getItemSublist(): Collection<Any?>? = itemSublist as? Collection<*>
}
