// Stand-in for tab_expand (com.loper7.tab_expand), not served by the registry: only the members this app calls.
package com.loper7.tab_expand.text

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Styles the tab texts of a TabLayout: size and boldness for normal and selected tabs (sizes in sp).
 * [bind] gives every tab, including tabs added later, a text view it keeps styled on selection.
 */
open class BaseText<T> {

    private var tabLayout: TabLayout? = null
    private var normalTextBold = false
    private var selectTextBold = false
    private var normalTextSize = 14f
    private var selectTextSize = 14f

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    fun setNormalTextBold(bold: Boolean) {
        normalTextBold = bold
    }

    fun setSelectTextBold(bold: Boolean) {
        selectTextBold = bold
    }

    fun setNormalTextSize(size: Float) {
        normalTextSize = size
    }

    fun setSelectTextSize(size: Float) {
        selectTextSize = size
    }

    fun setNormalTextBold_2(bold: Boolean): BaseText<T> = apply { normalTextBold = bold }

    fun setSelectTextBold_2(bold: Boolean): BaseText<T> = apply { selectTextBold = bold }

    fun setNormalTextSize_2(size: Float): BaseText<T> = apply { normalTextSize = size }

    fun setSelectTextSize_2(size: Float): BaseText<T> = apply { selectTextSize = size }

    fun bind() {
        val tabs = tabLayout ?: return
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = style(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) = style(tab)
            override fun onTabReselected(tab: TabLayout.Tab) = style(tab)
        })
        (tabs.getChildAt(0) as? ViewGroup)?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                tabs.post { styleAll(tabs) }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        styleAll(tabs)
    }

    private fun styleAll(tabs: TabLayout) {
        for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.let { style(it) }
    }

    private fun style(tab: TabLayout.Tab) {
        val text = tab.customView?.findViewById<TextView>(android.R.id.text1) ?: TextView(tab.view.context).also {
            it.id = android.R.id.text1
            it.gravity = Gravity.CENTER
            it.setSingleLine()
            tabLayout?.tabTextColors?.let { colors -> it.setTextColor(colors) }
            tab.customView = it
        }
        val selected = tab.isSelected
        text.text = tab.text
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectTextSize else normalTextSize)
        text.typeface = if (if (selected) selectTextBold else normalTextBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}

/** Lets `BaseText()` be written without a type argument. */
fun BaseText(): BaseText<Any?> = BaseText<Any?>()
