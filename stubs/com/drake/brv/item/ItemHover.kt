// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv.item

/**
 * Marks a model whose row may stay pinned at the top while the list scrolls. The stand-in keeps the
 * flag only: rows scroll normally.
 */
interface ItemHover {
    var itemHover: Boolean
}
