/*
 * Home-page panel for a fermentation bucket, made of a bucket info view and a fertilizer view,
 * that runs the bucket's dialogs and three HTTP actions. Tapping one's own bucket opens a status
 * dialog. Its repair button opens a repair dialog, and its upgrade button fetches upgrade info,
 * asks for confirmation, posts the upgrade and shows the result. Tapping the fertilizer posts a
 * pick request, plays a tip animation and may also show an upgrade result. All requests share
 * isSelf and uid from the bind methods, are gated by the isDestroy flag, and report changes
 * through the refresh listener.
 */
package com.allavio.bone.home.view.bucket;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.activity.dung.bean.main.HungBarrelUpdateBean;
import com.allavio.activity.dung.bean.main.HungBarrelUpdatedBean;
import com.allavio.activity.dung.dialog.BucketStatusDialog;
import com.allavio.activity.dung.dialog.DungUpdateConfirmDialog;
import com.allavio.activity.dung.dialog.DungUpdateDialog;
import com.allavio.activity.dung.dialog.RepairDialog;
import com.allavio.activity.dung.interfase.OnRefreshDungListener;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.home.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

/**
 * 首页发酵布局
 */
public class BucketLayout extends FrameLayout {

    /**
     * Set true by onDestroy and back to false by onResume. It is checked before each request and
     * again when a response arrives, so results that come in after destroy are dropped.
     */
    private boolean isDestroy=false;
    private BucketInfoView_ bucketInfoView;
    private FertilizererView_ fertilizerView;

    /**
     * Written by both bindBucketData and bindFertilizerData, so the last of the two calls wins. It
     * gates the bucket click and both upgrade requests.
     */
    private boolean isSelf;
    /**
     * Set only by bindBucketData and sent as the "uid" parameter of every request. It stays null
     * if that method was never called.
     */
    private String uid;
    private OnRefreshDungListener onRefreshDungListener;
    /**
     * Kept so that a finished repair or a confirmed upgrade can dismiss the status dialog.
     */
    private BucketStatusDialog statusDialog;

    public BucketLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public BucketLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BucketLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        final LayoutInflater layoutInflater=LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.home_bucket_group_layout,this,true);
        bucketInfoView = (BucketInfoView_) findViewById(R.id.home_bucket_layout_bucket_view);
        fertilizerView= (FertilizererView_) findViewById(R.id.home_bucket_layout_fertilizer_);
        bucketInfoView.setOnClickBucketListener(this::onClickBucket);
        // A fertilizer tap goes straight to the pick request with no confirmation.
        fertilizerView.setOnClickListener(this::httpPickFertilizer);
    }

    public void onResume(){
        // Clearing the flag here lets a layout that was destroyed and then resumed send requests
        // again.
        isDestroy=false;
        bucketInfoView.onResume();
    }

    public void onPause(){
        bucketInfoView.onPause();
    }

    public void onDestroy(){
        isDestroy=true;
        bucketInfoView.onDestroy();
    }

    public boolean isLife(){
        return !isDestroy;
    }

    public void setOnRepairDialogRepairListener(RepairDialog.OnRepairDialogRepairListener listener){
        bucketInfoView.setOnRepairDialogRepairListener(listener);
    }

    public void setOnHomeRefreshBucketListener(OnRefreshDungListener listener){
        this.onRefreshDungListener=listener;
    }

    public void setCountDownText(boolean isShow, final String countDown){
        if(isShow){
            bucketInfoView.setCountDownText(countDown);
        }else{
            // When hidden, the text is set to an empty string rather than hiding the view.
            bucketInfoView.setCountDownText("");
        }
    }

    public void bindBucketData(boolean isSelf,String uid,HungBarrelFermentBean data){
        this.isSelf=isSelf;
        this.uid=uid;
        if(null != bucketInfoView){
            bucketInfoView.bindData(isSelf, data);
        }
    }

    public void bindFertilizerData(boolean isSelf,int data){
        this.isSelf = isSelf;
        if(!isSelf){
            //不是自己的狗桶，则不允许收取肥料，不显示数量
            fertilizerView.setVisibility(GONE);
        }else{
            // Example: for one's own bucket, data 3 shows the view with the number 3, while 0 or a
            // negative count hides it.
            if(data <=0){
                fertilizerView.setVisibility(GONE);
            }else{
                fertilizerView.setVisibility(VISIBLE);
                fertilizerView.setNumber(data);
            }
        }
    }

    private void onClickBucket(View view){
        if(!isSelf){
            return ;
        }
        final Activity activity= AppManager.newInstance().currentActivity();
        // The dialog needs a support fragment manager, so the tap is ignored unless the current
        // activity is a BaseMallActivity.
        if(!(activity instanceof BaseMallActivity)){
            return;
        }
        BaseMallActivity baseMallActivity = (BaseMallActivity) activity;
        final FragmentManager fragmentManager=baseMallActivity.getSupportFragmentManager();
        Fragment fragment=fragmentManager.findFragmentByTag("bucket_status_dialog");
        if(fragment != null){
            // Any dialog left over under the same tag is removed first, so only one status dialog
            // exists. commitAllowingStateLoss lets the removal go through even after state has
            // been saved.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // A new dialog is built on every tap and replaces the stored reference.
        statusDialog=BucketStatusDialog.newInstance(uid);
        statusDialog.setOnButtonClickListener(new BucketStatusDialog.OnButtonClickListener() {
            @Override
            public void onClickRepair(View view) {
                showRepairDialog(view);
            }

            @Override
            public void onClickUpgrade(View view) {
                httpGetUpdateData();
            }
        });
        statusDialog.show(fragmentManager,"bucket_status_dialog");

    }

    private void showRepairDialog(View view){
        RepairDialog dialog = new RepairDialog(getContext());
        // After a repair, the status dialog is closed before the refresh is requested, so the
        // refreshed bucket shows without it.
        dialog.setOnRepairDialogRepairListener(() -> {
            //调用本地的
            if(null != statusDialog){
                statusDialog.dismiss();
            }
            //发送刷新狗窝信息的消息
            if(null != onRefreshDungListener){
                onRefreshDungListener.onRefreshBucket();
            }
        });
        dialog.show();
    }

    /**
     * 执行请求升级数据的请求
     */
    private void httpGetUpdateData(){
        if(!isSelf || !isLife()){
            return;
        }
        final TreeMap<String,Object> parameters=new TreeMap<>();
        parameters.put("uid", uid);
        // The loading indicator is shown on the current activity in onStart and dismissed in
        // onComplete.
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String message) {
                        super.onStart(message);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String message) {
                        super.onComplete(message);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String message, ReponseResultBean data) {
                        if(!isLife()){
                            return false;
                        }
                        // The response's data string is parsed as JSON; without a "dialog_object"
                        // key, or if that key does not parse into a bean, no dialog is shown.
                        final JSONObject jsonObject= JSON.parseObject(data.getData());
                        if(null == jsonObject || !jsonObject.containsKey("dialog_object")){
                            return false;
                        }
                        final HungBarrelUpdateBean hungBarrelUpdateBean=JSON.parseObject(jsonObject.getString("dialog_object"), HungBarrelUpdateBean.class);
                        if(null == hungBarrelUpdateBean){
                            return false;
                        }
                        showUpdateDialog(hungBarrelUpdateBean);
                        return false;
                    }
                })
                .setRequestTag("activity/dung/main.html?do=FermentLevelUpInfo")
                .setUrl("activity/dung/main.html?do=FermentLevelUpInfo")
                .setParameters(parameters)
                .builder().httpGet();
    }

    private void showUpdateDialog(HungBarrelUpdateBean bean){
        if(!isLife()){
            return;
        }
        DungUpdateConfirmDialog dialog = new DungUpdateConfirmDialog(getContext());
        // Confirming closes the status dialog and then posts the upgrade request.
        dialog.setOnButtonClickListener((dialog1, view) -> {
            if(null != statusDialog){
                statusDialog.dismiss();
            }
            httpPostUpdate();
            return true;
        });
        dialog.bindBean(bean);
        dialog.show();
    }

    private void httpPostUpdate(){
        if(!isSelf || !isLife()){
            //如果当前不是自己的发酵桶，不处理
            //或者当前页面已经不在加载中
            return;
        }
        final TreeMap<String,Object> parameters=new TreeMap<>();
        parameters.put("uid", uid);
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String message) {
                        super.onStart(message);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String message) {
                        super.onComplete(message);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String message, ReponseResultBean data) {
                        if(!isLife()){
                            return false;
                        }
                        final JSONObject jsonObject= JSON.parseObject(data.getData());
                        // The upgrade result is read from the "level_upgrade" key. A missing or
                        // empty result is filtered out by showUpdateSucceedDialog.
                        if(null == jsonObject || !jsonObject.containsKey("level_upgrade")){
                            return false;
                        }
                        final HungBarrelUpdatedBean hungBarrelUpdatedBean=JSON.parseObject(jsonObject.getString("level_upgrade"), HungBarrelUpdatedBean.class);
                        showUpdateSucceedDialog(hungBarrelUpdatedBean);
                        return false;
                    }
                })
                .setRequestTag("activity/dung/main.html?do=FermentLevelUp")
                .setUrl("activity/dung/main.html?do=FermentLevelUp")
                .setParameters(parameters)
                .builder().httpPost();
    }

    /**
     * 显示升级的数据
     * @param bean
     */
    public void showUpdateSucceedDialog(HungBarrelUpdatedBean bean){
        if(!isLife()){
            return ;
        }
        // A null bean or one with an empty title shows nothing and triggers no refresh.
        if(null == bean || TextUtils.isEmpty(bean.getTitle())){
            return;
        }
        // The refresh is requested before the result dialog opens.
        if(null != onRefreshDungListener){
            onRefreshDungListener.onRefreshBucket();
        }
        DungUpdateDialog dialog = new DungUpdateDialog(getContext());
        dialog.bindBean(bean);
        dialog.show();

    }

    // 收集肥料
    public void httpPickFertilizer(View view){
        // Only the lifecycle is checked here, not isSelf; bindFertilizerData keeps the view hidden
        // for other users' buckets.
        if(!isLife()){
            //如果当前页面没有在加载中，那么不请求
            return;
        }
        final TreeMap<String,Object> parameters=new TreeMap<>();
        parameters.put("uid", uid);
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String message) {
                        super.onStart(message);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String message) {
                        super.onComplete(message);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String message, ReponseResultBean data) {
                        if(!isLife()){
                            return false;
                        }
                        final JSONObject jsonObject= JSON.parseObject(data.getData());
                        if(null == jsonObject){
                            return false;
                        }
                        // Read as a string and passed to the animation as-is; it is null if the
                        // key is absent.
                        final String manureValue=jsonObject.getString("manure_value");
                        fertilizerView.showManureTipAnim(manureValue, new OnAnimListener() {
                            @Override
                            public void animStart() {

                            }

                            @Override
                            public void animEnd() {
                                // The bucket is refreshed only after the tip animation ends.
                                if(null != onRefreshDungListener){
                                    onRefreshDungListener.onRefreshBucket();
                                }
                            }
                        });
                        // A pick can also finish an upgrade, so the same response may open the
                        // result dialog while the animation is playing.
                        if(jsonObject.containsKey("level_upgrade")){
                            final HungBarrelUpdatedBean updatedBean=JSON.parseObject(jsonObject.getString("level_upgrade"),HungBarrelUpdatedBean.class);
                            showUpdateSucceedDialog(updatedBean);
                        }
                        return false;
                    }
                })
                .setRequestTag("activity/dung/main.html?do=PickManure")
                .setUrl("activity/dung/main.html?do=PickManure")
                .setParameters(parameters)
                .builder().httpPost();

    }

}
