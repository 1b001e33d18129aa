/*
 * Shows a service's dynamic feed as Tangram cards above a bottom order bar. initViews finds the
 * header and bottom views, registers card types 101 and 103–107 with their cell and view classes,
 * binds the engine to the RecyclerView and then asks the presenter for the first page. The
 * presenter answers through initData with a model and a JSON array; initData either replaces or
 * appends the cards and styles the price and order button from the model. changeColorAndAlpha
 * fades the header background and tints the back and search icons from one alpha value. Both reply
 * flows share one lazily built ReplyDialog.
 */
package com.allavio.bone.shop.dynamic;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.template.ShopDynamic103Cell;
import com.allavio.bone.shop.dynamic.bean.template.ShopDynamic104Cell;
import com.allavio.bone.shop.dynamic.bean.template.ShopDynamic105Cell;
import com.allavio.bone.shop.dynamic.bean.template.ShopDynamic106Cell;
import com.allavio.bone.shop.dynamic.bean.template.ShopDynamic107Cell;
import com.allavio.bone.shop.dynamic.bean.template.ShopDynamicHeadCell;
import com.allavio.bone.shop.dynamic.event.ShopDynamicBusSupport;
import com.allavio.bone.shop.dynamic.mvp.model.ShopDynamicModel;
import com.allavio.bone.shop.dynamic.mvp.presenter.ShopDynamicPresenter;
import com.allavio.bone.shop.dynamic.mvp.view.IShopDynamicView;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView101;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView103;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView104;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView105;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView106;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView107;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.ReplyDialog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.eventbus.BusSupport;

import java.util.HashMap;

import org.json.JSONArray;

public class ShopDynamicActivity extends BaseMallActivity implements IShopDynamicView, LoadMoreEvent.OnPreLoadMoreListener, View.OnClickListener {
    /**
     * One presenter instance serves the whole screen: createPresenter returns it, and
     * onBeforeCreate and initViews configure it directly.
     */
    private ShopDynamicPresenter shopDynamicPresenter = new ShopDynamicPresenter();
    /**
     * RGB components of BUTTON_NOR_COLOR, filled in initViews; changeColorAndAlpha combines them
     * with an alpha to colour the header and status bar, so they must be set before that callback
     * runs.
     */
    private int[] mRgb;
    /**
     * Icon tint endpoints: changeColorAndAlpha passes white, this dark grey and the current alpha
     * to ColorUtils.caculateColor.
     */
    private static final  String BUTTON_CHANGE_COLOR = "#333333";
    private static final  String BUTTON_NOR_COLOR = "#ffffff";


    @Override
    protected int getLayoutId() {
        return R.layout.shop_dynamic_activity_layout;
    }

    @Override
    public IMvpPresenter<IShopDynamicView> createPresenter() {
        return shopDynamicPresenter;
    }

    protected EpetRecyclerView mRecyclerView;

    /**
     * 回复的弹框
     */
    private ReplyDialog mReplyDialog;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so the presenter can receive a
        // null service id.
        shopDynamicPresenter.setServiceId(getIntent().getStringExtra("service_id"));
        // Only the exact string "1" sets the flag; a missing extra gives null, and
        // "1".equals(null) is false with no exception.
        isBacktrack = "1".equals(getIntent().getStringExtra("backtrack"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Converted from 20dp and 0.5dp to pixels; createButtonStyle reads both, so they must be
        // set before it runs.
        mRoundRadius = ScreenUtils.dip2px(this,20f);
        mBorderWidth = ScreenUtils.dip2px(this,0.5f);
        bottomView = findViewById(R.id.bottomView);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v->finish());
        searchButton = findViewById(R.id.searchButton);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this::share);
        placeOrderView = findViewById(R.id.placeOrderView);
        placeOrderView.setOnClickListener(this);
        findViewById(R.id.shopView).setOnClickListener(this);

        mRgb = ColorUtils.hex2Rgb(BUTTON_NOR_COLOR);
        if(getHeadHelper()!=null){
            getHeadHelper().setHeadRightButton(R.drawable.resource_2x_icon_back_add);
        }
        headLayout = findViewById(R.id.headLayout);
        // With immersive status bar support, the header is padded down by the status bar height so
        // its buttons sit below the status bar; otherwise the top padding is reset to 0.
        int mStatusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        //如果版本支持，要把标题背景顶上去
        if(ScreenUtils.isSupportImmerseStatusBar() && isEnableImmerseStatusBar()) {
            headLayout.setPadding(headLayout.getPaddingLeft(),mStatusBarHeight, headLayout.getPaddingRight(),headLayout.getPaddingBottom());
        }else{
            headLayout.setPadding(headLayout.getPaddingLeft(),0, headLayout.getPaddingRight(),headLayout.getPaddingBottom());
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        // The presenter gets the list and supplies its own scroll listener, so scroll handling
        // lives in the presenter.
        shopDynamicPresenter.setRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(shopDynamicPresenter.getOnScrollListener());
        priceView = findViewById(R.id.priceView);
        //使用构造器创建TangramBuilder.InnerBuilder builder
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        //这个方法把所有的卡片注册到builder上面
        registerCell(builder);
        //利用builder构建处TangramEngine
        mTangramEngine = builder.build();
        // Registers ShopDynamicBusSupport, built with this activity, as the engine's event bus.
        mTangramEngine.register(BusSupport.class, new ShopDynamicBusSupport(this));
        //绑定TangramEngine和recyclerView
        mTangramEngine.bindView(mRecyclerView);

        // Called last so the engine already exists and is bound when data arrives; the true
        // argument is the refresh flag.
        shopDynamicPresenter.initData(true);
    }

    //注册卡片
    protected void registerCell(TangramBuilder.InnerBuilder builder) {
        // Each string is the card type key the JSON must use; 101 maps to the head cell, and there
        // is no 102.
        builder.registerCell("101", ShopDynamicHeadCell.class,FollowDynamicTemplateView101.class);
        builder.registerCell("103", ShopDynamic103Cell.class,FollowDynamicTemplateView103.class);
        builder.registerCell("104", ShopDynamic104Cell.class,FollowDynamicTemplateView104.class);
        builder.registerCell("105", ShopDynamic105Cell.class,FollowDynamicTemplateView105.class);
        builder.registerCell("106", ShopDynamic106Cell.class,FollowDynamicTemplateView106.class);
        builder.registerCell("107", ShopDynamic107Cell.class,FollowDynamicTemplateView107.class);
    }



    /**
     * Built in initViews; until then it is null, which initData checks.
     */
    protected TangramEngine mTangramEngine;

    @Override
    public void loadMoreData() {

    }

    private View headLayout;
    private View bottomView;
    private ImageView backButton;
    private ImageView searchButton;
    private ImageView shareButton;
    boolean isBacktrack = false;
    private EpetTextView placeOrderView;
    private EpetTextView priceView;
    @Override
    public void initData(ShopDynamicModel shopDynamicModel, JSONArray jsonArray, boolean isRefresh) {
        // With no engine, the cards and price are skipped, but the order button below is still
        // styled and the bottom bar still shown.
        if(mTangramEngine!=null){
            // A refresh replaces every card; otherwise the array is parsed and appended as one
            // batch after the existing cards.
            if(isRefresh){
                //刷新加载数据
                mTangramEngine.setData(jsonArray);
            }else{
                mTangramEngine.appendBatchWith(mTangramEngine.parseData(jsonArray));
            }
            // getFooterBean() is dereferenced with no null check, so the model must carry a
            // footer.
            priceView.setTextAssSize("￥"+shopDynamicModel.getFooterBean().getPrice(),shopDynamicModel.getFooterBean().getWholeNumber(),25);
        }

        ButtonBean buttonBean = shopDynamicModel.getOrderButton();
        placeOrderView.setText(buttonBean.getText());
        // Color.parseColor throws on a colour string it cannot parse, so the button text colour
        // and background colour must be valid colour strings.
        placeOrderView.setTextColor(Color.parseColor(buttonBean.getTextColor()));
        // The font size from the bean is read as sp, so it scales with the user's font setting.
        placeOrderView.setTextSize(TypedValue.COMPLEX_UNIT_SP,buttonBean.getFontSize());
        placeOrderView.setBackground(createButtonStyle(buttonBean));
        // The bottom bar is shown only after the button is fully styled.
        bottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
    @Override
    public void changeColorAndAlpha(float alpha) {
        // alpha is read as 0 to 1 and scaled to 0 to 255; the int cast truncates, so 0.5 gives 127
        // and 1 gives 255.
        int color = ColorUtils.rgbToColorIntByAlpah((int)(alpha*255),mRgb);
        headLayout.setBackgroundColor(color);
        // Only on Android 7.0 (API 24) and higher is the status bar recoloured to match the
        // header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mStatusBarHelper.setStatusBarColor(this,color);
        }
        changeButtonColor(backButton,alpha);
        changeButtonColor(searchButton,alpha);
        ColorStateList colorStateList = getColorStateList(alpha);
        Drawable backDrawable =  DrawableCompat.wrap(backButton.getDrawable());
        DrawableCompat.setTintList(backDrawable,colorStateList);
        backButton.setImageDrawable(backDrawable);
        Drawable searchDrawable =  DrawableCompat.wrap(searchButton.getDrawable());
        DrawableCompat.setTintList(searchDrawable,colorStateList);
        searchButton.setImageDrawable(searchDrawable);
    }

    @Override
    public void httpPostCreateReply() {
        // The dialog is built once and reused; each call replaces the send listener, so the flow
        // opened last decides what a sent message does.
        if (mReplyDialog == null) {
            mReplyDialog = new ReplyDialog(this);
        }
        mReplyDialog.setHint("说点什么吧...");
        mReplyDialog.setOnMessageSendListener((dialog, input, msg) -> {
            // Clearing before dismissing means the next opening starts with an empty input.
            mReplyDialog.clear();
            mReplyDialog.dismiss();
            // The one-argument call carries no ask id, unlike the reply flow below, which passes
            // the id it was given.
            shopDynamicPresenter.publishServiceAsk(msg);
        });
        mReplyDialog.show();
    }

    @Override
    public void httpReplyServiceAsk(String askId) {
        if (mReplyDialog == null) {
            mReplyDialog = new ReplyDialog(this);
        }
        mReplyDialog.setHint("说点什么吧...");
        mReplyDialog.setOnMessageSendListener((dialog, input, msg) -> {
            mReplyDialog.clear();
            mReplyDialog.dismiss();
            shopDynamicPresenter.publishServiceAsk(askId,msg);
        });
        mReplyDialog.show();
    }

    public void share(View view){
        // The model's share object string goes to the router with the scene key "service_detail".
        String object = shopDynamicPresenter.getModel().getShareObject();
        EpetRouter.goShareByShareObject(getContext(),object,"service_detail");
    }

    @Override
    public void onClick(View v) {
        // The order button opens the service page for the service id set in onBeforeCreate.
        if(v.getId() == R.id.placeOrderView){
            EpetRouter.goShopService(getContext(),shopDynamicPresenter.getServiceId());
        }else if(v.getId() == R.id.shopView){
            // If this screen was opened with backtrack "1", the shop button just closes it;
            // otherwise it opens shop_detail with the footer's shop id and backtrack "1".
            if(isBacktrack){
                finish();
            }else{
                HashMap<String,String> params = new HashMap<>();
                params.put("shop_id",shopDynamicPresenter.getModel().getFooterBean().getShop_id());
                params.put("backtrack","1");
                EpetRouter.goPage(this, "shop_detail",params);
            }
        }
    }




    /**
     * DrawableCompat.wrap makes the tint apply on older API levels too, and setting the wrapped
     * drawable back is what makes the tinted version show.
     */
    private void changeButtonColor(ImageView imageView,float alpha){
        Drawable drawable =  DrawableCompat.wrap(imageView.getDrawable());
        DrawableCompat.setTintList(drawable,getColorStateList(alpha));
        imageView.setImageDrawable(drawable);
    }


    private int mBorderWidth;
    private int mRoundRadius;
    /**
     * Builds a single-colour state list from white, dark grey and alpha, so every view state gets
     * the same tint.
     */
    private ColorStateList getColorStateList(float alpha){
        return ColorStateList.valueOf(ColorUtils.caculateColor(Color.parseColor(BUTTON_NOR_COLOR),Color.parseColor(BUTTON_CHANGE_COLOR),alpha));
    }

    /**
     * The shape is a rounded rectangle filled with the bean's background colour. A border is drawn
     * only when the border colour is non-empty, and it uses the precomputed 0.5dp width.
     */
    private GradientDrawable createButtonStyle(ButtonBean buttonBean){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(buttonBean.getBgColor()));
        String borderColor = buttonBean.getBorderColor();
        if(!TextUtils.isEmpty(borderColor)){
            drawable.setStroke(mBorderWidth,Color.parseColor(borderColor));
        }
        drawable.setCornerRadius(mRoundRadius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With alpha 1f the back icon gets the same tint it has when the header is fully faded in.
        changeButtonColor(backButton,1f);
    }
}
