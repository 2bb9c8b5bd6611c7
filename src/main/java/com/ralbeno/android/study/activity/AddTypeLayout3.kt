/*
 * Maps every item and position to one fixed layout id.
 */
package com.ralbeno.android.study.activity

class AddTypeLayout3(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int = layout
}
