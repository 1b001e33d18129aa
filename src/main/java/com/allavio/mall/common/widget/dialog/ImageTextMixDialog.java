/*
 * Shows a centered dialog that outside taps do not cancel. Its layout is chosen by a theme string:
 * "vip", "cp" or "no_bg", and any other value gives the normal layout. The dialog shows a
 * background, a title, an icon image, upper and lower mixed-text blocks, a main button, a row of
 * privilege buttons and a list of icon items. The constructor inflates the theme's layout, looks
 * up the views, styles them for the theme and then wires the clicks, so every layout must provide
 * the ids used. bindBean fills everything from a Bean and hides sections whose data is empty. The
 * main button lets its listener decide dismissal and then navigates from the current activity; a
 * privilege-button tap closes the dialog, and an icon item tap opens its icon's target.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.adapter.ImageTextListAdapter;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class ImageTextMixDialog extends Dialog {

    private final LinearLayout contentGroupView;
    /**
     * Made visible only by the vip theme in initTheme.
     */
    private final Space mVipSpaceView;
    // 背景图
    private final EpetImageView mBgView;
    // 大标题
    private final EpetTextView mTitleView;
    // 图片
    private final EpetImageView mImageView;
    // 文字
    private final LinearLayout mMessageViewTopGroup;
    private final MixTextView mMessageViewTop;
    private final LinearLayout mMessageViewBottomGroup;
    private final MixTextView mMessageViewBottom;
    // 按钮
    private final EpetTextView mButtonView;
    // 特权图标
    private final EpetRecyclerView mImageTextListView;
    /**
     * Replaced on every bindBean call, even with null, so rebinding clears an earlier target.
     */
    private EpetTargetBean targetBean;
    private OnButtonClickListener onClickListener;
    // 特权按钮
    private final CommonButtonLayout mButtonLayout;

    public ImageTextMixDialog(@NonNull Context context, String theme) {
        super(context);
        super.setCanceledOnTouchOutside(false);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        // Comparing the literal with equals means a null theme falls through to the normal layout.
        if ("vip".equals(theme)) {
            super.setContentView(R.layout.common_dialog_image_text_mix_layout_vip);
        } else if ("cp".equals(theme)) {
            super.setContentView(R.layout.common_dialog_image_text_mix_layout_cp);
        }  else if ("no_bg".equals(theme)) {
            super.setContentView(R.layout.common_dialog_image_text_mix_layout_no_bg);
            // Only the no_bg theme replaces the close button's drawable, and it must do so right
            // after inflating that layout.
            EpetImageView imageView = findViewById(R.id.common_dialog_close_btn);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.common_update_text_close_btn));
        } else {
            super.setContentView(R.layout.common_dialog_image_text_mix_layout_normal);
        }
        contentGroupView = findViewById(R.id.common_dialog_image_text_mix_image_content_group);
        mVipSpaceView = findViewById(R.id.common_dialog_image_text_mix_image_vip_space);
        mBgView = findViewById(R.id.common_dialog_image_text_mix_image_bg);
        mTitleView = findViewById(R.id.common_dialog_image_text_mix_image_title);
        mImageView = findViewById(R.id.common_dialog_image_text_mix_image);
        mMessageViewTopGroup = findViewById(R.id.common_dialog_image_text_mix_text_top_group);
        mMessageViewTop = findViewById(R.id.common_dialog_image_text_mix_text_top);
        mMessageViewBottomGroup = findViewById(R.id.common_dialog_image_text_mix_text_group);
        mMessageViewBottom = findViewById(R.id.common_dialog_image_text_mix_text);
        mButtonView = findViewById(R.id.common_dialog_image_text_mix_button);
        mImageTextListView = findViewById(R.id.common_dialog_image_text_list);
        mButtonLayout = findViewById(R.id.common_dialog_image_text_mix_buttons);
        // Styling needs the views found above, so initTheme must follow the lookups; initEvent
        // then attaches the click handlers.
        initTheme(context, theme);
        initEvent();
    }

    private void initEvent() {
        // 关闭按钮点击事件
        findViewById(R.id.common_dialog_close_btn).setOnClickListener(view -> dismiss());
        // 确定按钮点击事件
        mButtonView.setOnClickListener(this::onClickButton);
        // 特权按钮点击事件
        mButtonLayout.setNeedCallback(true);
        // Any privilege-button tap closes the dialog; the handler ignores the view, data and
        // index.
        mButtonLayout.setOnButtonItemClickListener((v, data, index) -> dismiss());
    }

    private void initTheme(Context context, String theme) {
        if ("vip".equals(theme)) {
            // vip主题专属
            mVipSpaceView.setVisibility(View.VISIBLE);
            mTitleView.setTextColor("#FFFF8834");
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        } else if ("cp".equals(theme)) {
            // cp主题专属
            mTitleView.setTextColor("#FF7196");
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            // The cp theme fixes the title height at 100dp and gives the content group 20dp of
            // side padding with twice that, 40dp, at the bottom.
            mTitleView.getLayoutParams().height = ScreenUtils.dip2px(context, 100);
            int padding = ScreenUtils.dip2px(context, 20);
            contentGroupView.setPadding(padding, 0, padding, padding * 2);
        }
    }

    public void setOnClickButtonListener(OnButtonClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * A null bean leaves every view as it was.
     */
    public void bindBean(Bean bean) {
        if (bean == null) {
            return;
        }
        // 内容上
        boolean isTopContentCenter = bean.isTopContentCenter();
        // The group's gravity is set even when the block is hidden below. When not centered, the
        // text is left-aligned and vertically centered.
        mMessageViewTopGroup.setGravity(isTopContentCenter ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        JSONArray topContentArray = bean.getTopContent();
        if(topContentArray == null || topContentArray.isEmpty()){
            mMessageViewTopGroup.setVisibility(View.GONE);
            mMessageViewTop.setVisibility(View.GONE);
        }else{
            mMessageViewTopGroup.setVisibility(View.VISIBLE);
            mMessageViewTop.setVisibility(View.VISIBLE);
            mMessageViewTop.setText(topContentArray);
            mMessageViewTop.setGravity(isTopContentCenter ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // 内容下
        boolean isContentCenter = bean.isContentCenter();
        // When not centered the lower block uses only CENTER_VERTICAL, with no horizontal flag,
        // unlike the upper block's explicit LEFT.
        mMessageViewBottomGroup.setGravity(isContentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        JSONArray contentArray = bean.getContent();
        // A null or empty array hides both the group and the text view, so no empty gap remains.
        if (contentArray == null || contentArray.isEmpty()) {
            mMessageViewBottomGroup.setVisibility(View.GONE);
            mMessageViewBottom.setVisibility(View.GONE);
        } else {
            mMessageViewBottomGroup.setVisibility(View.VISIBLE);
            mMessageViewBottom.setVisibility(View.VISIBLE);
            mMessageViewBottom.setText(contentArray);
            mMessageViewBottom.setGravity(isContentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        }

        mBgView.setImageBean(bean.getBgImage());
        mTitleView.setTextGone(bean.getTitle());
        bindIconData(bean.getImage());

        mButtonView.setTextGone(bean.getButton());
        targetBean = bean.getButtonTarget();
        // 特权按钮
        mButtonLayout.bindData(bean.getButtonBeans());
        // 特权图标列表
        ArrayList<PropBean> propList = bean.getPropList();
        // A null list is treated as empty and hides the icon list.
        int count = propList == null ? 0 : propList.size();
        if (count == 0) {
            mImageTextListView.setVisibility(View.GONE);
        } else {
            mImageTextListView.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager manager;
            // Up to four items sit in one horizontal row; five or more switch to a 4-column grid.
            // For example, 6 items give a row of 4 and a row of 2.
            if (count <= 4) {
                manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            } else {
                manager = new GridLayoutManager(getContext(), 4);
            }
            mImageTextListView.setLayoutManager(manager);
            // A new adapter and layout manager are created on every bind, and the item count is
            // passed along with the list.
            ImageTextListAdapter adapter = new ImageTextListAdapter(count, propList);
            adapter.setOnItemClickListener(onItemClickPropListener);
            mImageTextListView.setAdapter(adapter);
        }
    }


    /**
     * A null or empty image clears the drawable and hides the view. An image at least 400 wide
     * stretches the view to MATCH_PARENT; narrower images keep the current width. Because nothing
     * resets that width, a later narrower image stays stretched.
     */
    public void bindIconData(ImageBean image) {
        if (image == null || image.isEmpty()) {
            mImageView.setImageDrawable(null);
            mImageView.setVisibility(View.GONE);
            return;
        }
        mImageView.setVisibility(View.VISIBLE);
        if (image.getWidth() >= 400) {
            mImageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mImageView.setImageBean(image);
    }

    /**
     * With no listener the dialog always closes; with one, only a true return closes it.
     * Navigation then runs in either case, even when the dialog stays open.
     */
    public void onClickButton(View view) {
        if (onClickListener == null) {
            super.dismiss();
        } else if (onClickListener.clickButton(this, view)) {
            super.dismiss();
        }
        if (targetBean != null) {
            // Navigation starts from AppManager's current activity, not the dialog's context. The
            // result goes to the target's own callback listener when one is set. Otherwise it goes
            // to the current activity's handlerTargetCallback when that activity is a
            // BaseMallActivity.
            targetBean.go(AppManager.newInstance().currentActivity(), bean -> {
                TargetCallBackListener listener = targetBean.getTargetCallBackListener();
                if(listener == null){
                    if(AppManager.newInstance().currentActivity() instanceof BaseMallActivity){
                        ((BaseMallActivity)AppManager.newInstance().currentActivity()).handlerTargetCallback(bean);
                    }
                }else{
                    listener.targetCallBack(bean);
                }
            });
        }
    }


    public static class Bean {

        // 标题
        private String title;
        // 背景图
        private ImageBean bgImage;
        // 内容
        private JSONArray content;
        private JSONArray topContent;
        // 图片
        private ImageBean image;
        // 按钮
        private String button;
        // 按钮跳转对象
        private EpetTargetBean buttonTarget;
        private boolean contentFirst;
        // 特权按钮列表
        private ArrayList<ButtonBean> buttonBeans;
        // 图标列表
        private ArrayList<PropBean> propList;
        // 主题（cp >> CP主题）
        private String theme;
        /**
         * 内容在下时，是否居中展示
         */
        private boolean contentCenter = true;
        /**
         * 内容在上是否居中展示
         */
        private boolean topContentCenter = true;

        // 标题
        public String getTitle() {
            return title;
        }
        // 标题
        public void setTitle(String title) {
            this.title = title;
        }

        public ImageBean getBgImage() {
            return bgImage;
        }

        public void setBgImage(ImageBean bgImage) {
            this.bgImage = bgImage;
        }

        public JSONArray getContent() {
            return content;
        }

        /**
         * 设置内容
         *
         * @param content 下方的内容
         */
        public void setContent(JSONArray content) {
            this.content = content;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        // 按钮
        public String getButton() {
            return button;
        }

        // 按钮
        public void setButton(String button) {
            this.button = button;
        }

        // 按钮跳转
        public EpetTargetBean getButtonTarget() {
            return buttonTarget;
        }

        // 按钮跳转
        public void setButtonTarget(EpetTargetBean buttonTarget) {
            this.buttonTarget = buttonTarget;
        }

        // 内容跟图片的位置，具体看看ui是怎么排列的，默认图片在上
        public boolean isContentFirst() {
            return contentFirst;
        }

        // 内容跟图片的位置，具体看看ui是怎么排列的，默认图片在上
        public void setContentFirst(boolean contentFirst) {
            this.contentFirst = contentFirst;
        }

        // 特权按钮列表
        public ArrayList<ButtonBean> getButtonBeans() {
            return buttonBeans;
        }

        // 特权按钮列表
        public void setButtonBeans(ArrayList<ButtonBean> buttonBeans) {
            this.buttonBeans = buttonBeans;
        }

        public boolean isContentCenter() {
            return contentCenter;
        }

        public void setContentCenter(boolean contentCenter) {
            this.contentCenter = contentCenter;
        }

        // 内容（上）
        public JSONArray getTopContent() {
            return topContent;
        }

        // 内容（上）
        public void setTopContent(JSONArray topContent) {
            this.topContent = topContent;
        }

        // 图标列表
        public ArrayList<PropBean> getPropList() {
            return propList;
        }

        // 图标列表
        public void setPropList(ArrayList<PropBean> propList) {
            this.propList = propList;
        }

        // 主题
        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public boolean isTopContentCenter() {
            return topContentCenter;
        }

        public void setTopContentCenter(boolean topContentCenter) {
            this.topContentCenter = topContentCenter;
        }
    }

    public static class PropBean {
        // 文字
        private JSONArray propText;
        // 图标
        private ImageBean propIcon;

        /**
         * Reads the keys prop_text and prop_icon; with null data both fields stay null.
         */
        public PropBean(JSONObject data) {
            if (data != null) {
                setPropText(data.getJSONArray("prop_text"));
                setPropIcon(new ImageBean().parserJson4(data.getJSONObject("prop_icon")));
            }
        }

        public void setPropIcon(ImageBean propIcon) {
            this.propIcon = propIcon;
        }

        public void setPropText(JSONArray propText) {
            this.propText = propText;
        }

        public ImageBean getPropIcon() {
            return propIcon;
        }

        public JSONArray getPropText() {
            return propText;
        }
    }

    // 特权图标点击
    private final OnItemClickListener onItemClickPropListener = (adapter, view, position) -> {
        // Only PropBean items whose icon carries a target navigate, using the tapped view's
        // context, and the dialog stays open.
        Object item = adapter.getItem(position);
        if (item instanceof PropBean) {
            PropBean propBean = (PropBean) item;
            ImageBean propIcon = propBean.getPropIcon();
            EpetTargetBean targetBean = propIcon == null ? null : propIcon.getTarget();
            if (targetBean != null) {
                targetBean.go(view.getContext());
            }
        }
    };
}
