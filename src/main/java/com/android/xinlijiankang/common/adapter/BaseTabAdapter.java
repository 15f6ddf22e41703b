package com.android.xinlijiankang.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, without titles (the tabs are added by hand). The list is kept by
 * reference; null gives zero pages.
 */
public class BaseTabAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public BaseTabAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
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
        return fragments == null ? 0 : fragments.size();
    }
}
