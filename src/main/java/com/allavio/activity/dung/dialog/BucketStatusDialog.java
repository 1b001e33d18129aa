/*
 * Dialog fragment with two panels, barrel status and pickup records, shown one at a time in a
 * single container. newInstance puts the user id into the arguments. onActivityCreated reads it
 * back, sizes the window and opens the status panel. Each switchPanel call replaces the
 * container's child view and starts that panel's HTTP request. The left title toggles between
 * panels, and record tabs choose between all records and this user's records. Responses are
 * applied only if the same panel is still showing, and currentPosition is the shared state every
 * callback checks.
 */
package com.allavio.activity.dung.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelRecordBeanNew;
import com.allavio.activity.dung.bean.status.BucketStatusBean;
import com.allavio.activity.dung.view.BucketRecordView;
import com.allavio.activity.dung.view.BucketStatusView;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.tablayout.OnTabItemClickListener;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 这是肥桶的一些信息的显示
 */
public class BucketStatusDialog  extends DialogFragment {
    /**
     * Read from the arguments in onActivityCreated; only the per-user record request uses it.
     */
    private String uid;

    /**
     * Lets the host handle the status panel's repair and upgrade buttons, which the dialog passes
     * straight on.
     */
    public interface OnButtonClickListener{
        void onClickRepair(View view);
        void onClickUpgrade(View view);
    }

    /**
     * The id goes into the arguments, not a field, so it is available again after the system
     * recreates the fragment.
     */
    public static BucketStatusDialog newInstance(String uid){
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        BucketStatusDialog bucketStatusDialog = new BucketStatusDialog();
        bucketStatusDialog.setArguments(bundle);
        return bucketStatusDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the style is already set when the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.activity_dialog_bucket_status_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_dung_ferment_status_dialog_layout,
                container, false);
    }


    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private FrameLayout frameLayout;
    private EpetTextView leftTitleView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Routes closing through the overridden dismiss so the panel state is reset.
        view.findViewById(R.id.activity_bucket_status_dialog_close).setOnClickListener(v -> dismiss());
        frameLayout = view.findViewById(R.id.activity_bucket_status_dialog_content);
        leftTitleView = view.findViewById(R.id.activity_bucket_status_dialog_left_title);
        // The same label serves as "records" link and "back" button; its text is set in
        // switchPanel to match.
        leftTitleView.setOnClickListener(v -> {
            if(currentPosition == POSITION_STATUS){
                switchPanel(POSITION_RECORD);
            }else{
                switchPanel(POSITION_STATUS);
            }
        });

    }


    /**
     * Panel ids compared against currentPosition; POSITION_UN_KNOW means no panel is open, so any
     * late response is dropped.
     */
    public final int POSITION_STATUS = 0;//肥桶的具体状态
    public final int POSITION_RECORD = 1;//拾取记录
    public final int POSITION_UN_KNOW= -1;
    private int currentPosition = POSITION_UN_KNOW;



    @Override
    public void onDestroy() {
        // Reset so requests still in flight find no matching panel and skip binding.
        currentPosition = POSITION_UN_KNOW;
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        currentPosition = POSITION_UN_KNOW;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog dismissible only through its close button, at a width 50dp smaller than
        // the screen; for example a 1080px screen at density 3 gives 1080 - 150 = 930px.
        if(getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            final int screenWidth = DeviceServiceImpl.newInstance().getScreenWidth();
            final int deviceWidth = screenWidth - ScreenUtils.dip2px(BaseApplication.getContext(), 50);
            Window window = getDialog().getWindow();
            window.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The uid must be read before the first switchPanel; the status panel's buttons rely on
        // views found in onViewCreated, which runs before this method.
        if(getArguments() != null){
            uid = getArguments().getString("uid");
        }

        switchPanel(POSITION_STATUS);
    }

    /**
     * Any earlier panel view is discarded and a fresh one is built each time, so switching back
     * always refetches its data instead of showing cached content.
     */
    public void switchPanel(int position){
        frameLayout.removeAllViews();
        currentPosition = position;
        if(currentPosition == POSITION_STATUS){
            leftTitleView.setText("拾取记录");
            bucketStatusView = new BucketStatusView(getContext());
            bucketStatusView.setOnClickRepairListener(this::onClickRepair);
            bucketStatusView.setOnClickUpgradeListener(this::onClickUpgrade);
            frameLayout.addView(bucketStatusView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            httpRequestStatusData();
        } else if(currentPosition == POSITION_RECORD){
            leftTitleView.setText("<返回");
            bucketRecordView = new BucketRecordView(getContext());
            bucketRecordView.setOnTabItemClickListener(tabItemClickListener);
            frameLayout.addView(bucketRecordView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The record panel opens on all records, sending uid "-1".
            httpRequestRecord(true);
        }
    }

    /**
     * Tab 0 fetches everyone's records; any other tab fetches only this dialog's uid.
     */
    private final OnTabItemClickListener tabItemClickListener = (position) -> {
        httpRequestRecord(position == 0);
    };

    private void onClickRepair(View view){
        if(onButtonClickListener != null){
            onButtonClickListener.onClickRepair(view);
        }
    }
    private void onClickUpgrade(View view){
        if(onButtonClickListener != null){
            onButtonClickListener.onClickUpgrade(view);
        }
    }

    private BucketStatusView bucketStatusView;

    /**
     * activity/dung/main.html?do=fermentState
     */
    private void httpRequestStatusData(){
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // The loading indicator is attached to the current foreground activity,
                        // not to the dialog.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean reponseResultBean) {
                        // Drops the response if the user has already switched to records or closed
                        // the dialog.
                        if(bucketStatusView == null || currentPosition != POSITION_STATUS){
                            return false;
                        }
                        BucketStatusBean bean = new BucketStatusBean();
                        bean.parse(JSON.parseObject(reponseResultBean.getData()));
                        bucketStatusView.bindData(bean);
                        return false;
                    }
                })
                .setRequestTag("activity/dung/main.html?do=fermentState")
                .setUrl("activity/dung/main.html?do=fermentState")
                .builder().httpGet();
    }

    private BucketRecordView bucketRecordView;

    /**
     * activity/dung/main.html?do=UserDungList
     */
    public void httpRequestRecord(boolean isAll){
        final TreeMap<String, Object> map = new TreeMap<>();
        // "-1" asks for all users' records; otherwise the stored uid is sent.
        map.put("uid", isAll ? "-1" : uid);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean reponseResultBean) {
                        if(currentPosition != POSITION_RECORD || bucketRecordView == null){
                            return false;
                        }
                        JSONObject all = JSON.parseObject(reponseResultBean.getData());
                        // A missing body or missing "lists" key leads to an empty list being
                        // bound, which clears the view rather than keeping old rows.
                        JSONArray lists = all == null ? null : all.getJSONArray("lists");
                        int size = lists == null ? 0 : lists.size();
                        List<HungBarrelRecordBeanNew> beanList = new ArrayList<>();
                        if(size > 0){
                            for(int i = 0;i < size;i++){
                                beanList.add(new HungBarrelRecordBeanNew(lists.getJSONObject(i)));
                            }
                        }
                        bucketRecordView.bindRecordData(beanList);
                        return false;
                    }
                })
                .setRequestTag("activity/dung/main.html?do=UserDungList")
                .setUrl("activity/dung/main.html?do=UserDungList")
                .setParameters(map)
                .builder().httpGet();
    }
}
