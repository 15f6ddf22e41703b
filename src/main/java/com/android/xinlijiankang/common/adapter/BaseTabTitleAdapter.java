/*
 * Supplies a fixed list of fragments to a ViewPager as pages, with tab titles taken from a
 * parallel list at the same indexes. Because destroyItem is overridden to do nothing, pages stay
 * attached once they are created.
 */
package com.android.xinlijiankang.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseTabTitleAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public BaseTabTitleAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Left empty so pages are not detached when switching tabs.
    }

    @Override
    public int getCount() {

        // A null fragment list yields zero pages. The titles list is not checked, so it must have
        // at least as many entries as fragments.
        return fragments == null ? 0 : fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {

        return titles.get(position);
    }
}
