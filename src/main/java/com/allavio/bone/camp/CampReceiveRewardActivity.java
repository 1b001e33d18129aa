/*
 * Shows a translucent, dialog-style screen for claiming a camp reward and submits the claim.
 * initViews reads a JSON payload from SystemConfig's temp store under the "key" extra, parses it
 * into CampDialogData, then fills the reward image, name and shipping address. The user picks dog
 * or cat, which sets mPetType. The address can be replaced through onActivityResult. Confirming
 * the dialog posts the payload's own parameters plus the address id and pet type, and the screen
 * closes 200 ms after a successful response.
 */
package com.allavio.bone.camp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.active.CampDialogData;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.address.AddressView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.TreeMap;

public class CampReceiveRewardActivity extends BaseMallActivity {

    /**
     * 领取奖励数据
     */
    private CampDialogData mCampDialogData=new CampDialogData();

    /**
     * 宠物类型
     */
    private int mPetType=1;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_camp_active_receive_reward_dialog_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the close uses a fade-out with no enter animation; every
        // close path in this screen goes through here.
        this.overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
    }

    /**
     * Created only when the claim succeeds, to post the delayed close.
     */
    private Handler mHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;
        mCampDialogData = null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //获取数据
        final String dataKey = getIntent().getStringExtra("key");
        // The payload is not in the intent itself but in a shared temp store keyed by the "key"
        // extra.
        final Object data = SystemConfig.getTempParam(dataKey);
        if(null == data){
            // With no payload the screen closes and returns early, so no view is looked up or
            // bound.
            finish();
            return;
        }
        // The cast requires the stored object to be a fastjson JSONObject. The entry is removed
        // after parsing, so a second read with the same key finds nothing.
        mCampDialogData.parse((JSONObject) data);
        SystemConfig.removeTempParam(dataKey);


        //初始化控件
        dogIconView=findViewById(R.id.chat_camp_active_receive_style_dog_icon);
        dogNameView=findViewById(R.id.chat_camp_active_receive_style_dog_name);

        catIconView=findViewById(R.id.chat_camp_active_receive_style_cat_icon);
        catNameView=findViewById(R.id.chat_camp_active_receive_style_cat_name);


        mTitleView=findViewById(R.id.chat_camp_active_receive_dialog_title);
        mIconView=findViewById(R.id.chat_camp_active_receive_dialog_icon);
        mNameView=findViewById(R.id.chat_camp_active_receive_dialog_name);
        mAddressView=findViewById(R.id.chat_camp_active_receive_dialog_address);
        // Font sizes for the compact layout: 13 for name and mobile, 12 for the address line.
        mAddressView.setNameSize(13);
        mAddressView.setMobileSize(13);
        mAddressView.setUserAddressInfoSize(12);

        //事件
        this.initEvent();

        mIconView.setImageBean(mCampDialogData.getRewardImg());
        mNameView.setText(mCampDialogData.getRewardName());
        // Shows the address that came with the payload; onActivityResult may replace it before
        // submission.
        mAddressView.bindData(mCampDialogData.getAddressBean());


    }

    /**
     * 狗的头像
     */
    private View dogIconView;
    /**
     * 狗的名字
     */
    private View dogNameView;


    /**
     * 猫的头像
     */
    private View catIconView;
    /**
     * 猫的名字
     */
    private View catNameView;

    private void initEvent() {
        // Sets 10 dp rounded corners before initViews calls setImageBean, so the reward image
        // loads with the rounding.
        mIconView.configTransformation(new RoundTransformation(ScreenUtils.dip2px(getContext(), 10)));

        //关闭
        findViewById(R.id.chat_camp_active_receive_dialog_close).setOnClickListener(v -> finish());
        // Submitting first asks the user to confirm, because the shipping details cannot be
        // changed afterwards; only the confirm button triggers the request.
        findViewById(R.id.chat_camp_active_receive_dialog_button).setOnClickListener(v ->
                EpetDialog.showConfirmDialog(getContext(),"","请仔细核对您的收货信息，提交后不可更改，确认领取吗？ ","",
                        true,"我再看看","确认",null,(dialogBuilder, dialogView) -> {
                            httpPostReceiveData();
                            return true;
                        }));


        // Icon and name of the same pet act as one toggle.
        dogIconView.setOnClickListener(v -> setCheckStyle(0));
        dogNameView.setOnClickListener(v -> setCheckStyle(0));

        catIconView.setOnClickListener(v -> setCheckStyle(1));
        catNameView.setOnClickListener(v -> setCheckStyle(1));


        setCheckStyle(0);


    }

    /**
     * 设置选中类型
     */
    private void setCheckStyle(int type) {
        // Type 0 selects the dog views and stores 1, type 1 selects the cat views and stores 2;
        // any other value changes nothing.
        if(type==0){
            dogIconView.setSelected(true);
            dogNameView.setSelected(true);

            catIconView.setSelected(false);
            catNameView.setSelected(false);
            mPetType=1;
        }else if(type==1){
            dogIconView.setSelected(false);
            dogNameView.setSelected(false);

            catIconView.setSelected(true);
            catNameView.setSelected(true);
            mPetType=2;

        }
    }


    /**
     * 标题
     */
    private EpetTextView mTitleView;
    /**
     * 图标
     */
    private EpetImageView mIconView;
    /**
     * 名称
     */
    private EpetTextView mNameView;
    /**
     * 领取地址
     */
    private AddressView mAddressView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 with RESULT_OK is handled, and a null intent is ignored; the
        // "address" parcelable is bound straight to the address view.
        if(10000==requestCode&&resultCode==Activity.RESULT_OK){
            if(null!=data){
                final AddressBean address = data.getParcelableExtra("address");
                mAddressView.bindData(address);
            }
        }
    }


    /**
     * 上传领取记录
     */
    private void httpPostReceiveData() {
        // Without an address id the user gets a toast and no request is sent.
        if(null==mAddressView||TextUtils.isEmpty(mAddressView.getAdid())){
            super.showToast("请选择收货地址~");
            return;
        }
        final TreeMap<String, Object> param = new TreeMap<>();
        // Starts from the payload's post parameters, then adds address_id and type. For example,
        // with cat selected, type is "2".
        JSONHelper.putParamByJson(param,mCampDialogData.getPostParam());
        param.put("address_id",mAddressView.getAdid());
        param.put("type",String.valueOf(mPetType));
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // The loading indicator spans onStart to onComplete, so it is cleared
                        // whatever the outcome.
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean response) {
                        // The close is posted on the main looper with a 200 ms delay; the runnable
                        // then removes itself if the handler has not been cleared by onDestroy.
                        mHandler = new Handler(Looper.getMainLooper());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                if(null!=mHandler){
                                    mHandler.removeCallbacks(this);
                                }
                            }
                        },200);
                        return false;
                    }
                })
                .setRequestTag("camp/reward.html?do=Receive")
                .setParameters(param)
                .setUrl("camp/reward.html?do=Receive")
                .builder()
                .httpPost();
    }

}
