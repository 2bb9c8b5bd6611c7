// Stand-in for Longan (com.dylanc.longan.design), not served by the registry: only the members this app calls.
package com.dylanc.longan.design

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.adapter.FragmentStateAdapter as PagerFragmentStateAdapter

/** A pager adapter over a fixed list of fragments. */
fun FragmentActivity.FragmentStateAdapter(vararg fragments: Fragment): PagerFragmentStateAdapter =
    object : PagerFragmentStateAdapter(this) {
        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int) = fragments[position]
    }

/** Links the tabs to [viewPager]; [tabConfigurationStrategy] styles each tab as it is created. */
fun TabLayout.setupWithViewPager2(
    viewPager: ViewPager2,
    smooth: Boolean,
    tabConfigurationStrategy: (TabLayout.Tab, Int) -> Unit
) = TabLayoutMediator(this, viewPager, true, smooth) { tab, position ->
    tabConfigurationStrategy(tab, position)
}.attach()
