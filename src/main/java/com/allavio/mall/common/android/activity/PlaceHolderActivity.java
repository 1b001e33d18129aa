/*
 * Shows an image and mixed text taken from intent extras: "img" is a JSON object and "content" is
 * a JSON array. It then finishes the activity directly below it, as tracked by AppManager, so that
 * this screen takes its place.
 */
package com.allavio.mall.common.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class PlaceHolderActivity extends BaseMallActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_place_holder_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The title is set to a single space.
        super.setTitle(" ");

        EpetImageView imageView = findViewById(R.id.common_activity_holder_image_view);
        MixTextView textView = findViewById(R.id.common_activity_holder_text_view);


        Intent intent = getIntent();
        if (null != intent) {
            // A JSONException from either extra is only printed. If "img" fails to parse, the
            // "content" text is not set either. The image is applied only when the parsed bean is
            // not empty.
            try {
                String imgParams = intent.getStringExtra("img");
                ImageBean bean = new ImageBean().parserJson4(JSON.parseObject(imgParams));
                if (!bean.isEmpty()) {
                    imageView.setImageBean(bean);
                }
                textView.setText(JSON.parseArray(intent.getStringExtra("content")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // 关闭上一个Activity
        Activity secondLastActiviy = AppManager.newInstance().findSecondLastActivity();
        // Skipped when AppManager has no second-last activity.
        if (null != secondLastActiviy) {
            secondLastActiviy.finish();
        }
    }

    @Override
    public boolean isManagerActivity() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
