/*
 * Shows a bottom sheet offering two props, one for raising the camp level and one for comfort,
 * loaded from the server for a camp id. show starts the GET request and displays the sheet at
 * once, so the layout's defaults show until parseBindData fills both sections from the response.
 * Each section's layout carries its prop's use target as a tag; clicking it hands the view to
 * ViewClickUtils and closes the sheet.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.camp.bean.builder.CampBuildItemBean;
import com.allavio.bone.camp.bean.builder.CampBuildPropBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;
import java.util.TreeMap;

public class UpCampLevelPropDialog extends Dialog {

    private final EpetImageView mCloseBtn;
    private final EpetTextView mUpLevelTitle;
    private final EpetTextView mUpLevelDescription;
    private final EpetImageView mUpLevelImage;
    private final EpetTextView mUpLevelText;
    private final EpetTextView mUpComfortTitle;
    private final EpetTextView mUpComfortDescription;
    private final EpetImageView mUpComfortImage;
    private final EpetTextView mUpComfortText;
    private final LinearLayout mUpLevelLayout;
    private final LinearLayout mUpComfortLayout;

    public UpCampLevelPropDialog(Context context) {
        super(context);
        // The content view is set before the lookups below, which search it.
        super.setContentView(R.layout.chat_dialog_up_camp_level_layout);

        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);

        mCloseBtn = findViewById(R.id.close);
        mUpLevelTitle = findViewById(R.id.up_level_title);
        mUpLevelDescription = findViewById(R.id.up_level_description);
        mUpLevelImage = findViewById(R.id.up_level_image);
        mUpLevelText = findViewById(R.id.up_level_text);
        mUpComfortTitle = findViewById(R.id.up_comfort_title);
        mUpComfortDescription = findViewById(R.id.up_comfort_description);
        mUpComfortImage = findViewById(R.id.up_comfort_image);
        mUpComfortText = findViewById(R.id.up_comfort_text);
        mUpLevelLayout = findViewById(R.id.up_level_layout);
        mUpComfortLayout = findViewById(R.id.up_comfort_layout);

        initEvent();
    }

    public void show(String campId){
        // The request is only started here; the sheet is shown without waiting for its reply.
        initData(campId);
        super.show();
    }

    private void initData(String campId) {
        // With an empty camp id no request is made, yet show still displays the sheet.
        if(TextUtils.isEmpty(campId)){
            return;
        }
        final TreeMap<String, Object> parameter = new TreeMap<>();
        parameter.put("camp_id", campId);
        new HttpRequest.Builder(null)
                .setUrl("camp/main.html?do=campBuildDialogInfo")
                .setRequestTag("camp/main.html?do=campBuildDialogInfo")
                .setParameters(parameter)
                .setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean responseResultBean) {
                // The raw data string of a successful response goes straight to parseBindData.
                parseBindData(responseResultBean.getData());
                return false;
            }
        }).builder().httpGet();
    }

    private void initEvent() {

        mCloseBtn.setOnClickListener(view -> dismiss());
        // Both layouts share one handler; the action differs only by the tag each layout holds.
        mUpLevelLayout.setOnClickListener(view -> propClickEvent(view));
        mUpComfortLayout.setOnClickListener(view -> propClickEvent(view));
    }

    private void propClickEvent(View view){
        ViewClickUtils.viewClickEvent(view);
        dismiss();
    }

    private void parseBindData(String jsonStr){
        // An empty body or an empty JSON array means there is nothing to show, and the views keep
        // their layout defaults.
        if(TextUtils.isEmpty(jsonStr) || "[]".equals(jsonStr) ){
            return;
        }
        JSONObject json = JSON.parseObject(jsonStr);
        // level_data and comfort_data are parsed the same way and fill two matching sets of views.
        CampBuildItemBean upLevelBuilder = new CampBuildItemBean(json.getJSONObject("level_data"));
        CampBuildItemBean comfortBuilder = new CampBuildItemBean(json.getJSONObject("comfort_data"));
        mUpLevelTitle.setText(upLevelBuilder.getTitle());
        mUpLevelDescription.setText(upLevelBuilder.getDescription());
        ArrayList<CampBuildPropBean> mUpLevelPropArray = upLevelBuilder.getPropList();
        if(null != mUpLevelPropArray){
            // Only the first prop of each list is shown; a null list leaves that section's image,
            // count and tag unset.
            CampBuildPropBean propBean = mUpLevelPropArray.get(0);
            mUpLevelImage.setImageBean(propBean.getPropIcon());
            // Formatting with %s turns the prop count into text whatever its type.
            mUpLevelText.setText(String.format("%s", propBean.getPropNum()));
            // The tag is what propClickEvent later acts on, so a section clicked before this runs
            // has no target.
            mUpLevelLayout.setTag(propBean.getUseTarget());
        }

        mUpComfortTitle.setText(comfortBuilder.getTitle());
        mUpComfortDescription.setText(comfortBuilder.getDescription());
        ArrayList<CampBuildPropBean> mUpComfortPropArray = comfortBuilder.getPropList();
        if(null != mUpComfortPropArray){
            CampBuildPropBean propBean = mUpComfortPropArray.get(0);
            mUpComfortImage.setImageBean(propBean.getPropIcon());
            mUpComfortText.setText(String.format("%s", propBean.getPropNum()));
            mUpComfortLayout.setTag(propBean.getUseTarget());
        }
    }

}
