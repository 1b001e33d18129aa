/*
 * Base fragment that inflates a layout chosen by the subclass and tracks two flags, view-created
 * and shown-to-user. It uses them to turn the platform lifecycle, hide/show changes and pager page
 * selection into one onMResume/onMStop pair that subclasses override. getLayoutId and initViews
 * run during onCreateView, and initData runs later from onActivityCreated, once the view exists.
 * The nested listener pushes page-selection events from either pager type into the flags of every
 * fragment in a list or array. Loading dialogs, toasts, presenter creation and analytics page data
 * are passed on to shared helpers.
 */
package com.allavio.mall.common.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseMallFragment extends BasePermissionFragment {
    /**
     * Bundle key that onSaveInstanceState sets to 1 and onViewCreated sets back to 0 on the
     * restored bundle.
     */
    public static final String KEY_FRAGMENT_LIFE_SAVE_INSTANCE = "save_instance_status";
    protected View mContentView;
    /**
     * Becomes true once the view exists; onStop only fires onMStop while it is set, so a fragment
     * that never got a view never receives a stop callback.
     */
    protected boolean mViewCreated = false;
    /**
     * Counts as visible only together with mViewCreated in onResume; hide/show, pager selection
     * and setShowToUser all change it.
     */
    protected boolean mIsShowToUser = false;
    /**
     * Filled from the page_type field of the JSON given to setSensor, and stays empty until then.
     */
    protected String pageType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are reset so a new instance starts out hidden and without a view until
        // onViewCreated and onActivityCreated set them again.
        mViewCreated = false;
        mIsShowToUser = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the view comes
        // back unattached.
        mContentView = inflater.inflate(getLayoutId(), container, false);
        initViews(mContentView, savedInstanceState);
        // initViews may have attached the root view somewhere; it is detached again because the
        // fragment manager adds the returned view to the container itself, and a view can have
        // only one parent.
        final ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    public abstract int getLayoutId();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        MLog.d("BaseMallFragment.onViewCreated");
        if (savedInstanceState != null) {
            // On a restore, the bundle written by onSaveInstanceState carries 1 under this key; it
            // is set to 0 here once the view has been rebuilt.
            savedInstanceState.putInt(KEY_FRAGMENT_LIFE_SAVE_INSTANCE, 0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so mContentView is already inflated when
        // initData receives it.
        mViewCreated = true;
        mIsShowToUser = true;
        MLog.d("BaseMallFragment.onActivityCreated");
        initData(mContentView, savedInstanceState);
    }

    public void initData(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAGMENT_LIFE_SAVE_INSTANCE, 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding fires onMStop and showing fires onMResume at once, because hide/show through a
        // fragment transaction does not call onResume or onStop.
        mIsShowToUser = !hidden;
        if (!hidden) {
            onMResume();
        } else {
            onMStop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skips onMStop when no view was ever created, so stop callbacks only happen for fragments
        // that had a view.
        if (mViewCreated) {
            onMStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment or an unselected pager page stays silent on resume, so only the
        // visible one gets onMResume.
        if (mIsShowToUser && mViewCreated) {
            onMResume();
        }
    }

    protected void onMResume() {
        EpetLogger.d("------" + this.getClass().getSimpleName() + "    onMResume");
    }

    protected void onMStop() {
        EpetLogger.d("------" + this.getClass().getSimpleName() + "    onMStop");
    }

    public void setShowToUser(boolean showToUser) {
        mIsShowToUser = showToUser;
    }

    public boolean isShowToUser() {
        return mIsShowToUser;
    }

    /**
     * The page listener has already set the flag before calling this, so the call here only
     * matters for callers that invoke it directly.
     */
    public void onViewPagerSelected(int position) {
        setShowToUser(true);
    }

    public void onViewPagerUnSelected(int position) {
        setShowToUser(false);
    }

    /**
     * Implements both the ViewPager2 callback and the ViewPager listener, so one object can be
     * registered on either pager type; only page selection does any work.
     */
    public static class MallFragmentPageSelectListener<T extends BaseMallFragment> extends ViewPager2.OnPageChangeCallback implements ViewPager.OnPageChangeListener {
        private List<T> listFragments;
        private T[] arrayFragments;
        /**
         * Fixed at construction, so later changes to the list length are not seen; a null list or
         * array gives 0, and onPageSelected then does nothing.
         */
        private final int size;

        public MallFragmentPageSelectListener(List<T> listFragments) {
            this.listFragments = listFragments;
            size = this.listFragments == null ? 0 : this.listFragments.size();
        }

        public MallFragmentPageSelectListener(@NonNull T[] arrayFragments) {
            this.arrayFragments = arrayFragments;
            size = this.arrayFragments == null ? 0 : this.arrayFragments.length;
        }

        public int getItemCount() {
            return size;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example with three pages and position 1: page 0 gets false and
            // onViewPagerUnSelected(0), page 1 gets true and onViewPagerSelected(1), and page 2
            // gets false and onViewPagerUnSelected(2).
            if (listFragments != null) {
                for (int i = 0; i < size; i++) {
                    listFragments.get(i).setShowToUser(position == i);
                    if (position == i) {
                        listFragments.get(i).onViewPagerSelected(i);
                    } else {
                        listFragments.get(i).onViewPagerUnSelected(i);
                    }
                }
            }
            // Each constructor sets only one of the two sources, so at most one of these loops
            // runs.
            if (arrayFragments != null) {
                for (int i = 0; i < size; i++) {
                    arrayFragments[i].setShowToUser(position == i);
                    if (position == i) {
                        arrayFragments[i].onViewPagerSelected(i);
                    } else {
                        arrayFragments[i].onViewPagerUnSelected(i);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void onBackPressed(View view) {
        // The call is passed on only when the host is a BaseMallActivity; with any other host
        // nothing happens.
        if (getActivity() instanceof BaseMallActivity) {
            ((BaseMallActivity) getActivity()).onBackPressed(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.newInstance().onDestroy();
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishView() {
        finish();
    }

    public void showLoading() {
        LoadingHelper.newInstance().show(getContext());
    }

    public void showLoading(@StringRes int id) {
        showLoading(getResources().getString(id));
    }

    public void showLoading(String msg) {
        LoadingHelper.newInstance().show(getContext(), msg);
    }

    public void dismissLoading() {
        LoadingHelper.newInstance().dismiss();
    }

    public void showToast(String msg) {
        EpetToast.getInstance().show(msg);
    }

    public void showToast(@StringRes int id) {
        EpetToast.getInstance().show(getString(id));
    }

    @Override
    public Context getContext() {
        // Falls back from the attached context to the activity and then to the layout inflater's
        // context, so setSensor and the loading helpers still get a context after the fragment
        // detaches.
        if (super.getContext() != null) {
            return super.getContext();
        } else if (getActivity() != null) {
            return getActivity();
        } else {
            return getLayoutInflater().getContext();
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        IMvpPresenter presenter = createPresenter();
        // Wraps the presenter from createPresenter in a one-element array; the default
        // createPresenter returns null, which gives a null array.
        return presenter != null ? new IMvpPresenter[]{presenter} : null;
    }

    public IMvpPresenter createPresenter() {
        return null;
    }


    public void setPageStatus(int statusType) {

    }

    public void showNetErrorPageStatusView(int statusType) {

    }

    public void refreshData() {

    }

    public void onLoginSuccess() {

    }

    public void onLoginOut() {

    }

    public void onMessageReceive(String content) {

    }


    protected void removeFragment(FragmentManager fragmentManager, String fragmentTag) {
        Fragment putFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (putFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after state has been saved,
            // where commit would throw.
            fragmentManager.beginTransaction().remove(putFragment).commitAllowingStateLoss();
        }
    }

    public void setSensor(final JSONObject jsonObject) {
        if(jsonObject != null){
            pageType = jsonObject.optString("page_type");
        }
        // Keyed by the hash code of the getContext result; a null JSON object is still passed on,
        // and only pageType is left unchanged.
        SensorsUtils.sharedInstance().putDataPageValue(getContext().hashCode(), jsonObject);
    }


}
