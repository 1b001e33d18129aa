package com.allavio.mvp;

import android.view.View;

import com.allavio.mvp.root.IMvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import org.json.JSONObject;

/**
 * The screen side of a presenter: what every presenter may ask of its screen.
 */
public interface MvpView extends IMvpView {
    /**
     * The lifecycle that requests made for this screen are bound to.
     */
    LifecycleProvider getRxLifecycle();

    void showLoading();

    void dismissLoading();

    void showToast(String message);

    void finishView();

    /**
     * The page's back button was pressed.
     */
    void onBackPressed(View view);

    /**
     * The page's analytics attributes as the server sent them.
     */
    void setSensor(JSONObject sensor);
}
