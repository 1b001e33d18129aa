/*
 * Runs a server-driven shop application form. Intent extras give the presenter an API, and its
 * callback fills the FormView and a horizontal row of page buttons. Image and arrow items record
 * the field's parameter name in mParamName before opening the album or a target. The picked
 * photos, target results or activity-result extras are then written back into the field with that
 * name. A button whose target mode is "app_form_post" points the presenter at the button's own API
 * and submits the current form items; any other target simply navigates.
 */
package com.allavio.bone.shop.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.adapter.FormPageButtonAdapter;
import com.allavio.bone.shop.apply.mvp.bean.apply.BankResultBean;
import com.allavio.bone.shop.apply.mvp.contract.IApplyFormContract;
import com.allavio.bone.shop.apply.mvp.presenter.ApplyFormPresenter;
import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.view.FormView;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

//店铺入驻申请表单界面
public class ApplyShopFormActivity extends PublishBaseActivity implements IApplyFormContract.View,
        IFormImageItemOnclickListener, IFormLabelArrowItemOnclickListener, TargetCallBackListener, OnItemClickListener {

    /**
     * Created eagerly and returned from createPresenter, so the instance the base class binds is
     * the same one that initData and appFormPost call directly.
     */
    private final ApplyFormPresenter mApplyFormPresenter = new ApplyFormPresenter();
    private FormView mFormView;
    private EpetRecyclerView mButtonList;
    private FormPageButtonAdapter mFormPageButtonAdapter;

    //当前操作的表单项参数名，回调结果时使用
    private String mParamName;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_apply_form_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public IMvpPresenter<IApplyFormContract.View> createPresenter() {
        return mApplyFormPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mFormView = findViewById(R.id.apply_form);
        mButtonList = findViewById(R.id.button_list);
        // The page buttons are laid out horizontally in a single row.
        mButtonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mFormPageButtonAdapter = new FormPageButtonAdapter(this);
        mButtonList.setAdapter(mFormPageButtonAdapter);
        // The views and adapter are assigned before initData starts the request, so the callback
        // has somewhere to put its results.
        initData();
        initEvent();
    }

    private void initData() {
        final Intent intent = getIntent();
        // The three extras are passed unchecked to the presenter; they name the API that returns
        // the form definition.
        final String method = intent.getStringExtra("method");
        final String url = intent.getStringExtra("url");
        final String param = intent.getStringExtra("param");
        this.mApplyFormPresenter.setApiData(method, url, param);
        // This loading indicator is dismissed in handlerApplyFormCallBack.
        showLoading();
        this.mApplyFormPresenter.handlerApplyForm();
    }

    private void initEvent() {
        this.mFormView.setImageItemOnclickListener(this);
        this.mFormView.setArrowItemOnclickListener(this);
        this.mFormPageButtonAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final ButtonBean button = this.mFormPageButtonAdapter.getItem(position);
        final EpetTargetBean target = button.getTarget();
        // A button without a target does nothing when tapped.
        if(target == null){
            return;
        }
        // "app_form_post" submits the form in place; every other mode navigates through the target
        // itself.
        if("app_form_post".equals(target.getMode())){
            appFormPost(target.getParam());
        }else {
            target.go(this);
        }
    }

    @Override
    public void onImageItemClick(int position, String paramName, int maxCount) {
        // Remembered so selectPictureCallback knows which field gets the photos; any later image
        // or arrow click overwrites it.
        this.mParamName = paramName;
        //打开相册选择图片
        openAlbum(maxCount);
    }

    @Override
    protected void selectPictureCallback(boolean isSuccess, List<String> photos) {
        super.selectPictureCallback(isSuccess, photos);
        // The picked photo paths go to the field recorded by the last image or arrow click.
        mFormView.notifyItemChanged(this.mParamName, photos);
    }

    @Override
    public void onArrowItemClick(int position, String paramName, BaseFormBean seleteItemBean, EpetTargetBean target) {
        this.mParamName = paramName;
        // The parameter name is recorded even when there is no target, so it replaces the previous
        // one.
        if(null == target) return;
        // Request code 16 with this activity as listener means the outcome comes back through
        // targetCallBack.
        target.go(this, 16, this);
    }

    @Override
    public void targetCallBack(TargetCallBackBean result) {
        // The target's result data is written into the field remembered in onArrowItemClick.
        mFormView.notifyItemChanged(this.mParamName, result.getData());
    }

    private void appFormPost(final JSONObject param){
        if(null == param) return;
        final String method = param.getString("method");
        final String url = param.getString("url");
        // The presenter is repointed to the button's method, url and param, so the submit goes to
        // that API rather than the one that loaded the form.
        this.mApplyFormPresenter.clearParam();
        this.mApplyFormPresenter.setApiData(method, url, param.getString("param"));
        ArrayList<BaseFormBean> formItems = this.mFormView.getFormItems();
        // With no form items nothing is submitted and no loading indicator is shown.
        if(formItems == null || formItems.isEmpty()) return;
        showLoading();
        this.mApplyFormPresenter.submitForm(formItems);
    }

    @Override
    public void handlerApplyFormCallBack(String title, ArrayList<BaseFormBean> formItems, ArrayList<ButtonBean> buttons) {
        dismissLoading();
        // The screen title changes only when the server sends a non-empty one.
        if(!TextUtils.isEmpty(title)) setTitle(title);

        // If there are no form items, the buttons are skipped too, even when some were returned.
        if(formItems == null || formItems.isEmpty()) return;
        mFormView.initForm(formItems);

        if(buttons == null || buttons.isEmpty()) return;
        mFormPageButtonAdapter.replaceData(buttons);
    }

    @Override
    public void handlerLocationInfo(HashMap<String, String> locationInfo) {
        // The presenter's map names its own target field under "param_name", so location results
        // do not depend on mParamName.
        String paramName = locationInfo.get("param_name");
        mFormView.notifyItemChanged(paramName, locationInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) return;
        if(data == null) return;
        Bundle extras = data.getExtras();
        if(extras == null) return;
        // Every extra is examined. LocationBean values are passed to the presenter for a lookup,
        // whose answer arrives later in handlerLocationInfo. BankResultBean values are written
        // straight into the field from the last click.
        Set<String> keys = extras.keySet();
        if(keys.isEmpty()) return;
        HashMap<String, String> map;
        for (String key: keys){
            Object value = extras.get(key);
            if(value instanceof LocationBean){
                LocationBean item = (LocationBean) value;
                // Coordinates are turned into strings with String.valueOf before they are handed
                // to the presenter.
                String lat = String.valueOf(item.getLatitude());
                String lng = String.valueOf(item.getLongitude());
                String address = item.getCompleteAddress();
                mApplyFormPresenter.getLocationInfo(lat, lng, address);
            }else if(value instanceof BankResultBean){
                //拿到选中的结果发送出去
                BankResultBean item = (BankResultBean) value;
                // A fresh map is built for each bank result, holding the keys param_value and
                // default_value.
                map = new HashMap<>();
                map.put("param_value", item.getParamValue());
                map.put("default_value", item.getDefaultValue());
                mFormView.notifyItemChanged(mParamName, map);
            }
        }
    }
}
