/*
 * Fetches a prop's detail from the luckPropDetail endpoint and shows it in a dialog that appears
 * only after a non-empty response has been parsed. initData sends prop_id, id and pid as a GET,
 * keeps pid in a field, and on success hands the JSON text to parse. parse fills the image, name,
 * charm value, description and tip text, and reveals the album count, preview, action button,
 * set-top button and pet row only when their beans exist. It then calls show. The preview button
 * and the pet row take their targets from view tags, while both buttons use lambdas that capture
 * their target bean.
 */
package com.sytera.gallery.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.sytera.gallery.R;
import com.sytera.gallery.gallery.GalleryListActivity;
import com.sytera.gallery.widget.bean.GalleryAlbumDetailBean;
import com.sytera.gallery.widget.bean.GalleryPropDetailBean;
import com.sytera.gallery.widget.bean.GalleryPropPetBean;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.TreeMap;

/**
 * 描述: 相册说明信息弹框
 */
public class GalleryExplainDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final EpetImageView mImage;
    private final EpetTextView mName;
    private final EpetTextView mLuckyStarValue;
    private final EpetTextView mDescribe;
    private final EpetTextView mPreviewBtn;
    private final ButtonView mSetTopButton;
    private final ButtonView mButton;
    private final LinearLayout mTipLayout;
    private final EpetTextView mTipText;
    private final EpetImageView mTipView;
    private final EpetTextView mAlbumDetail;
    private final LinearLayout mPetLayout;
    private final EpetImageView mPetAvatar;

    /**
     * Set by initData before the request goes out, so that parse, running later in the success
     * callback, can append it as the pid parameter to operate_request targets.
     */
    private String mPid;

    public GalleryExplainDialog(@NonNull Context context) {
        super(context);
        this.setContentView(R.layout.gallery_dialog_gallery_explain_layout);
        mCloseBtn = findViewById(R.id.close_btn);
        mImage = findViewById(R.id.image);
        mName = findViewById(R.id.name);
        mLuckyStarValue = findViewById(R.id.lucky_star_value);
        mDescribe = findViewById(R.id.describe);
        mPreviewBtn = findViewById(R.id.preview_btn);
        mSetTopButton = findViewById(R.id.set_top_button);
        mButton = findViewById(R.id.button);
        mTipLayout = findViewById(R.id.tip_layout);
        mTipText = findViewById(R.id.tip_text);
        mTipView = findViewById(R.id.tip_view);
        mAlbumDetail = findViewById(R.id.album_detail);
        mPetLayout = findViewById(R.id.pet_layout);
        mPetAvatar = findViewById(R.id.pet_avatar);
        //对图片进行裁剪和圆形化处理
        mPetAvatar.configTransformations(new CenterCrop(), new CircleTransformation());
        initEvent();
    }

    /**
     * 请求接口获取数据
     *
     * @param prop_id 道具id
     * @param id      所属类型id
     * @param pid     所属类型pid
     */
    public void initData(String prop_id, String id, String pid) {
        // TreeMap keeps the three parameters ordered by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("prop_id", prop_id);
        params.put("id", id);
        params.put("pid", pid);
        mPid = pid;
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean resultBean) {
                        String data = resultBean.getData();
                        // Null, empty or literal "{}" data is skipped, which leaves the dialog
                        // hidden when the server returns no detail.
                        if (!TextUtils.isEmpty(data) && !"{}".equals(data)) {
                            parse(data);
                        }
                        return false;
                    }
                })
                .setRequestTag("member/pet/luckValue.html?do=luckPropDetail")
                .setParameters(params)
                .setUrl("member/pet/luckValue.html?do=luckPropDetail")
                .builder()
                .httpGet();
    }

    private void initEvent() {
        mPreviewBtn.setOnClickListener(this::previewClickEvent);
        mCloseBtn.setOnClickListener(view -> dismiss());
        // Tapping the tip icon toggles the tip layout; accessButtonClickEvent holds the rule.
        mTipView.setOnClickListener(this::accessButtonClickEvent);
    }

    private void parse(String data) {
        GalleryPropDetailBean detailBean = new GalleryPropDetailBean(JSON.parseObject(data));
        //设置图片
        mImage.setImageUrl(detailBean.getIcon());
        //标题
        mName.setText(detailBean.getAlbumName());
        //相簿信息
        GalleryAlbumDetailBean albumDetailBean = detailBean.getDetailBean();
        // Optional sections are only ever switched to VISIBLE here, so their hidden state comes
        // from the layout.
        if (albumDetailBean != null) {
            mAlbumDetail.setVisibility(View.VISIBLE);
            // Shows photo count over capacity; 12 and 30 give "12/30".
            mAlbumDetail.setText(String.format("%s/%s", albumDetailBean.getPhotoNum(), albumDetailBean.getMaxPhotoNum()));
        }
        //预览按钮
        EpetTargetBean previewBean = detailBean.getPreviewTarget();
        if (previewBean != null) {
            mPreviewBtn.setVisibility(View.VISIBLE);
            // The target is stored as the tag that previewClickEvent, wired in initEvent, reads
            // back on tap.
            mPreviewBtn.setTag(previewBean);
        }
        //魅力值
        mLuckyStarValue.setText(String.format("魅力值 +%s", detailBean.getLuckValue()));
        mDescribe.setText(detailBean.getDesc());
        mTipText.setText(detailBean.getGetMode());

        //经营按钮
        ButtonBean buttonBean = detailBean.getButton();
        if (buttonBean != null) {
            mButton.setVisibility(View.VISIBLE);
            mButton.applyStyle(buttonBean, false);
            //背景图
            ImageBean bgImage = buttonBean.getBgImage();
            // With a non-empty background image the padding is zeroed. Otherwise the height is
            // fixed at 30dp, converted to pixels for the screen density.
            if (bgImage != null && !bgImage.isEmpty()) {
                //存在背景图就去除间距
                mButton.buttonPadding(new int[]{0, 0, 0, 0});
            } else {
                //设置高度
                mButton.getLayoutParams().height = ScreenUtils.dip2px(mButton.getContext(), 30);
            }
            EpetTargetBean epetTargetBean = buttonBean.getTarget();
            if (epetTargetBean != null) {
                // Only targets whose mode is operate_request get the stored pid appended; other
                // modes go unchanged.
                if ("operate_request".equals(epetTargetBean.getMode())) {
                    epetTargetBean.addParamParamValue("pid", mPid);
                }
                mButton.setOnClickListener(view -> {
                    epetTargetBean.go(view.getContext());
                    //跳转后关闭弹框和上层列表
                    AppManager.newInstance().finish(GalleryListActivity.class);
                    dismiss();
                });
            }
        }

        //设置主页按钮
        ButtonBean setTopButton = detailBean.getSetTopButton();
        // Follows the same background-image rule as the action button, but its target gets no pid
        // and its click only closes this dialog.
        if (setTopButton != null) {
            mSetTopButton.setVisibility(View.VISIBLE);
            //背景图
            ImageBean bgImage = setTopButton.getBgImage();
            if (bgImage != null && !bgImage.isEmpty()) {
                //存在背景图就去除间距
                mSetTopButton.buttonPadding(new int[]{0, 0, 0, 0});
            } else {
                //设置高度
                mSetTopButton.getLayoutParams().height = ScreenUtils.dip2px(mSetTopButton.getContext(), 30);
            }
            mSetTopButton.applyStyle(setTopButton, false);
            EpetTargetBean epetTargetBean = setTopButton.getTarget();
            if (epetTargetBean != null) {
                mSetTopButton.setOnClickListener(view -> {
                    epetTargetBean.go(view.getContext());
                    //跳转后关闭弹框
                    dismiss();
                });
            }
        }

        //宠物信息
        GalleryPropPetBean propPetBean = detailBean.getPet();
        if (propPetBean != null) {
            mPetLayout.setVisibility(View.VISIBLE);
            mPetAvatar.setImageUrl(propPetBean.getAvatar());
            // The pet's target rides on the row's tag, and lookAllBtn passes the tagged row to
            // ViewClickUtils.viewClickEvent.
            mPetLayout.setTag(propPetBean.getTarget());
            mPetLayout.setOnClickListener(this::lookAllBtn);
        }
        // The only call to show, so the dialog appears after a successful, non-empty response, not
        // when initData is called.
        show();
    }

    /**
     * 预览按钮点击事件
     *
     * @param view 按钮
     */
    public void previewClickEvent(View view) {
        Object tag = view.getTag();
        // A missing tag, or one of another type, does nothing, which covers taps before parse has
        // stored a target.
        if (!(tag instanceof EpetTargetBean)) {
            return;
        }
        ((EpetTargetBean) tag).go(view.getContext());
    }

    /**
     * 获取途径文案点击事件
     */
    public void accessButtonClickEvent(View view) {
        int visibility = mTipLayout.getVisibility();
        // Only INVISIBLE flips to VISIBLE, and any other state, including GONE, becomes INVISIBLE.
        // A layout that starts GONE therefore needs two taps to appear.
        mTipLayout.setVisibility(visibility == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 宠物头像点击事件
     *
     * @param view 内容控件
     */
    private void lookAllBtn(View view) {
        ViewClickUtils.viewClickEvent(view);
    }
}
