/*
 * Screen for creating a new address or editing an existing one. An intent extra user_address_id
 * switches it to edit mode: the header gets a delete button and a title, and the presenter loads
 * the details, which come back through handlerAddressDetail. Each text field and the default
 * switch write straight into the presenter's post bean, and after every change the submit button's
 * selected state mirrors the bean's isSubmit. The region is picked in AddressActivity with request
 * code 10002. A successful save or delete sets RESULT_OK and closes the screen.
 */
package com.allavio.mall.common.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.android.bean.address.AddressPostBean;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.android.mvp.iview.IAddressView;
import com.allavio.mall.common.android.mvp.presenter.AddressPresenter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.address.AddressActivity;
import com.allavio.mall.common.widget.header.HeadHelper;
import com.allavio.mvp.root.IMvpPresenter;

/**
 * 地址编辑和新增
 */
public class AddressEditActivity extends BaseMallActivity implements IAddressView {
    private EpetTextView mConsigneeLabel;
    private EpetEditText mConsignee;
    private EpetEditText mMobilePhone;
    private EpetTextView mArea;
    private FrameLayout mAreaLayout;
    private EpetTextView mDefaultAddressLabel;
    private EpetEditText mDetailedAddress;
    private EpetImageView mDefaultAddressSwitch;
    private EpetTextView mSubmitBtn;
    /**
     * Created with the activity and returned from createPresenter, so the base class and this
     * screen share the same presenter instance.
     */
    private final AddressPresenter mAddressPresenter = new AddressPresenter();
    private String mUserAddressId;
    /**
     * Filled from the loaded details and sent together with mUserAddressId when deleting; it stays
     * null until the details arrive.
     */
    private String mUadid;

    /**
     * Optional mode from the intent; "theDoorFeed" relabels the fields for a contact and service
     * address.
     */
    private String type;

    public AddressEditActivity() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_edit_layout;
    }

    @Override
    public IMvpPresenter createPresenter() {
        return mAddressPresenter;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent=getIntent();
        // Read in onBeforeCreate so the id and type are already set when initViews decides on the
        // header, the data load and the labels.
        mUserAddressId = intent.getStringExtra("user_address_id");
        type = intent.getStringExtra("type");

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mConsigneeLabel = findViewById(R.id.consignee_label);
        mConsignee = findViewById(R.id.consignee);
        mMobilePhone = findViewById(R.id.mobile_phone);
        mArea = findViewById(R.id.area);
        mAreaLayout = findViewById(R.id.area_layout);
        mDefaultAddressLabel = findViewById(R.id.default_address_label);
        mDetailedAddress = findViewById(R.id.detailed_address);
        mDefaultAddressSwitch = findViewById(R.id.default_address_switch);
        mSubmitBtn = findViewById(R.id.save_btn);

        // A null or empty id means a new address, so the default header is left unchanged.
        if (!TextUtils.isEmpty(mUserAddressId)) {
            HeadHelper headHelper = getHeadHelper();
            headHelper.setHeadRightButton("删除");
            headHelper.setTitle("编辑地址");
        }
        initData();
        initEvent();


        if (null != type) {
            if ("theDoorFeed".equals(type)){
                mConsigneeLabel.setText("联系人");
                mConsignee.setHint("填写联系人姓名");
                mDefaultAddressLabel.setText("设为默认服务地址");
            }
        }

    }

    private void initData() {
        // A new address has nothing to load.
        if (TextUtils.isEmpty(mUserAddressId)) return;
        mAddressPresenter.getAddressDetail(mUserAddressId);
    }

    private void initEvent() {
        mAreaLayout.setOnClickListener(this::areaLayoutCLickEvent);
        mDefaultAddressSwitch.setOnClickListener(this::switchDefaultAddress);
        mSubmitBtn.setOnClickListener(this::submitBtnClickEvent);
        // The delete confirmation has two buttons: one only dismisses, the other dismisses and
        // asks the presenter to delete using both ids.
        getHeadHelper().setOnRightButtonClickListener(v -> EpetDialog.showConfirmDialog(this, ""
                , "是否删除该条地址?", "", false, "取消", "确定", (dbi, view) -> {
                    dbi.dismiss();
                    return false;
                }, (dbi, view) -> {
                    dbi.dismiss();
                    mAddressPresenter.deleteAddress(mUserAddressId, mUadid);
                    return false;
                }));
        mConsignee.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                // Every edit is copied into the post bean at once, so the bean always holds what
                // will be saved and the button style can be recomputed from it.
                mAddressPresenter.getPostBean().setRealname(s);
                changeSubmitBtnStyle();
            }
        });
        mMobilePhone.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                mAddressPresenter.getPostBean().setPhoneNum(s);
                changeSubmitBtnStyle();
            }
        });
        mDetailedAddress.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                mAddressPresenter.getPostBean().setAddress(s);
                changeSubmitBtnStyle();
            }
        });
    }

    private void switchDefaultAddress(View v){
        mDefaultAddressSwitch.setSelected(!mDefaultAddressSwitch.isSelected());
        // The switch's new selected state is stored in the bean as 1 for default and 0 otherwise.
        mAddressPresenter.getPostBean().setDefaultAddress(mDefaultAddressSwitch.isSelected()?1:0);
    }

    private void areaLayoutCLickEvent(View v){
        // The region picker's result comes back through onActivityResult, which checks only
        // resultCode and not this request code.
        startActivityForResult(new Intent(this, AddressActivity.class), 10002);
    }
    private void submitBtnClickEvent(View v){
        // For a new address the id passed here is null.
        mAddressPresenter.saveAddress(mUserAddressId);
    }

    private void changeSubmitBtnStyle(){
        // A selected button signals that the bean has enough data to submit.
        mSubmitBtn.setSelected(mAddressPresenter.getPostBean().isSubmit());
    }

    @Override
    public void handlerAddressDetail(AddressBean mAddressBean) {
        mUadid = mAddressBean.getUadid();
        mConsignee.setText(mAddressBean.getRealname());
        mMobilePhone.setText(mAddressBean.getPhone());
        String placeNames = mAddressBean.getPlaceNames();
        if (!TextUtils.isEmpty(placeNames)) {
            // Loaded place names use "_" as a separator and are shown with spaces, e.g. "A_B_C"
            // becomes "A B C".
            mArea.setText(placeNames.replace("_", " "));
        } else {
            mArea.setText("");
        }
        mDetailedAddress.setText(mAddressBean.getAddress());
        mDefaultAddressSwitch.setSelected(mAddressBean.isDefault());
        changeSubmitBtnStyle();
    }

    @Override
    public void handlerDeleteAddress(boolean isSuccess) {
        if (!isSuccess) return;
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void handlerSaveAddress(boolean isSuccess) {
        if (!isSuccess) return;
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the area and the detailed address as they were.
        if (resultCode != RESULT_OK) return;
        String title = data.getStringExtra("param_address_name"),
                ids = data.getStringExtra("param_address_ids");
        // The picker returns comma-separated names and ids; names are shown with spaces, and ids
        // are stored with underscores, e.g. "1,2,3" becomes "1_2_3".
        mArea.setText(title.replace(",", " "));
        //选择了地区,清空详细地址
        mDetailedAddress.setText("");
        AddressPostBean addressPostBean = mAddressPresenter.getPostBean();
        // The bean's address is cleared as well as the field, so isSubmit is re-evaluated without
        // the old street.
        addressPostBean.setAddress("");
        addressPostBean.setPlaceIds(ids.replace(",", "_"));
        changeSubmitBtnStyle();
    }
}
