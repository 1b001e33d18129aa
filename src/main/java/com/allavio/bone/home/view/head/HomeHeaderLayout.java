/*
 * Hosts a person's home header, starting with the inflated regular HomeHeaderView and swapping it
 * for a HomeHeaderOfficialView when the bound model is official. Listener setters and bindBean
 * forward to homeHeaderView only while it exists. The first official bind destroys and nulls the
 * regular header, so later non-official binds and listener setters do nothing; the swap is one-way
 * for this instance.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.bone.home.R;
import com.allavio.bone.home.mvp.PersonMainTopModel;

public class HomeHeaderLayout extends FrameLayout {
    private HomeHeaderView homeHeaderView;

    private HomeHeaderOfficialView headerOfficialView;


    public HomeHeaderLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Clears only the regular header's children; once an official bind has nulled it, this does
     * nothing.
     */
    public void onDestroy() {
        if(homeHeaderView != null){
            homeHeaderView.removeAllViews();
        }

    }


    private void initViews(Context context){
        // Lets children draw outside this layout's bounds.
        super.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.home_main_header_view_layout, this, true);

        homeHeaderView = findViewById(R.id.home_main_header_view_);
    }

    public void setOnClickSwitchListener(OnClickListener clickSwitchListener) {
        if(homeHeaderView != null){
            homeHeaderView.setOnClickSwitchListener(clickSwitchListener);
        }
    }

    public void setOnClickAddCollectionDeviceListener(OnClickListener clickAddCollectionDeviceListener) {
        if(homeHeaderView != null){
            homeHeaderView.setAddCollectionDeviceClickListener(clickAddCollectionDeviceListener);
        }
    }

    public void bindBean(PersonMainTopModel personMainModel) {
        // The official check runs first, so an official model never reaches the regular header.
        if (personMainModel.isOfficial()){
            bindOfficialData(personMainModel);
            return;
        }
        if (homeHeaderView != null){
            homeHeaderView.setVisibility(VISIBLE);
            homeHeaderView.bindBean(personMainModel);
        }
    }

    /**
     * 绑定官方用户的数据
     * @param personMainModel
     */
    private void bindOfficialData(PersonMainTopModel personMainModel){
        // Tears down the regular header and drops the reference, which turns all forwarding
        // methods into no-ops.
        if (homeHeaderView != null){
            homeHeaderView.onDestroy();
            homeHeaderView.removeAllViews();
            homeHeaderView = null;
        }
        // On the first official bind every child, including the inflated layout, is removed before
        // the official view is added full width and wrap-content high; later official binds only
        // rebind it.
        if (headerOfficialView == null){
            super.removeAllViews();
            headerOfficialView = new HomeHeaderOfficialView(getContext());
            headerOfficialView.bindBean(personMainModel);
            addView(headerOfficialView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            headerOfficialView.bindBean(personMainModel);
        }


    }
}
