/*
 * Extension functions that attach an adapter to a ViewPager, built either from a view-creating
 * callback or from a fixed list of fragments, and return the same pager for chaining. Both keep
 * every page alive by default by setting the offscreen limit to the page count. Both also apply
 * the optional titles and one page-width fraction to all pages.
 */
package com.ralbeno.android.common.ext

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * viewPager使用
 * [count] 页面数量
 * [bindView] 绑定view页面
 * [pageTitles] 分页显示字段
 * [pageWidth] 一页占父布局的宽度
 */
fun ViewPager.bind(
    count: Int, bindView: (parent: ViewGroup, position: Int) -> View,
    pageTitles: List<String>? = null, pageWidth: Float = 1f
) = this.apply {
    // With the limit equal to count, pages are normally kept attached rather than destroyed and
    // rebuilt when swiping.
    offscreenPageLimit = count
    adapter = object : PagerAdapter() {
        // instantiateItem returns the page view itself as its key, so a plain equality check
        // matches a view to its page.
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        override fun getCount(): Int = count
        override fun instantiateItem(parent: ViewGroup, position: Int): Any =
            bindView(parent, position).apply { parent.addView(this) }

        override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) =
            parent.removeView(`object` as View)

        // If pageTitles is given, it needs at least as many entries as pages, or get throws. A
        // null list gives no titles.
        override fun getPageTitle(position: Int) = pageTitles?.get(position)
        override fun getPageWidth(position: Int): Float = pageWidth
    }
}

/**
 * viewPager加载碎片页面
 * [fm] 管理器
 * [fragments] 需要加载的碎片页面
 * [pageTitles] 分页显示字段
 * [pageWidth] 一页占父布局的宽度
 * [limit] 容器内最大限制数量
 */
fun ViewPager.bindFragment(
    fm: FragmentManager, fragments: List<Fragment>,
    pageTitles: List<String>? = null, pageWidth: Float = 1f, limit: Int? = null
) = this.apply {
    // An explicit limit takes precedence. When it is null, all fragments stay in memory.
    offscreenPageLimit = limit ?: fragments.size
    // This behaviour moves only the visible fragment to the resumed state, while the others stay
    // started.
    adapter = object : FragmentPagerAdapter(
        fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        // The same fragment instances from the list are returned, and none are created here.
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
        override fun getPageTitle(position: Int) = pageTitles?.get(position)
        override fun getPageWidth(position: Int): Float = pageWidth
    }
}
