/*
 * Sets a 10 dp divider on a list decoration; the second argument asks for dp units.
 */
package com.ralbeno.android.study

import com.drake.brv.DefaultDecoration

/**
 * Description: [androidx.recyclerview.widget.RecyclerView] 列表分隔线（10dp）
 */
object StudyRvDivider : (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.setDivider(10, true)
    }
}
