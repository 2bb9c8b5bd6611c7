/*
 * Returns the fixed layout id for every model and position, ignoring both.
 */
package com.ralbeno.android.study

/**
 * Description: 普通类型的 addType<XXX>，始终返回同一布局
 */
class TypeLayoutFn(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
