// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv.annotaion

/**
 * How a [com.drake.brv.DefaultDecoration] spaces items: HORIZONTAL lines between the rows of a list
 * (they turn into columns for a horizontal list), or GRID gaps around the cells of a grid.
 */
enum class DividerOrientation {
    HORIZONTAL,
    GRID
}
