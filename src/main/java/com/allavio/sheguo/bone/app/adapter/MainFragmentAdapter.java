/*
 * A pager adapter fixed to BaseMallFragment pages, whose two constructors hand the fragment
 * manager and the page list, plus optional tab titles, straight to FragmentLayoutAdapter.
 */
package com.allavio.sheguo.bone.app.adapter;

import androidx.fragment.app.FragmentManager;

import com.allavio.base.library.android.adapter.FragmentLayoutAdapter;
import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

/**
 * @Describe Fragment的适配器
 */
public class MainFragmentAdapter extends FragmentLayoutAdapter<BaseMallFragment> {

    public MainFragmentAdapter(FragmentManager fm, List<BaseMallFragment> fragmentList) {
        super(fm, fragmentList);
    }

    public MainFragmentAdapter(FragmentManager fm, List<BaseMallFragment> fragmentList, List<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
