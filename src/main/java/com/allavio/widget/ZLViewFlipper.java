/*
 * A ViewFlipper that builds its pages from an adapter and reports page changes. setAdapter clears
 * the old pages, then for each item inflates the adapter's layout, adds it as a child and binds
 * the item to it, and finally starts flipping if asked. Page-change callbacks, and a rebind of the
 * page being shown, come from a listener placed on the in-animation by setAnimation, so they only
 * fire once that method has been used.
 */
package com.allavio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

import java.util.List;

public class ZLViewFlipper extends ViewFlipper {
    private Adapter<?>             mAdapter;
    private OnViewChangeListener   onViewChangeListener;

    public ZLViewFlipper(Context context) {
        super(context);
        init(context);
    }

    public ZLViewFlipper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Default gap between pages is 10000 ms.
        super.setFlipInterval(10000);
    }

    public void setAnimation(Context context, @AnimRes int inAnimation, @AnimRes int outAnimation) {
        setInAnimation(context, inAnimation);
        setOutAnimation(context, outAnimation);
        if (getInAnimation() != null) {
            // Only the in-animation carries the listener, so the callbacks fire once per page
            // change.
            getInAnimation().setAnimationListener(animationListener);
        }
    }

    @Override
    public void startFlipping() {
        // With one page or none there is nothing to switch to, so flipping is not started.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    public <T> void setAdapter(Adapter<T> adapter) {
        setAdapter(adapter, true);
    }

    public <T> void setAdapter(Adapter<T> adapter, boolean start) {
        // Flipping stops and old pages are removed before the new adapter is kept, so a null
        // adapter or an empty list leaves an empty, idle flipper.
        stopFlipping();
        removeAllViews();
        mAdapter = adapter;
        if (adapter == null) {
            return;
        }
        int size = adapter.getSize();
        if (size == 0) {
            return;
        }
        List<T> mData = adapter.mData;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int position = 0; position < size; position++) {
            // Each item is bound here once; later list changes reach a page only through the
            // rebind at animation start.
            adapter.createRootView(inflater, this, position, mData.get(position));
        }
        if (start) {
            startFlipping();
        }
    }

    final Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            int position = getDisplayedChild();
            if (onViewChangeListener != null) {
                onViewChangeListener.onFlipperChangeStart(ZLViewFlipper.this, position);
            }
            if (mAdapter != null) {
                // Rebinds the incoming page with the current item at its index, so the list may
                // change between flips; an index past the list size is skipped by the adapter.
                mAdapter.onAnimationStart(getChildAt(position), position);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (onViewChangeListener != null) {
                onViewChangeListener.onFlipperChanged(ZLViewFlipper.this, getDisplayedChild());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    };

    public interface OnViewChangeListener {
        void onFlipperChangeStart(ViewFlipper viewFlipper, int index);

        void onFlipperChanged(ViewFlipper viewFlipper, int index);
    }

    public static abstract class Adapter<D> {
        public final List<D> mData;

        public Adapter(List<D> data) {
            // The list is kept as given; a null list gives a size of zero.
            this.mData = data;
        }

        public int getSize() {
            return mData == null ? 0 : mData.size();
        }

        protected abstract int getLayoutRes();

        public abstract void onBindHolder(View rootView, int position, D data);

        private void onAnimationStart(View rootView, int position) {
            if (rootView == null || position < 0 || position >= getSize()) {
                return;
            }
            onBindHolder(rootView, position, mData.get(position));
        }

        private View createRootView(LayoutInflater inflater, ViewGroup container, int position, D data) {
            // attachToRoot is false, so the inflated layout itself is returned and is added to the
            // container here with addView.
            View rootView = inflater.inflate(getLayoutRes(), container, false);
            container.addView(rootView);
            onBindHolder(rootView, position, data);
            return rootView;
        }
    }
}
