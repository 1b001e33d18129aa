/*
 * A full-screen activity that shows an image pop-up described by the JSON "content" extra. It
 * reads big_img (image, target, img_size), an optional buttons array and a show_close flag.
 * onCreate shrinks the window to 1x1 pixels. initViews finds the views and runs initData, which
 * sizes the spacers and root, parses the content and calls showDialog. The window only grows to
 * full screen and dims what is behind it once Glide delivers the big image, so if the image never
 * loads, nothing can be seen. Design-draft sizes are scaled by screen width divided by
 * PARENT_SCREEN_WIDTH.
 */
package com.allavio.mall.common.android.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

public class ShowDialogActivity extends BaseMallActivity {
    /**
     * Design-draft width in px: on a 1080 px screen the scale is 1080 / 750 = 1.44, so a 150 px
     * element becomes 216 px.
     */
    public final float PARENT_SCREEN_WIDTH=750;

    private LinearLayout mRoot;
    private FrameLayout mBgLayout;
    private ImageView mImage;
    private LinearLayout mButtonLayout;
    private EpetImageView mButton1;
    private EpetImageView mButton2;
    private EpetImageView mClose;
    private View mView1;
    private View mView2;

    /**
     * Stays null when the "content" extra is empty, and showDialog then shows nothing.
     */
    private JSONObject mContent;
    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_action_image_dialog;
    }

    @Override
    public boolean isEnableFullScreen() {
        return true;
    }

    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 1x1 pixel window at the top left keeps the activity invisible until the image is
        // ready.
        setActivityWidthAndHeight(1, 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRoot = findViewById(R.id.common_action_dialog_root);
        mBgLayout = findViewById(R.id.common_action_dialog_bg_layout);
        mImage = findViewById(R.id.common_action_dialog_image);
        mButtonLayout = findViewById(R.id.common_action_dialog_button_layout);
        mButton1 = findViewById(R.id.common_action_dialog_button1);
        mButton2 = findViewById(R.id.common_action_dialog_button2);
        mClose = findViewById(R.id.common_action_dialog_close);
        mView1 = findViewById(R.id.common_action_dialog_view1);
        mView2 = findViewById(R.id.common_action_dialog_view2);

        initData();
    }

    private void initData(){
        // mView1 is hidden whenever fewer than two buttons are shown.
        setViewSizeWidth(mView1, 15);
        setViewSizeHeight(mView1, 150);
        setViewSizeHeight(mView2, 25);
        String content = getIntent().getStringExtra("content");
        if(!TextUtils.isEmpty(content)){
            mContent = JSON.parseObject(content);
        }
        setDefaultScreen();
        showDialog();
    }

    /**
     * 设置默认大小
     */
    public void setDefaultScreen(){
        int margin = ScreenUtils.dip2px(this, 30);
        // The root's width is the display width minus 30 dp on each side.
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth() - margin * 2;
        mRoot.getLayoutParams().width = width;
    }


    /**
     * 展示主要内容
     */
    private void showDialog(){
        if(mContent==null){
            return;
        }
        JSONObject bigImg = mContent.getJSONObject("big_img");
        JSONObject sensor = mContent.getJSONObject("sensor");
        // Without big_img, nothing is laid out and the window stays 1x1 pixels.
        if(bigImg!=null) {
            String height = bigImg.getString("img_size");
            // img_size has the form width x height, and only the height is applied, scaled to the
            // screen.
            setViewSizeHeight(mBgLayout, height);
            showContent(bigImg);
            showButton();
            showCloseImage();
        }

    }


    /**
     * 展示主视图
     */
    private void showContent(JSONObject bigImg){
        String image = bigImg.getString("image");
        String target = bigImg.getString("target");
        // An empty or null image loads "" and fails, and onLoadFailed returns false so Glide
        // handles the failure while the window stays tiny. onResourceReady returns true, so Glide
        // does not set the drawable itself; the listener sets it and enlarges and dims the window.
        Glide.with(this)
                .load(TextUtils.isEmpty(image) ? "" : image)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mImage.setImageDrawable(resource);
                        setActivityWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        setActivityWindowBackGroundAlpha();
                        return true;
                    }
                })
                .into(mImage);
        // The image is clickable only when target is set. The click opens the target through
        // EpetTargetBean and leaves this activity open.
        if(!TextUtils.isEmpty(target)) {
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String clickParam = bigImg.getString("click_param");
                    EpetTargetBean epetTargetBean = new EpetTargetBean(target);
                    epetTargetBean.go(ShowDialogActivity.this);
                }
            });
        }
    }

    /**
     * 根据不同的数量显示底部按钮
     */
    private void showButton(){
        // With more than two buttons only the first two are used. An empty array hides both
        // buttons and mView1 but keeps mButtonLayout, while a missing key hides the whole layout.
        if(mContent.containsKey("buttons")){
            JSONArray buttons = mContent.getJSONArray("buttons");
            int size = buttons.size();
            JSONObject sensor = mContent.getJSONObject("sensor");
            if(size > 1){
                //显示双按钮
                setButtonData(mButton1, buttons.getJSONObject(0), sensor);
                setButtonData(mButton2, buttons.getJSONObject(1), sensor);
            }else if(size == 1){
                //单按钮显示
                setButtonData(mButton1, buttons.getJSONObject(0), sensor);
                mView1.setVisibility(View.GONE);
                mButton2.setVisibility(View.GONE);
            }else{//全部隐藏
                mView1.setVisibility(View.GONE);
                mButton1.setVisibility(View.GONE);
                mButton2.setVisibility(View.GONE);
            }
        }else{
            mButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 向具体的按钮中放置数据
     */
    private void setButtonData(EpetImageView imageView, JSONObject image, JSONObject sensor){
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(image);
        String itemSize = image.getString("img_size");
        // Each call resets the shared mButtonLayout height, so with two buttons the second one's
        // img_size decides it.
        setViewSizeHeight(mButtonLayout, itemSize);
        imageView.setImageBean(imageBean);
        String clickParam = image.getString("click_param");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 设置关闭按钮
     */
    private void showCloseImage(){
        // Without show_close the button keeps its layout visibility; with it, only the exact
        // string "true" shows the button.
        if(mContent.containsKey("show_close")){
            if("true".equals(mContent.getString("show_close"))){
                mClose.setVisibility(View.VISIBLE);
            }else{
                mClose.setVisibility(View.GONE);
            }
        }
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String click_close_param = mContent.getString("click_close_param");
                onBackPressed();
            }
        });


    }
    /**
     * Activity 关闭时不使用转场动画
     */
    @Override
    public void finish() {
        // Passing 0, 0 right after finish removes the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }
    /**********************************************大小设置************************************/
    /**
     * 根据设计稿中的元素大小（px），设置宽度
     *
     * @param sizeW 原大小
     */
    public void setViewSizeWidth(View v, int sizeW) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // The cast truncates: 15 × 1.44 = 21.6 becomes 21.
        layoutParams.width = (int) (getScaleByScreenWidth() * sizeW);
        v.setLayoutParams(layoutParams);
    }

    /**
     * 根据设计稿中的元素大小（px），设置高度
     *
     * @param sizeH 原大小
     */
    public void setViewSizeHeight(View v, int sizeH) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = (int) (getScaleByScreenWidth() * sizeH);
        v.setLayoutParams(layoutParams);
    }

    /**
     * 设置元素的高度尺寸
     *
     * @param sizeStr 尺寸，格式为 宽x高
     */
    public void setViewSizeHeight(View v, String sizeStr) {
        // Example: "750x300" splits into ["750", "300"], and 300 is scaled to 432 px at scale
        // 1.44. "300x" gives one part, because split drops trailing empty strings, so nothing is
        // set. A height that is not a number makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(sizeStr) || "x".equals(sizeStr)) return;
        sizeStr = sizeStr.toLowerCase().trim();
        String[] sizeStrList = sizeStr.split("x");
        // 当不是合法尺寸时，不执行
        if (sizeStrList.length != 2) return;
        // 当高度存在时，对高度进行设置
        String height = sizeStrList[1];
        if (!TextUtils.isEmpty(height)) {
            // 过滤掉不必要的空格
            height = height.replaceAll("\\s*", "");
            int intHeight = Integer.parseInt(height);
            setViewSizeHeight(v, intHeight);
        }
    }

    /**
     * 根据屏幕宽度的比例获取对应的适配比例
     */
    private float getScaleByScreenWidth() {
        return EpetService.getDeviceService().getScreenWidth() / PARENT_SCREEN_WIDTH;
    }

    /**********************************************大小设置************************************/

    /**
     * 设置Activity外观为：居上不占位+ 设置高度和宽度
     */
    private void setActivityWidthAndHeight(int width, int height) {
        Window window = getWindow();
        // Top-left gravity with x and y at 0 pins the window to the corner whether it is 1x1 or
        // full screen.
        window.setGravity(Gravity.LEFT | Gravity.TOP); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = height;
        params.width = width;
        window.setAttributes(params);
    }

    /**
     * 设置Activity背景色为半透明
     */
    private void setActivityWindowBackGroundAlpha() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim of 0.5 takes effect only together with FLAG_DIM_BEHIND, added next.
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
