package com.allavio.mall.common.android.bean;

import androidx.fragment.app.Fragment;

/**
 * One page of the smile pager: the fragment it shows.
 */
public class SmileTypeBean {
    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }
}
