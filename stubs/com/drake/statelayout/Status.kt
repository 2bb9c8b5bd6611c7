// Stand-in for drake StateLayout (com.drake.statelayout), not served by the registry: only the members this app calls.
package com.drake.statelayout

/** Which view a [StateLayout] shows. */
enum class Status {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT
}
