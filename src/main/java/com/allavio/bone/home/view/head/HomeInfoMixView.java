/*
 * Mixed text label for user tags that caches its rendered result per key through PersonConfig.
 * setText first looks for a builder already stored under the key and shows it directly. Otherwise
 * it renders the JSON data through MixTextView, and the customSuffix override stores the finished
 * builder under the key, so later binds with the same key skip rendering.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.home.common.PersonConfig;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class HomeInfoMixView extends MixTextView {

    private String key;

    public HomeInfoMixView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeInfoMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeInfoMixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        super.setTextVerticalCenter(true);
    }

    /**
     * The key is stored before super.setText runs, because customSuffix, called during rendering,
     * reads it to cache the result.
     */
    public void setText(JSONArray data, String key) {
        this.key = key;
        SpannableStringBuilder builder = PersonConfig.getPetTag(key);
        if (builder != null) {
            super.setText(builder);
            return;
        }
        super.setText(data);
    }

    @Override
    protected void customSuffix(List<MixItemBean> mixBeans, int textMarginLeft, SpannableStringBuilder builder) {
        super.customSuffix(mixBeans, textMarginLeft, builder);
        // With a null or empty key the result is rendered but never cached.
        if (!TextUtils.isEmpty(this.key)) {
            PersonConfig.putPetTags(key, builder);
        }
    }
}
