/*
 * Backs a ViewPager with a caller's list of fragment and title pairs. A position indexes that list
 * for the page, the count and the tab title, and only the page on screen is resumed.
 */
package com.baijiayun.videoplayer.ui._custom;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** ViewPager pages from a list of fragments with their tab titles; the list may grow. */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    public static class Fragments {
        public final Fragment fragment;
        public final String title;

        public Fragments(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    /**
     * The list is held by reference, so entries added to the caller's list show up the next time
     * getCount is asked. A position past its size throws.
     */
    private final List<Fragments> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragments> fragments) {
        // Pages off screen stay STARTED, and only the current page is RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).title;
    }
}
