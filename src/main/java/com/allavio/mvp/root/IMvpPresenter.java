package com.allavio.mvp.root;

/**
 * A presenter as the screens hold it: the screen attaches itself when it is created and
 * detaches itself when it is destroyed.
 */
public interface IMvpPresenter<V> {
    /**
     * Gives the presenter the view it works for.
     */
    void attachView(V view);

    /**
     * Runs {@link #destroy()} and then lets go of the view.
     */
    void detachView();

    /**
     * Releases what the presenter holds; the view is still attached while this runs.
     */
    void destroy();
}
