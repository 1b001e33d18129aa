/*
 * Shows the blind-box exchange checkout screen and turns user actions into calls on a
 * BuyBoxPresenter that this activity creates itself and returns from createPresenter. The launch
 * intent goes to the presenter in onBeforeCreate. initViews then binds the widgets, sets up a
 * four-column goods grid and asks the presenter for box info. The IBuyBoxView callbacks handle the
 * results: handlerBoxInfo stores the settlement bean and fills the address, box, prize pool, gift
 * sender and invite sections, and handlerPriceInfo chooses the bottom price and button layout. The
 * address id, invite name and gift flag are written into the presenter's buy parameters, which the
 * confirm dialog receives when a buy button is clicked.
 */
package com.allavio.bone.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.adapter.BuyBoxGoodsAdapter;
import com.allavio.bone.mall.bean.buybox.BoxSettlementBean;
import com.allavio.bone.mall.bean.buybox.BoxSettlementSendUserBean;
import com.allavio.bone.mall.bean.buybox.ConfirmDialogBean;
import com.allavio.bone.mall.dialog.BaseBuyBoxDialog;
import com.allavio.bone.mall.dialog.BuyBoxConfirmDialog;
import com.allavio.bone.mall.dialog.PickUpGoodsDialog;
import com.allavio.bone.mall.mvp.BuyBoxPresenter;
import com.allavio.bone.mall.mvp.IBuyBoxView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.android.bean.box.BoxDataBean;
import com.allavio.mall.common.android.bean.box.BoxGoodsBean;
import com.allavio.mall.common.android.bean.box.BoxInfoBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.address.AddressView;
import com.allavio.mall.common.widget.box.BoxGoodsView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.ArrayList;

public class JMMallBuyBoxActivity extends BaseMallActivity implements IBuyBoxView {
    /**
     * 地址View
     */
    private AddressView mAddressView;
    /**
     * 盲盒展示View
     */
    private BoxGoodsView mBoxGoodsView;
    /**
     * 商品列表
     */
    private EpetRecyclerView mGoodsListView;
    /**
     * 商品列表箭头
     */
    private EpetImageView mGoodsListArrow;
    /**
     * 来自谁的礼物
     */
    private View mSendGiftLine;
    /**
     * Parts of the gift-sender row; handlerBoxInfo makes them visible only when the settlement
     * carries a send user, and the nickname view also holds the avatar's target as its tag.
     */
    private LinearLayout mSendGiftLayout;
    private EpetImageView mSendGiftAvatar;
    private EpetTextView mSendGiftNickName;
    private EpetTextView mSendGiftDes;
    /**
     * 底部信息
     */
    private EpetImageView mBoneImage;
    /**
     * Shows the box sale price set in handlerPriceInfo, cleared to empty text for gift pickups and
     * free boxes.
     */
    private LastSpacingTextView mBottomSilverBoneNum;
    /**
     * Two alternative buy buttons sharing one click handler: the text button is used for paying or
     * picking up, the image button for free boxes.
     */
    private EpetTextView mBuyButton1View;
    private AppCompatImageView mBuyButton2View;

    /**
     * Invite user name; refreshInviteUserParams copies its text into the invite_user parameter
     * before each confirm dialog.
     */
    private EpetEditText mNickNameText;
    /**
     * 商品列表适配器
     */
    private BuyBoxGoodsAdapter mGoodsAdapter;

    /**
     * Last non-null settlement passed to handlerBoxInfo; buyButtonClickEvent reads its confirm
     * object for boxes that are not free.
     */
    private BoxSettlementBean mBoxSettlementBean;

    /**
     * Built at field initialisation, so the instance used in onBeforeCreate and initViews is the
     * same one createPresenter returns.
     */
    private final BuyBoxPresenter mBuyBoxPresenter = new BuyBoxPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.mall_buy_box_activity_layout;
    }

    @Override
    public BuyBoxPresenter createPresenter() {
        return mBuyBoxPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mBuyBoxPresenter.parseIntentParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mAddressView = findViewById(R.id.address);
        mBoxGoodsView = findViewById(R.id.box_goods);
        mGoodsListView = findViewById(R.id.goods_list);
        mGoodsListArrow = findViewById(R.id.goods_list_arrow);
        mSendGiftLine = findViewById(R.id.send_gift_line);
        mSendGiftLayout = findViewById(R.id.send_gift_layout);
        mSendGiftAvatar = findViewById(R.id.send_gift_avatar);
        mSendGiftNickName = findViewById(R.id.send_gift_nickname);
        mSendGiftDes = findViewById(R.id.send_gift_des);
        mBoneImage = findViewById(R.id.bottom_silver_bone_image);
        mBottomSilverBoneNum = findViewById(R.id.bottom_silver_bone_num);
        mBuyButton1View = findViewById(R.id.buy_btn_1);
        mBuyButton2View = findViewById(R.id.buy_btn_get);
        mNickNameText = findViewById(R.id.mba_invite_user_edit);

        // The adapter and the grid both receive 4, and the grid lays out four goods per row.
        mGoodsAdapter = new BuyBoxGoodsAdapter(this, 4);
        mGoodsListView.setLayoutManager(new GridLayoutManager(this, 4));
        mGoodsListView.setAdapter(mGoodsAdapter);
        // Avatars are center-cropped first and then given rounded corners of 7.5dp converted to
        // pixels.
        mSendGiftAvatar.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(this, 7.5f)));

        // Box info is requested only after every view and the adapter exist, because the callback
        // binds data into them.
        initData();
        initEvent();
    }

    private void initData(){
        mBuyBoxPresenter.boxInfo();
    }

    private void initEvent(){
        mSendGiftNickName.setOnClickListener(this::sendGiftNickClickEvent);
        mBuyButton1View.setOnClickListener(this::buyButtonClickEvent);
        mBuyButton2View.setOnClickListener(this::buyButtonClickEvent);
    }

    /**
     * 处理盲盒换购信息
     *
     * @param buyBoxBean 盲盒换购信息
     */
    @Override
    public void handlerBoxInfo(BoxSettlementBean buyBoxBean) {
        // A null settlement leaves the screen unchanged and keeps any earlier mBoxSettlementBean.
        if(buyBoxBean == null){
            return;
        }
        mBoxSettlementBean = buyBoxBean;
        // 设置标题
        setTitle(buyBoxBean.getPageTitle());
        // 设置地址
        mAddressView.bindData(buyBoxBean.getDefaultAddress());
        // 盲盒信息，包含商品池
        BoxInfoBean boxInfoBean = buyBoxBean.getBoxInfo();
        // 盲盒数据，包含盲盒图片，名称等
        BoxDataBean boxDataBean = boxInfoBean.getBoxData();
        // The second argument is true for paid boxes and false for free ones.
        mBoxGoodsView.bindData(boxDataBean, !buyBoxBean.isFreeBox());
        // 奖池- 商品列表
        ArrayList<BoxGoodsBean> boxGoodsList = boxInfoBean.getGoodsList();
        // The grid and its arrow are shown only for a non-empty pool; otherwise they keep the
        // visibility set in the layout.
        if (null != boxGoodsList && !boxGoodsList.isEmpty()) {
            mGoodsListView.setVisibility(View.VISIBLE);
            mGoodsListArrow.setVisibility(View.VISIBLE);
            mGoodsAdapter.replaceData(boxGoodsList);
        }
        // 来自谁的礼物
        BoxSettlementSendUserBean sendUserBean = buyBoxBean.getSendUser();
        if(sendUserBean != null){
            mSendGiftLine.setVisibility(View.VISIBLE);
            mSendGiftLayout.setVisibility(View.VISIBLE);
            ImageBean imageBean = sendUserBean.getAvatar();
            mSendGiftAvatar.setImageBean(imageBean);
            // The avatar's target is stored on the nickname view so sendGiftNickClickEvent can
            // open it later.
            mSendGiftNickName.setTag(imageBean.getTarget());
            mSendGiftNickName.setText(sendUserBean.getUserName());
            mSendGiftDes.setText(sendUserBean.getTimeTip());
        }
        // 送礼时需要带上trade_id参数
        if(buyBoxBean.isSendGift()){
            mBuyBoxPresenter.addBuyBoxParam("trade_id", buyBoxBean.getTradeId());
        }
        // The id is read back from the view after binding, so it matches the address just shown;
        // onActivityResult repeats this when another address is picked.
        mBuyBoxPresenter.addBuyBoxParam("user_address_id", mAddressView.getAdid());
        // 设置按钮样式
        changeBuyButtonStyle();
        if(buyBoxBean.isHasInviteUser()){
            // The invite group is revealed and prefilled only when the settlement reports an
            // invite user.
            findViewById(R.id.mba_invite_user_group).setVisibility(View.VISIBLE);
            mNickNameText.setText(buyBoxBean.getInviteUser());
        }
    }

    /**
     * 处理盲盒换购价格
     *
     * @param buyBoxBean 盲盒换购价格
     */
    @Override
    public void handlerPriceInfo(BoxSettlementBean buyBoxBean) {
        BoxInfoBean boxInfoBean = buyBoxBean.getBoxInfo();
        BoxDataBean boxDataBean = boxInfoBean == null ? null : boxInfoBean.getBoxData();
        // Starts from the paid layout with price and a pay button; a gift then switches to pickup,
        // and a free box overrides both, so the free-box layout wins when both flags are set.
        mBoneImage.setVisibility(View.VISIBLE);
        // A missing box info or box data shows an empty price.
        mBottomSilverBoneNum.setTextContent(boxDataBean == null ? "" : boxDataBean.getSalePrice());
        mBuyButton1View.setVisibility(View.VISIBLE);
        mBuyButton1View.setText("去支付");
        // INVISIBLE keeps the image button's space in the layout while the text button is in use.
        mBuyButton2View.setVisibility(View.INVISIBLE);
        if(buyBoxBean.isSendGift()){
            mBoneImage.setVisibility(View.GONE);
            mBottomSilverBoneNum.setText("");
            mBuyButton1View.setVisibility(View.VISIBLE);
            mBuyButton1View.setText("立即提货");
            mBuyButton2View.setVisibility(View.INVISIBLE);
        }
        if(buyBoxBean.isFreeBox()){
            mBoneImage.setVisibility(View.GONE);
            mBottomSilverBoneNum.setText("");
            mBuyButton1View.setVisibility(View.GONE);
            mBuyButton2View.setVisibility(View.VISIBLE);
        }
    }

    private void buyButtonClickEvent(View v){
        // 是否是开盲盒
        if(mBuyBoxPresenter.isFreeBox){
            mBuyBoxPresenter.httpPostBoxPay();
        }else{
            refreshInviteUserParams();
            // 根据是否送礼选择弹出的确认窗口
            BaseBuyBoxDialog buyBoxDialog;
            if(!mBuyBoxPresenter.isSendGift){
                buyBoxDialog = new BuyBoxConfirmDialog(this);
            }else{
                buyBoxDialog = new PickUpGoodsDialog(this);
                // enter_trade=1 is added only on the pickup path, before the parameters are
                // attached to the dialog bean.
                mBuyBoxPresenter.addBuyBoxParam("enter_trade", "1");
            }
            ConfirmDialogBean confirmDialogBean = mBoxSettlementBean.getConfirmObject();
            // Parameters are attached at click time, so the dialog sees the latest address id and
            // invite user.
            confirmDialogBean.setParam(mBuyBoxPresenter.getBuyBoxParam());
            buyBoxDialog.show(confirmDialogBean);
        }
    }

    private void sendGiftNickClickEvent(View v){
        Object obj = v.getTag();
        // Any tag that is not an EpetTargetBean is ignored, including null when no sender was
        // bound.
        if(!(obj instanceof EpetTargetBean)){
            return;
        }
        ((EpetTargetBean)obj).go(this);
    }

    private void changeBuyButtonStyle(){
        // Selected state follows the presenter's isCanBuy; it is refreshed after the address
        // parameter changes in handlerBoxInfo and onActivityResult.
        mBuyButton1View.setSelected(mBuyBoxPresenter.isCanBuy());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10000 rebinds the address, reading the new bean from
        // the address extra; other results leave it unchanged.
        if(requestCode == 10000){
            if(resultCode == Activity.RESULT_OK){
                AddressBean bean = data.getParcelableExtra("address");
                mAddressView.bindData(bean);
                // 设置参数
                mBuyBoxPresenter.addBuyBoxParam("user_address_id", mAddressView.getAdid());
                // 改变样式
                changeBuyButtonStyle();
            }
        }
    }

    @Override
    public void refreshInviteUserParams(){
        Editable editable = mNickNameText.getText();
        // Null or empty text is sent as an empty invite_user value rather than being left out.
        if(TextUtils.isEmpty(editable)){
            mBuyBoxPresenter.addBuyBoxParam("invite_user", "");
        }else{
            mBuyBoxPresenter.addBuyBoxParam("invite_user", editable.toString());
        }

    }
}
