// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv.item

/** A model told its position in the adapter's models each time it is bound. */
interface ItemPosition {
    var itemPosition: Int
}
