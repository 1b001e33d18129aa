/*
 * Switches a fixed list of fragments inside one container by hiding the current fragment and
 * showing or adding the chosen one in a single transaction. Each fragment is paired by index with
 * a tag, either generated from the current time or supplied by the caller. That tag is used when
 * the fragment is first added. With caller tags, any fragment the manager already holds under
 * those tags is removed at construction, and a listener hears each switch that changes the current
 * fragment.
 */
package com.allavio.base.library.android.adapter;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment适配器
 */
@SuppressLint("CommitTransaction")
public class FragmentLayoutAdapter<F extends Fragment> {
    protected final FragmentManager mFragmentManager;
    /**
     * Non-null only while a method is building a transaction, and reset to null at the end of each
     * one.
     */
    protected FragmentTransaction mCurTransaction;
    protected final List<F> mFragments;
    //tag 需要一一对应
    protected final List<String> mFragmentTags;

    protected F mCurrentFragment;

    public interface OnFragmentSwitchListener<F extends Fragment> {
        void fragmentSwitched(F fragment, int position);
    }

    private OnFragmentSwitchListener<F> onFragmentSwitchListener;

    public void setOnFragmentSwitchListener(OnFragmentSwitchListener<F> onFragmentSwitchListener) {
        this.onFragmentSwitchListener = onFragmentSwitchListener;
    }

    /**
     * 初始化时，默认设置的Tag
     *
     * @param fragmentManager Fragment Manager
     * @param fragments       fragment list
     */
    public FragmentLayoutAdapter(@NonNull final FragmentManager fragmentManager, @NonNull List<F> fragments) {
        this.mFragmentManager = fragmentManager;
        this.mFragments = fragments;
        mCurrentFragment = null;
        // Tags come out as T_0, T_1, ..., where T is the construction time in milliseconds, so
        // adapters built in different milliseconds get distinct tags.
        mFragmentTags = new ArrayList<>(fragments.size());
        if (!fragments.isEmpty()) {
            String timeMills = String.valueOf(System.currentTimeMillis());
            for (int i = 0; i < fragments.size(); i++) {
                mFragmentTags.add(String.format("%s_%s", timeMills, i));
            }
        }
    }

    /**
     * 增加Tag，方便控制。
     *
     * @param fragmentManager Fragment Manager
     * @param fragments       fragment list
     * @param tags            tag list
     */
    public FragmentLayoutAdapter(@NonNull final FragmentManager fragmentManager, @NonNull List<F> fragments, List<String> tags) {
        this.mFragmentManager = fragmentManager;
        this.mFragments = fragments;
        mCurrentFragment = null;
        this.mFragmentTags = tags;
        //检查想对应的内容
        int tagSize = this.mFragmentTags == null ? 0 : this.mFragmentTags.size();
        // A null tag list counts as size 0, so it is accepted only with an empty fragment list.
        // For example, 3 fragments with 2 tags throws.
        if (fragments.size() != tagSize)
            throw new RuntimeException("如果要设置Tag值，则必须保证Tag值数量和Fragment数量一致~");
        //清空其他的内容
        removeAllFragmentByTag();
    }

    /**
     * 移除所有与Tag对应的Fragment。
     */
    private void removeAllFragmentByTag() {
        if (null == mFragmentTags || mFragmentTags.isEmpty()) return;
        mCurTransaction = mFragmentManager.beginTransaction();
        boolean removed = false;
        for (String tag : mFragmentTags) {
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            if (null != fragment) {
                removed = true;
                mCurTransaction.remove(fragment);
            }
        }
        // Commits only when at least one tagged fragment was found; otherwise the unused
        // transaction is dropped.
        if (removed) {
            mCurTransaction.commitAllowingStateLoss();
        }
        mCurTransaction = null;
    }

    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    private void checkPosition(int position) {
        // The valid range is 0 to getCount() - 1, so with 3 fragments position 3 throws.
        if (position < 0 || position >= getCount()) {
            throw new IndexOutOfBoundsException("BaseFragmentAdapter 数组下标越界 ~");
        }
    }

    public F getItem(int position) {
        checkPosition(position);
        return mFragments.get(position);
    }

    /**
     * 获取对应位置的TAG标签。
     */
    public String getTag(int position) {
        checkPosition(position);
        return mFragmentTags.get(position);
    }

    public F getCurrentFragment() {
        return mCurrentFragment;
    }

    public void setCurrent(FrameLayout container, int position) {
        setCurrent(container.getId(), position);
    }

    public void setCurrent(int containerId, int position) {
        checkPosition(position);
        // A transaction is begun even when the current fragment is selected again. It is then
        // dropped uncommitted, so a repeat selection changes nothing and does not notify the
        // listener.
        mCurTransaction = mFragmentManager.beginTransaction();
        final Fragment fragment = mFragments.get(position);
        if (mCurrentFragment != fragment) {
            if (mCurrentFragment != null) {
                mCurTransaction.hide(mCurrentFragment);
            }
            // A fragment that is already added is only shown. Otherwise it is added under its
            // paired tag, which is what removeAllFragmentByTag searches for.
            if (fragment.isAdded()) {
                mCurTransaction.show(fragment).commitAllowingStateLoss();
            } else {
                mCurTransaction.add(containerId, fragment, getTag(position)).commitAllowingStateLoss();
            }
            mCurrentFragment = (F) fragment;
            if (null != onFragmentSwitchListener) {
                onFragmentSwitchListener.fragmentSwitched((F) fragment, position);
            }
        }
        mCurTransaction = null;
    }


}
