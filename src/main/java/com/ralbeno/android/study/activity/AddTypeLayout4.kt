/*
 * Returns the constructor's layout id whatever item or position arrives.
 */
package com.ralbeno.android.study.activity

class AddTypeLayout4(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int = layout
}
