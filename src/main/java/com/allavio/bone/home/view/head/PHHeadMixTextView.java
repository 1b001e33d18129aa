/*
 * Mixed-content text view that caches its built text by key: setText(array, key) first asks
 * PersonConfig for text stored under that key and shows it directly, otherwise it lets the parent
 * build text from the JSON array, and the customSuffix hook saves the built text back under the
 * same key.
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

public class PHHeadMixTextView extends MixTextView {

    private String key;

    public PHHeadMixTextView(Context context) {
        super(context);
        initViews(context);
    }

    public PHHeadMixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PHHeadMixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        super.setTextVerticalCenter(true);
    }

    /**
     * 重写数据绑定的方式，增加缓存标识
     * @param array 解析对应的数据
     * @param key 对应存报的KEY值
     */
    public void setText(JSONArray array, String key){
        // The key is kept in a field because customSuffix receives no key of its own; it uses
        // whichever key the latest setText(array, key) call stored.
        this.key = key;
        SpannableStringBuilder stringBuilder = PersonConfig.getPetTag(key);
        if(stringBuilder != null){
            super.setText(stringBuilder);
        }else {
            super.setText(array);
        }
    }

    @Override
    protected void customSuffix(List<MixItemBean> mixItemBeans, int i, SpannableStringBuilder spannableStringBuilder) {
        super.customSuffix(mixItemBeans, i, spannableStringBuilder);
        // A null or empty key skips the caching step, so text built without a key is never stored.
        if(!TextUtils.isEmpty(key)){
            PersonConfig.putPetTags(key, spannableStringBuilder);
        }
    }

}
