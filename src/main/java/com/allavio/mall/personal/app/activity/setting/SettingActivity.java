/*
 * Shows and edits the signed-in user's profile: background image, avatar, nickname, signature,
 * sex, birthday and area. SettingPresenter loads the profile in initViews and again after a login
 * broadcast, and initUserData copies it into the views. Each edit updates its view here and posts
 * one field name with its new value through httpPostUpdateMessage. Signature and area values come
 * back through onActivityResult, the others through dialog callbacks. Image picking goes through a
 * SelectPhotoHelper rebuilt on each click, and mSelectFace records which picker to reopen once
 * permissions are granted.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.activity.EditActivity;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.address.AddressActivity;
import com.allavio.mall.common.widget.date.DatePickerPopWindow;
import com.allavio.mall.common.widget.dialog.InputDialog;
import com.allavio.mall.common.widget.pet.SelectPhotoHelper;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.bean.setting.UserDataBean;
import com.allavio.mall.personal.app.mvp.contract.ISettingContract;
import com.allavio.mall.personal.app.mvp.presenter.setting.SettingPresenter;
import com.allavio.mall.personal.widget.SelectSexDialog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class SettingActivity extends BaseMallActivity implements ISettingContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Shared by the avatar and background permission prompts, so the request code alone cannot
     * tell which button asked.
     */
    private final int mPermissionRequestCode = 2084;
    /**
     * Created with the activity and returned by createPresenter, so the contract callbacks and the
     * click handlers below all use this one instance.
     */
    private SettingPresenter mPresenter= new SettingPresenter();
    /**
     * Null until the first avatar or background click and replaced on each later one, which is why
     * onActivityResult and onPermissionsComplete check it before use.
     */
    private SelectPhotoHelper selectPhotoHelper;
    /**
     * True when the latest selection was started for the background image.
     */
    private boolean mSelectFace;

    /**
     * Request codes matched in onActivityResult for the signature editor and the address picker.
     */
    public static final int REQUEST_CODE_EDIT_SIGN=10;
    public static final int REQUEST_CODE_EDIT_ADDRESS=12;

    private EpetTextView mSignView;
    private EpetTextView mNickNameView;
    private EpetImageView mPhotoView;
    private EpetTextView mChangePhotoView;
    private EpetTextView mSexView;
    private EpetTextView mBirthdayView;
    private EpetTextView mAddressView;
    private EpetImageView mFaceView;

    @Override
    public IMvpPresenter<ISettingContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_setting_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mFaceView = this.findViewById(R.id.personal_setting_face_photo);
        mPhotoView = this.findViewById(R.id.personal_setting_iv_photo);
        // Crops the avatar to fill and then applies a circle transformation built from 2dp,
        // converted to pixels, and white.
        mPhotoView.configTransformations(new CenterCrop(),
                new CircleTransformation(ScreenUtils.dip2px(getApplicationContext(), 2), Color.WHITE));
        mChangePhotoView = this.findViewById(R.id.personal_setting_iv_photo_change);

        mNickNameView = this.findViewById(R.id.personal_setting_tv_nick_name);
        mSignView = this.findViewById(R.id.personal_setting_tv_sign);
        mSexView = this.findViewById(R.id.personal_setting_tv_sex);
        mBirthdayView = this.findViewById(R.id.personal_setting_tv_birthday);
        mAddressView = this.findViewById(R.id.personal_setting_tv_address);

        // Fires once the views are bound, because initUserData writes straight into these fields
        // when the reply arrives.
        mPresenter.httpRequestUserData();
    }



    @Override
    public boolean isNeedRegisterAccountBroadcast(){
        // Subscribes this page to account broadcasts so onLoginSuccess below is called.
        return true;
    }
    @Override
    public void onLoginSuccess(String token) {
        super.onLoginSuccess(token);
        // Refetches the profile so the page shows the account that has just signed in.
        mPresenter.httpRequestUserData();
    }

    @Override
    public void initUserData(UserDataBean mDataBean) {
        // A null bean leaves every view and the admin flag unchanged.
        if (mDataBean != null){
            //根据用户是否是平台管理员设置管理员状态
            AccountServiceImpl.getInstance().setAdmin(mDataBean.getIs_admin() == 1);

            this.mFaceView.setImageUrl(mDataBean.getBg_pic());
            this.mPhotoView.setImageUrl(mDataBean.getAvatar());
            this.mNickNameView.setText(mDataBean.getNickname());
            this.mSignView.setText(mDataBean.getSignature());
            this.mSexView.setText(mDataBean.getSexName());
            this.mBirthdayView.setText(mDataBean.getBirth());
            this.mAddressView.setText(mDataBean.getArea_name());
        }
    }

    @Override
    public void selectedPhoto(String imagePath) {
        // Displays the picked avatar from a local file path rather than a URL.
        mPhotoView.setImagePath(imagePath);
    }

    @Override
    public void selectedFaceImage(String facePath) {
        mFaceView.setImagePath(facePath);
    }

    /**
     * Replies are ignored, because each handler has already updated its view when it posts.
     */
    @Override
    public void updateSucceed(String json) {
    }

    public void clickPhotoView(View view) {
        // Uses the bean the presenter keeps, so tapping the avatar does nothing until the profile
        // has loaded.
        UserDataBean beans=mPresenter.getUserDataBean();
        if (beans != null){
            ImageBrowserHelper.startImageBrowser(getContext(), beans.getAvatar());
        }
    }

    public void clickChangePhotoView(View view) {
        this.selectPhotoHelper = new SelectPhotoHelper(this.getContext());
        this.selectPhotoHelper.setOnSelectPhotoListener(this.mPresenter.onSelectPhotoListener);
        // Marks this as an avatar pick, so a later permission grant reopens onSelectPhoto and not
        // the background picker.
        this.mSelectFace = false;
        /**
         * 权限设置检测
         */
        //获取所需多个权限是否已经授权
        if (EasyPermissions.hasPermissions(this.getContext(), this.mPresenter.getPermission())) {
            // The avatar uses onSelectPhoto, while the background below uses
            // onSelectFaceByGallery.
            this.selectPhotoHelper.onSelectPhoto(this);
        } else {
            // If permissions are missing, the flow continues in onPermissionsComplete once the
            // user answers.
            EasyPermissions.requestPermissions(this,
                    "为了能获得完整的功能体验，我们希望您能开启以下权限！",
                    mPermissionRequestCode, this.mPresenter.getPermission());
        }
    }

    /**
     * 页面背景图点击事件
     * @param view
     */
    public void onClickEditFace(View view){
        /**
         * 点击跳转相册选择背景图
         */
        this.selectPhotoHelper = new SelectPhotoHelper(this.getContext());
        // The picked background goes to the presenter's face listener, not the avatar listener.
        this.selectPhotoHelper.setOnSelectPhotoListener(this.mPresenter.onSelectFaceListener);
        this.mSelectFace = true;
        /**
         * 权限设置检测
         */
        //获取所需多个权限是否已经授权
        if(EasyPermissions.hasPermissions(this.getContext(),this.mPresenter.getPermission())){
            this.selectPhotoHelper.onSelectFaceByGallery(this);

        }else{
            EasyPermissions.requestPermissions(this,
                    "为了能获得完整的功能体验，我们希望您能开启以下权限！",
                    mPermissionRequestCode, this.mPresenter.getPermission());
        }
    }

    /**
     *昵称点击事件
     * @param view
     */
    public void clickNickName(View view) {
        InputDialog inputDialog = new InputDialog(this.getContext());
        inputDialog.setSubTitle("4-16字符，30天内只能修改一次哦~");
        inputDialog.setHint("请输入你的新昵称");
        // Prefills the dialog with the nickname currently shown.
        inputDialog.setContext(mNickNameView.getText().toString());
        inputDialog.setTopBackground(R.drawable.personal_bg_setting_nick_dialog, 1380, 556);
        inputDialog.setOnInputListener((dialog, btnIndex, content) -> {
            // Empty input only shows a toast, and nothing is posted.
            if (TextUtils.isEmpty(content)) {
                showToast("昵称不能为空！");
            } else {
                mNickNameView.setText(content);
                // The label changes at once, without waiting for the server reply.
                mPresenter.httpPostUpdateMessage( "nickname", content);
            }
            return true;
        });
        inputDialog.show();
    }

    public void clickSign(View view) {
        EditActivity.EditAttribute attribute = new EditActivity.EditAttribute();
        attribute.setHint("向想认识你的人，介绍一下自己吧!(0~24个字符)");
        // Starts the editor from the current signature with outer spaces trimmed.
        attribute.setText(mSignView.getText().toString().trim());
        attribute.setMaxLength(24);
        // Allows an empty signature, which is then posted like any other value.
        attribute.setAllowNull(true);
        // The edited text returns in onActivityResult under REQUEST_CODE_EDIT_SIGN, in the extra
        // edit_activity_text.
        EditActivity.goEditActivity(this, REQUEST_CODE_EDIT_SIGN, "个性签名", attribute);

    }

    /**
     * 性别点击事件
     * @param view
     */
    public void clickSex(View view) {
        SelectSexDialog sexDialog = new SelectSexDialog(this.getContext());
        sexDialog.setOnSelectSexListener(sex -> {
            // Only 1 is shown as 男, and any other value as 女. The number is posted as a string, so
            // 2 becomes "2".
            mSexView.setText(sex == 1 ? "男" : "女");
            String sexStr = String.valueOf(sex);
            mPresenter.httpPostUpdateMessage( "gender", sexStr);
        });
        sexDialog.show();
    }

    public void clickBirthday(View view) {
        // The date shown now, from the server or from the last pick, is passed as the picker's
        // starting date.
        String defaultData = this.mBirthdayView.getText().toString();
        new DatePickerPopWindow.Builder(this, new DatePickerPopWindow.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                mBirthdayView.setText(dateDesc);

                // The same dateDesc string that is displayed is the value posted as birth.
                mPresenter.httpPostUpdateMessage( "birth", dateDesc);

            }
        }).dateChose(defaultData).build().showPopupWindow();

    }

    /**
     * 地址点击事件
     * @param view
     */
    public void clickAddress(View view) {
        // The chosen area returns in onActivityResult under REQUEST_CODE_EDIT_ADDRESS.
        AddressActivity.goAddressSelect(getContext(), REQUEST_CODE_EDIT_ADDRESS);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.selectPhotoHelper != null){
            // Every result, whatever its request code or status, is offered to the photo helper
            // first, so image picks are handled there and not in the switch below.
            this.selectPhotoHelper.onActivityResult(this, requestCode, resultCode, data);
        }

        // Cancelled edits change neither the view nor the server.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_SIGN:
                    if (data != null) {
                        String text = data.getStringExtra("edit_activity_text");
                        mPresenter.httpPostUpdateMessage( "signature", text);
                        mSignView.setText(text);
                    }
                    break;
                case REQUEST_CODE_EDIT_ADDRESS:
                    if (data != null) {
                        String addressName = data.getStringExtra("param_address_name");

                        String addressId = data.getStringExtra("param_address_ids");
                        if (addressName != null) {
                            // Commas are for display only: "A,B,C" shows as "A-B-C".
                            addressName = addressName.replaceAll(",", "-");
                        }
                        mAddressView.setText(addressName);
                        // The server receives the area ids, not the display name.
                        mPresenter.httpPostUpdateMessage( "area", addressId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to EasyPermissions, which reports them through
        // onPermissionsComplete.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> granted, List<String> denied) {
        // If any permission is denied, or no helper exists yet, no picker opens.
        if(isAllGranted && this.selectPhotoHelper != null){
            //权限申请通过
            if (mSelectFace) {
                this.selectPhotoHelper.onSelectFaceByGallery(this);
            } else {
                this.selectPhotoHelper.onSelectPhoto(this);
            }
        }
    }

}
