/*
 * Maps every model and position to the one layout id given at construction.
 */
package com.ralbeno.android.study

/**
 * Description: 接口类型的 addType，始终返回同一布局
 */
class InterfaceLayoutFn(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
