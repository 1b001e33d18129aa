/*
 * Confirms a blind-box exchange or gift before posting it. bindData decides from the parameter
 * keys whether this is a gift, lays out the recipient by phone or by account, and shows the price.
 * The confirm button posts mParam through the base request to either the gift endpoint or the
 * order endpoint.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.buybox.BoxSettlementSendUserBean;
import com.allavio.bone.mall.bean.buybox.ConfirmDialogBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class BuyBoxConfirmDialog extends BaseBuyBoxDialog {
    private LinearLayout mPhoneFriendLayout;
    private EpetImageView mSendGiftDesc;
    private EpetTextView mPhoneNum;
    private LastSpacingTextView mSilverBoneNum;
    private LinearLayout mFriendLayout;
    private EpetImageView mAvatar;
    private EpetTextView mNickname;
    private EpetTextView mConfirmButton;
    private EpetTextView mTitle;
    private EpetTextView mFriendTitle;

    public BuyBoxConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected String getUrl() {
        if (isGift()){
            return "jmShop/blindBox/trade.html?do=SendGift";
        }else {
            return "jmShop/blindBox/trade.html?do=CreateOrder";
        }
    }

    /**
     * A gift is detected only from a "phone" or "uid" key in mParam, so the check holds only after
     * bindData has merged the bean's parameters. getUrl, bindData and the title all depend on it.
     */
    protected boolean isGift(){
        return mParam.containsKey("phone") || mParam.containsKey("uid");
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.mall_dialog_buy_box_confirm_layout;
    }

    @Override
    protected void handlerFindById(Context context) {
        mPhoneFriendLayout = findViewById(R.id.phone_friend_layout);
        mPhoneNum = findViewById(R.id.phone_num);

        mSilverBoneNum = findViewById(R.id.silver_bone_num);

        mFriendLayout = findViewById(R.id.friend_layout);
        mFriendTitle = findViewById(R.id.friend_layout_title);
        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nick_name);

        mSendGiftDesc = findViewById(R.id.send_gift_desc_img);

        mConfirmButton = findViewById(R.id.confirm_button);
        mTitle = findViewById(R.id.title);

        // The avatar is center-cropped and drawn with 7.5dp rounded corners.
        mAvatar.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context, 7.5f)));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mConfirmButton.setOnClickListener(this::confirmBuyBox);
    }

    @Override
    protected void bindData(ConfirmDialogBean confirmDialogBean) {
        // A null bean calls dismiss and skips all binding.
        if (null == confirmDialogBean) {
            dismiss();
            return;
        }
        super.bindData(confirmDialogBean);

        BoxSettlementSendUserBean sendGiftUserBean = confirmDialogBean.getSendUserBean();
        String phone = confirmDialogBean.getPhone();

        // A gift by phone shows the phone row, the friend card without its title, and the phone
        // tip image. A gift by account shows the titled friend card only when a sender bean
        // exists, together with the account tip image.
        if (isGift()) {

            if (!TextUtils.isEmpty(phone)) {
                mPhoneFriendLayout.setVisibility(View.VISIBLE);
                mFriendLayout.setVisibility(View.VISIBLE);
                mFriendTitle.setVisibility(View.GONE);

                // Groups the digits 3-4-rest. The second index is 8 because the first space has
                // already shifted the digits; for example, "12345678901" becomes "123 4567 8901".
                // This needs a phone of at least seven characters.
                StringBuilder phoneBuilder = new StringBuilder(phone);
                phoneBuilder.insert(3, " ");
                phoneBuilder.insert(8, " ");
                mPhoneNum.setText(phoneBuilder.toString());

                if (null != sendGiftUserBean) {
                    mAvatar.setImageBean(sendGiftUserBean.getAvatar());
                    mNickname.setText(sendGiftUserBean.getUserName());
                }
                mSendGiftDesc.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mall_box_send_friend_by_phone_tip));
            } else {
                mPhoneFriendLayout.setVisibility(View.GONE);

                mFriendTitle.setVisibility(View.VISIBLE);
                if (null != sendGiftUserBean) {
                    mFriendLayout.setVisibility(View.VISIBLE);
                    mAvatar.setImageBean(sendGiftUserBean.getAvatar());
                    mNickname.setText(sendGiftUserBean.getUserName());
                }
                mSendGiftDesc.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mall_box_send_friend_by_jmd_tip));
            }
        } else {
            // A plain exchange hides all recipient views.
            mPhoneFriendLayout.setVisibility(View.GONE);
            mFriendLayout.setVisibility(View.GONE);
            mSendGiftDesc.setVisibility(View.GONE);
        }

        // getBoxData() must be non-null here for every kind of dialog.
        mSilverBoneNum.setTextContent(confirmDialogBean.getBoxData().getSalePrice());
        // The title reads "as a gift" for gifts and "BOX exchange" otherwise.
        mTitle.setText(isGift() ? "作为礼物" : "BOX兑换");
    }

    private void confirmBuyBox(View view) {
        requestHttp();
    }

    @Override
    protected void handlerRequestResult(String data) {

    }
}
