package com.allavio.mvp;

import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.mvp.root.IMvpView;

/**
 * Holds the view between {@link #attachView} and {@link #detachView}; {@link #getView()} gives
 * null before and after.
 */
public abstract class MvpPresenter<V extends IMvpView> implements IMvpPresenter<V> {
    private V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        destroy();
        this.mView = null;
    }

    @Override
    public void destroy() {
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
