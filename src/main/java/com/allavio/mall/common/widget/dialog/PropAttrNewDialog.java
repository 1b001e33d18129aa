/*
 * Shows the details of a prop built from one JSON object: a name with an info icon, images, a
 * degree progress bar, an attribute block, a description, a goods list, action buttons and a tip.
 * show(JSONObject) is the entry point. It runs eight setters in a fixed order, each reading its
 * own keys from the same object, and then shows the dialog. Several sections are only switched to
 * visible when their key has data. Tapping the name toggles the tip layout that holds the get_mode
 * text. Tapping a button in the button list follows its target and closes the dialog.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.prop.PropGoodsBean;
import com.allavio.mall.common.android.bean.prop.PropPsyChicAttrInfoBean;
import com.allavio.mall.common.util.button.ButtonsUtils;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.adapter.PropAttrGoodsAdapter;
import com.allavio.mall.common.widget.dialog.widget.propattr.ButtonListView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.prop.PsyChicAttrView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.progress.VerticalProgressBar;

import java.util.ArrayList;
import java.util.List;

public class PropAttrNewDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final VerticalProgressBar progressBar;
    private final EpetImageView mImage;
    private final EpetImageView mImageRightIcon;
    private final LinearLayoutCompat mAttrBgView;
    private final MixTextView mName;
    private final MixTextView mDescribe;
    private final PsyChicAttrView mPsychicAttr;
    private final MixTextView mPropAttr;
    private final MixTextView mListContentView;
    private final View mListContentLineView;
    private final LinearLayout mTipLayout;
    private final EpetTextView mTipText;
    private final ButtonListView mButtonListView;
    private final EpetRecyclerView mGoodsListView;

    /**
     * The constructor looks up its views right after super(context) and never calls setContentView
     * itself, so the views are found in the layout returned here.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_prop_attr_new_layout;
    }

    public PropAttrNewDialog(@NonNull Context context) {
        super(context);
        this.mCloseBtn = findViewById(R.id.common_prop_attr_dialog_close_btn);
        this.progressBar = findViewById(R.id.common_prop_attr_dialog_progress);
        this.mImage = findViewById(R.id.common_prop_attr_dialog_image);
        this.mImageRightIcon = findViewById(R.id.common_prop_attr_dialog_image_right_icon);
        this.mAttrBgView = findViewById(R.id.common_prop_attr_dialog_attr_bg);
        this.mName = findViewById(R.id.name);
        this.mDescribe = findViewById(R.id.describe);
        this.mPsychicAttr = findViewById(R.id.psychic_attr);
        this.mPropAttr = findViewById(R.id.prop_attr);
        this.mListContentView = findViewById(R.id.common_prop_attr_dialog_prop_list_content);
        this.mListContentLineView = findViewById(R.id.common_prop_attr_dialog_prop_list_content_line);
        this.mTipLayout = findViewById(R.id.tip_layout);
        this.mTipText = findViewById(R.id.tip_text);
        this.mButtonListView = findViewById(R.id.button_list);
        this.mGoodsListView = findViewById(R.id.common_prop_attr_dialog_goods_list);

        // Only the layout manager is set here. setPropList attaches an adapter later, and only
        // when prop_list has items.
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        initEvent();
    }

    private void initEvent(){
        mCloseBtn.setOnClickListener(v -> dismiss());
        mName.setOnClickListener(this::accessButtonClickEvent);

        // Button items without a target are ignored and leave the dialog open.
        mButtonListView.setOnItemClickListener(itemData -> {
            EpetTargetBean target = itemData.getTarget();
            if(target == null) {
                return;
            }
            target.go(mButtonListView.getContext());
            dismiss();
        });
    }

    /**
     * Flips the tip layout between visible and invisible. Any state other than INVISIBLE,
     * including GONE, becomes INVISIBLE.
     */
    public void accessButtonClickEvent(View v){
        int oldViewVisibility = mTipLayout.getVisibility();
        mTipLayout.setVisibility(oldViewVisibility == View.INVISIBLE ?View.VISIBLE :View.INVISIBLE );
    }

    /**
     * A null object returns without showing anything. An empty object still shows the dialog: each
     * setter returns early on its own, and only setPsychicPropAttr also hides the attribute
     * background.
     */
    public void show(JSONObject data){
        if(data == null) {
            return;
        }
        setPropName(data);
        setPropImage(data);
        setPropProgress(data);
        setPsychicPropAttr(data);
        setPropDescribe(data);
        setPropList(data);
        setPropButtons(data);
        setPropTip(data);
        super.show();
    }

    /**
     * getNameArray appends the info icon to the name, and tapping the name toggles the tip.
     */
    private void setPropName(JSONObject data) {
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        String propName = data.getString("prop_name");
        String color = data.getString("color");
        mName.setText(getNameArray(propName, color));
    }

    private void setPropImage(JSONObject data){
        if(JSONHelper.isEmpty(data)) {
            return;
        }
        JSONObject imageJsonData = data.getJSONObject("icon");
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(imageJsonData);

        mImage.setImageBean(imageBean);
        // The corner icon is set only when top_icon is present. Otherwise mImageRightIcon keeps
        // whatever image it already had.
        if(data.containsKey("top_icon")) {
            ImageBean topIconBean = new ImageBean();
            topIconBean.parserJson4(data.getJSONObject("top_icon"));
            mImageRightIcon.setImageBean(topIconBean);
        }
    }


    private void setPropProgress(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        if(!data.containsKey("prop_attr")) {
            return;
        }

        // The bar keeps its layout state unless prop_attr contains old_degrees.
        JSONObject interactivePropAttr = data.getJSONObject("prop_attr");
        if(interactivePropAttr == null || !interactivePropAttr.containsKey("old_degrees")) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // old_degrees is read as a fraction and scaled to a percentage. For example, 0.6 becomes
        // 60.
        float progressValue = interactivePropAttr.getFloatValue("old_degrees") * 100f;


        // Picks one of three colors by band: up to 50, above 50 up to 80, and above 80. With 60,
        // the middle color is chosen.
        String progressBgColor = progressValue <= 50 ?
                "#b0f170" :
                (progressValue <= 80 ?
                        "#ffa800" :
                        "#ff5757");

        progressBar.setProgressBgColor(Color.parseColor(progressBgColor), false);
        // The bar is filled with the remainder, so 60 gives 100 - 60 = 40.
        progressBar.setProgress(100 - progressValue);
    }

    /**
     * With no data, the whole attribute block is hidden and its background cleared. When
     * show_attr_bg is true, the block gets 8dp horizontal and 16dp vertical padding plus the
     * drawable background. Otherwise it gets no padding and a transparent background.
     */
    private void setPsychicPropAttr(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            mAttrBgView.setBackground(null);
            mAttrBgView.setVisibility(View.GONE);
            return;
        }
        boolean showAttrBg = data.getBooleanValue("show_attr_bg");
        if(showAttrBg) {
            int paddingAxisX = ScreenUtils.dip2px(getContext(), 8f);
            int paddingAxisY = ScreenUtils.dip2px(getContext(), 16f);
            mAttrBgView.setPadding(paddingAxisX, paddingAxisY, paddingAxisX, paddingAxisY);
            mAttrBgView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_prop_attr_bg));
        } else {
            mAttrBgView.setPadding(0, 0, 0, 0);
            mAttrBgView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        // attrIsEmpty stays true when prop_attr is missing. Only psychic_attr and prop_attr_list
        // decide whether the block is visible. prop_list_content is shown inside the block but
        // does not count toward that decision.
        boolean attrIsEmpty = true;
        JSONObject propAttrJson = data.getJSONObject("prop_attr");
        if(propAttrJson != null) {
            JSONObject psychicAttrJson = propAttrJson.getJSONObject("psychic_attr");
            attrIsEmpty = JSONHelper.isEmpty(psychicAttrJson);
            if(!attrIsEmpty) {
                mPsychicAttr.setVisibility(View.VISIBLE);
                mPsychicAttr.bindData(new PropPsyChicAttrInfoBean(psychicAttrJson));
            }
        }

        JSONArray propAttrList = data.getJSONArray("prop_attr_list");
        boolean attrListIsEmpty = JSONHelper.isEmpty(propAttrList);
        if(!attrListIsEmpty) {
            mPropAttr.setVisibility(View.VISIBLE);
            mPropAttr.setText(propAttrList);
        }

        JSONArray propListContent = data.getJSONArray("prop_list_content");
        if(!JSONHelper.isEmpty(propListContent)) {
            mListContentLineView.setVisibility(View.VISIBLE);
            mListContentView.setVisibility(View.VISIBLE);
            mListContentView.setText(propListContent);
        }

        // For example, an empty psychic_attr with a present prop_attr_list gives VISIBLE, and both
        // empty gives GONE.
        mAttrBgView.setVisibility(attrIsEmpty && attrListIsEmpty ?View.GONE :View.VISIBLE);
    }

    private void setPropDescribe(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        String desc = data.getString("desc");
        mDescribe.setTextGone(desc);
    }

    private void setPropList(JSONObject data){

        if(JSONHelper.isEmpty(data)){
            return;
        }
        // prop_list items are parsed into PropGoodsBean. When the list has entries, the horizontal
        // goods list is shown with a new adapter on each call.
        JSONArray jsonArray = data.getJSONArray("prop_list");
        List<PropGoodsBean> propGoodsList = JSONHelper.parseArray(null, jsonArray, PropGoodsBean.class);
        if(!propGoodsList.isEmpty()) {
            mGoodsListView.setVisibility(View.VISIBLE);
            mGoodsListView.setAdapter(new PropAttrGoodsAdapter(propGoodsList));
        }
    }

    private void setPropButtons(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        // A missing or empty buttons array leaves the button list untouched.
        JSONArray buttons = data.getJSONArray("buttons");
        if(buttons == null || buttons.size() == 0) {
            return;
        }

        mButtonListView.setVisibility(View.VISIBLE);
        ArrayList<ButtonBean> list = new ArrayList<>();
        int buttonsSize = buttons.size();
        for (int index=0; index<buttonsSize; index++) {
            ButtonBean buttonData = new ButtonBean(buttons.getJSONObject(index));
            // Sets 20 by 6 padding on each button bean before the list is bound.
            ButtonsUtils.setButtonPadding(buttonData, 20f, 6f);
            list.add(buttonData);
        }

        mButtonListView.bindData(list);
    }

    private void setPropTip(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        // get_mode fills the tip text whether or not the key is present. The tip's visibility
        // changes only when the name is tapped.
        String getMode = data.getString("get_mode");
        mTipText.setText(getMode);
    }

    /**
     * Builds mixed-text items for the name view. First comes a text item with the name plus a
     * trailing space, the optional color and font size 20, which is skipped when the name is
     * empty. It is followed by a 28x28 image item that is always added, so an empty name yields
     * just the icon.
     */
    private JSONArray getNameArray(String propName, String color) {
        JSONArray nameArray = new JSONArray();
        if(!TextUtils.isEmpty(propName)) {
            JSONObject object = new JSONObject();
            object.put("type", "text");
            object.put("content", propName + " ");
            if(!TextUtils.isEmpty(color)) {
                object.put("text_color", color);
            }
            object.put("text_font", "20");
            nameArray.add(object);
        }
        {
            JSONObject object = new JSONObject();
            object.put("type", "image");
            JSONObject imageObject = new JSONObject();
            imageObject.put("img_size", "28x28");
            imageObject.put("url", "http://static.example/app/image/common/resource_gray_tips_icon.png");
            object.put("image", imageObject);
            nameArray.add(object);
        }
        return nameArray;
    }
}
