/*
 * Lets the user pick a recipient for a gift box, either by typing a phone number or by choosing a
 * friend from a list. Each text change stores the number in giftPhoneBean, and a valid number
 * starts a presenter lookup whose answer arrives in queryUserInfoByPhone or clearUserInfo. A
 * contact picked from the phone book is written into the field and takes the same path. The buy
 * button or a friend result calls goPay, which adds phone or uid to the intent parameters, shows
 * the purchase confirm dialog and closes this page once the dialog appears.
 */
package com.allavio.bone.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.permission.ReadContactsHelper;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.SendGiftPhoneBean;
import com.allavio.bone.mall.bean.buybox.BoxSettlementSendUserBean;
import com.allavio.bone.mall.bean.buybox.ConfirmDialogBean;
import com.allavio.bone.mall.dialog.BuyBoxConfirmDialog;
import com.allavio.bone.mall.mvp.ISendGiftView;
import com.allavio.bone.mall.mvp.SendGiftPresenter;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.android.bean.box.BoxDataBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.allavio.widget.textview.PhoneInputFilter;

import java.util.List;
import java.util.TreeMap;

public class JMMallSendGiftActivity extends BaseMallActivity implements ISendGiftView {
    /**
     * Sorted request parameters copied from the intent extras in onBeforeCreate, to which goPay
     * adds phone or uid; the same map instance goes to the confirm dialog, and keys are never
     * removed.
     */
    private final TreeMap<String, Object> params = new TreeMap<>();
    private EpetEditText phoneEditView;
    private EpetTextView phoneTipView;
    private EpetImageView avatarView;
    private EpetTextView nameView;
    /**
     * 读取通讯录权限请求码
     */
    private final static int READ_CONTACTS_PERMISSION_REQUEST_CODE = 768;
    /**
     * 选择好友请求码
     */
    private final static int REQUEST_CODE_INVITE_FRIEND = 769;
    /**
     * MVP逻辑处理者
     */
    private final SendGiftPresenter presenter = new SendGiftPresenter();
    /**
     * 读取通信录帮助类对象
     */
    private ReadContactsHelper mReadContactsHelper;
    /**
     * Holds the typed phone and the nickname and avatar from the last lookup; the buy button reads
     * all three.
     */
    private final SendGiftPhoneBean giftPhoneBean = new SendGiftPhoneBean();

    @Override
    protected int getLayoutId() {
        return R.layout.mall_send_gift_activity_layout;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public SendGiftPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        JSONHelper.putParamsByIntent(params, getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        phoneEditView = findViewById(R.id.mall_send_gift_activity_phone_edit);
        phoneTipView = findViewById(R.id.mall_send_gift_activity_phone_tip);
        avatarView = findViewById(R.id.mall_send_gift_activity_phone_user_avatar);
        avatarView.configTransformations(new CenterCrop(),
                new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 4)));
        nameView = findViewById(R.id.mall_send_gift_activity_phone_user_name);
        // gift_price is shown with a trailing space; a missing extra makes String.format print
        // "null ".
        String stringExtra = getIntent().getStringExtra("gift_price");
        EpetTextView viewById = findViewById(R.id.mall_send_gift_bottom_silver_bone_num);
        viewById.setText(String.format("%s ", stringExtra));
        initEvent();
    }

    private void initEvent() {
        // Hint and text styles are set before notifyTextStyle applies them.
        phoneEditView.setHintTextSize(14.0f);
        phoneEditView.setNormalTextSize(18);
        phoneEditView.setHintTypeFace(Typeface.DEFAULT);
        phoneEditView.setTextTypeFace(Typeface.DEFAULT_BOLD);
        // PhoneInputFilter limits what can be typed and also acts as the format filter of the edit
        // view.
        phoneEditView.setFilters(new InputFilter[]{new PhoneInputFilter()});
        phoneEditView.setEditFormatFilter(new PhoneInputFilter());
        phoneEditView.notifyTextStyle();
        // Every text change updates the bean: a valid phone triggers the platform-user lookup,
        // anything else clears the shown user.
        phoneEditView.setOnTextChangedListener((previous, current) -> {
            giftPhoneBean.setPhone(current);
            if (giftPhoneBean.isPhone()) {
                //查询是否是平台用户
                presenter.httpSearchByKeyWord(giftPhoneBean.phone);
            } else {
                //清空用户信息
                clearUserInfo();
            }
        });
        mReadContactsHelper = new ReadContactsHelper();
        // Only the first contact returned is used; writing it into the field fires the text
        // listener, so the lookup follows.
        mReadContactsHelper.setOnContactQueryListener((count, list) -> {
            if (count > 0) {
                phoneEditView.setText(list.get(0).phone);
            }
        });
        findViewById(R.id.mall_send_gift_activity_phone_book).setOnClickListener(v -> {
            // When the contacts permission is missing, it is requested here, and
            // onPermissionsComplete opens the contacts page if it is granted.
            if (applyAlbumPermission() && mReadContactsHelper != null) {
                mReadContactsHelper.open(this);
            }
        });

        // The close button behaves like the back key.
        findViewById(R.id.mall_send_gift_activity_close).setOnClickListener(this::onBackPressed);
        findViewById(R.id.mall_send_gift_buy_btn).setOnClickListener(v -> {
            // The phone path passes an empty uid, so goPay sends only the phone.
            if (giftPhoneBean.isPhone()) {
                goPay(giftPhoneBean.phone, "", giftPhoneBean.nickName, giftPhoneBean.avatar);
            } else {
                showToast("请输入正确的电话号码");
            }
        });
        findViewById(R.id.mall_send_gift_activity_way_phone).setOnClickListener(this::onClickWayPhone);
        findViewById(R.id.mall_send_gift_activity_way_jmd).setOnClickListener(this::onClickWayJmd);
    }

    public void onClickWayPhone(View v) {
        // Hides the choice of gift ways and shows the phone-entry group.
        findViewById(R.id.mall_send_gift_activity_way_group).setVisibility(View.GONE);
        findViewById(R.id.mall_send_gift_activity_phone_group).setVisibility(View.VISIBLE);

    }

    public void onClickWayJmd(View v) {
        //从好友列表中选择用户
        JSONObject object = new JSONObject();
        // Asks the friend chooser for a single choice; the pick returns to onActivityResult under
        // REQUEST_CODE_INVITE_FRIEND.
        object.put("show_friend_list", "1");
        object.put("is_single_choose", "1");
        EpetRouter.goChooseFriend(getContext(), REQUEST_CODE_INVITE_FRIEND, object);
    }

    @Override
    public void clearUserInfo() {
        // The typed phone is kept; only the shown user and the bean's nickname and avatar are
        // reset.
        phoneTipView.setVisibility(View.VISIBLE);
        avatarView.setImageDrawable(null);
        nameView.setText("");
        giftPhoneBean.setAvatar(null);
        giftPhoneBean.setNickName("");
    }

    @Override
    public void queryUserInfoByPhone(String name, ImageBean avatar) {
        // INVISIBLE keeps the tip's space, so the layout does not jump when a user is found.
        phoneTipView.setVisibility(View.INVISIBLE);
        avatarView.setImageBean(avatar);
        nameView.setText(name);
        giftPhoneBean.setAvatar(avatar);
        giftPhoneBean.setNickName(name);
    }

    public void goPay(String phone, String uid, String nickName, ImageBean avatar) {
        ConfirmDialogBean bean = new ConfirmDialogBean();
        // Empty values are not added, so the friend path, which passes an empty phone, sends only
        // uid.
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
            bean.setPhone(phone);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        BoxSettlementSendUserBean sendUserBean = new BoxSettlementSendUserBean();
        sendUserBean.setUserName(nickName);
        sendUserBean.setAvatar(avatar);

        BoxDataBean boxDataBean = new BoxDataBean();
        // The sale price comes from the same gift_price extra shown at the bottom.
        boxDataBean.setSalePrice(getIntent().getStringExtra("gift_price"));

        bean.setSendUserBean(sendUserBean);
        bean.setBoxData(boxDataBean);
        bean.setParam(params);
        // The dialog is built on the activity AppManager reports as current, and this page
        // finishes as soon as the dialog shows.
        BuyBoxConfirmDialog confirmDialog = new BuyBoxConfirmDialog(AppManager.newInstance().currentActivity());
        confirmDialog.setOnShowListener(dialog -> finish());
        confirmDialog.show(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slide-out animation is also applied here, besides in finish.
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }


    private boolean applyAlbumPermission() {
        boolean canRead = true;
        //检测读取通信录权限
        if (!hasPermissions(JMMallSendGiftActivity.this, Manifest.permission.READ_CONTACTS)) {
            applyPermission("请允许句苗岛访问你的通讯录", READ_CONTACTS_PERMISSION_REQUEST_CODE, Manifest.permission.READ_CONTACTS);
            canRead = false;
        }
        return canRead;
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> granted, List<String> deniedPermission) {
        // Opens contacts only when every requested permission was granted.
        if (isAllGranted && mReadContactsHelper != null) {
            mReadContactsHelper.open(JMMallSendGiftActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the contacts helper, whatever its request code.
        if (mReadContactsHelper != null) {
            mReadContactsHelper.onActivityResult(this, requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE_INVITE_FRIEND && resultCode == Activity.RESULT_OK) {
            // Only the first parsed user is used; a null or empty list leaves the page unchanged.
            List<UserBean> userBeans = JSONHelper.parseSearchUserByJMD();
            if (userBeans == null || userBeans.isEmpty()) {
                return;
            }
            UserBean bean = userBeans.get(0);
            goPay("", bean.getUid(), bean.getNickName(), bean.getAvatar());
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isManagerActivity() {
        return false;
    }
}
