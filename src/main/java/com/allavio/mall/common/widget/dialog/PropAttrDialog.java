/*
 * Shows a prop's details in a dialog filled from one JSON object: name with optional colour,
 * attribute list, description, how-to-get text, icon, a preview target and up to two action
 * buttons. show fills every view from the JSON and only then opens the dialog. The click handlers
 * read their targets back from view tags, so data flows from JSON to tag to click. The close icon
 * dismisses the dialog, and the tip icon toggles the how-to-get panel. An action button runs its
 * target and then dismisses.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;

public class PropAttrDialog extends Dialog {

    private final EpetImageView mCloseBtn;
    private final EpetImageView mImage;
    private final EpetTextView mName;
    private final MixTextView mPropValue;
    private final EpetTextView mDescribe;
    private final EpetTextView mPreviewBtn;
    private final ButtonView mButton1;
    private final ButtonView mButton2;
    private final LinearLayout mButtonLayout;
    /**
     * Gap between the two action buttons; it is made visible only when exactly two buttons are
     * supplied.
     */
    private final Space mButtonSpace;
    private final LinearLayout mTipLayout;
    private final EpetTextView mTipText;
    private final EpetImageView mTipView;

    public PropAttrDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_prop_attr_layout);
        mCloseBtn = findViewById(R.id.close_btn);
        mImage = findViewById(R.id.image);
        mName = findViewById(R.id.name);
        mPropValue = findViewById(R.id.prop_value);
        mDescribe = findViewById(R.id.describe);
        mPreviewBtn = findViewById(R.id.preview_btn);
        mButton1 = findViewById(R.id.button1);
        mButton2 = findViewById(R.id.button2);
        mButtonLayout = findViewById(R.id.button_layout);
        mTipLayout = findViewById(R.id.tip_layout);
        mTipText = findViewById(R.id.tip_text);
        mTipView = findViewById(R.id.tip_view);
        mButtonSpace = findViewById(R.id.button_space);

        initEvent();
    }


    private void initEvent() {
        //预览点击事件
        mPreviewBtn.setOnClickListener(this::previewClickEvent);

        //关闭点击事件
        mCloseBtn.setOnClickListener(v -> dismiss());
        //获取方式点击事件
        mTipView.setOnClickListener(this::accessButtonClickEvent);
    }

    public void show(JSONObject random_award) {
        String propName = random_award.getString("prop_name");
        String getMode = random_award.getString("get_mode");
        JSONArray propAttrList = random_award.getJSONArray("prop_attr_list");
        JSONArray buttons = random_award.getJSONArray("buttons");
        JSONObject icon = random_award.getJSONObject("icon");
        String desc = random_award.getString("desc");
        String color = random_award.getString("color");


        mName.setText(propName);
        // With color absent or empty, the name keeps the colour it already has.
        if (!TextUtils.isEmpty(color)) {
            mName.setTextColor(color);
        }
        mTipText.setText(getMode);
        mDescribe.setText(desc);
        mPropValue.setText(propAttrList);
        // The preview target is kept as the tag so the preview click handler can read it.
        mPreviewBtn.setTag(new EpetTargetBean(random_award.getJSONObject("preview_target")));
        {
            // A new ImageBean is built on each show, so no image data carries over from an earlier
            // call.
            ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(icon);
            mImage.setImageBean(imageBean);
        }
        // Without buttons the layout's visibility is left unchanged. With three or more entries
        // only the first is filled, because the second button is set only when size is exactly 2.
        if (buttons != null && buttons.size() > 0) {
            mButtonLayout.setVisibility(View.VISIBLE);
            int size = buttons.size();

            JSONObject jsonObject1 = buttons.getJSONObject(0);
            setButtonData(jsonObject1, mButton1);
            //如果只有一个按钮
            if (size == 1) {
                Context context = mButton1.getContext();
                // A single button gets padding from 40dp and 10dp; at density 2 that is h = 80 px
                // and v = 20 px, passed as {h, v, h, v}.
                final int v = ScreenUtils.dip2px(context, 10);
                int h = ScreenUtils.dip2px(context, 40);

                int[] p = new int[]{h, v, h, v};
                mButton1.buttonPadding(p);
            }
            if (size == 2) {
                mButtonSpace.setVisibility(View.VISIBLE);
                JSONObject jsonObject2 = buttons.getJSONObject(1);
                setButtonData(jsonObject2, mButton2);
            }
        }
        // The dialog is opened only after every view has been filled.
        super.show();
    }

    private void setButtonData(JSONObject jsonObject, ButtonView button) {
        ButtonBean style = new ButtonBean(jsonObject);
        button.applyStyle(style, false);
        // The button's target is kept as its tag for buttonClickEvent to pass on to
        // ViewClickUtils.
        button.setTag(style.getTarget());
        button.setOnClickListener(this::buttonClickEvent);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * 预览点击事件
     */
    public void previewClickEvent(View view) {
        Object tag = view.getTag();
        // If the tag is missing or of another type, such as before show has run, the tap does
        // nothing.
        if (!(tag instanceof EpetTargetBean)) {
            return;
        }
        EpetTargetBean targetBean = (EpetTargetBean) tag;
        targetBean.go(view.getContext());
    }


    /**
     * 获取方式点击事件
     */
    public void accessButtonClickEvent(View view) {
        int visibility = mTipLayout.getVisibility();
        // This toggles only between INVISIBLE and VISIBLE; a panel that starts GONE becomes
        // INVISIBLE on the first tap and appears only on the second. INVISIBLE keeps the panel's
        // layout space.
        mTipLayout.setVisibility(visibility == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 底部按钮点击事件
     */
    private void buttonClickEvent(View view) {
        ViewClickUtils.viewClickEvent(view);
        // The dialog closes after every action button click, once the click handling has run.
        dismiss();
    }
}
