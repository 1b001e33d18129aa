/*
 * Displays one prop as an icon, a name, an optional badge and a mixed-text content line, filled
 * from any IData source. initView inflates the layout and stores the child views in protected
 * fields, and bindData copies an IData into those views. A subclass that overrides initView must
 * call super first so the fields are assigned. getGuideView exposes the guide group to callers
 * that need it.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class PropItemView extends FrameLayout {
    protected EpetImageView mIconView;
    protected MixTextView mContentView;
    protected EpetTextView mNameView;
    protected View mBadgeView;
    protected View mGuideGroupView;

    public PropItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PropItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PropItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor, so an override runs before the subclass's own field
     * initializers.
     */
    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.common_prop_item_view_layout, this, true);
        mGuideGroupView = findViewById(R.id.common_prop_item_guide_group);
        mIconView = findViewById(R.id.common_prop_item_icon);
        mContentView = findViewById(R.id.common_prop_item_content);
        mNameView = findViewById(R.id.common_prop_item_name);
        mBadgeView = findViewById(R.id.common_prop_item_badge);
    }

    /**
     * Binds the prop data; the content view is hidden when there is no content.
     * @param data prop data
     */
    public void bindData(IData data){
        // A null item leaves the views showing whatever was bound before.
        if(data == null){
            return;
        }
        mIconView.setImageBean(data.getIcon());
        mNameView.setText(data.getName());
        // Badge visibility is set on every bind, so a view bound again does not keep the previous
        // item's badge.
        mBadgeView.setVisibility(data.hasBadge() ? VISIBLE : GONE);
        final JSONArray content = data.getContent();
        // Content that JSONHelper.isEmpty reports as empty hides the line; otherwise the line is
        // made visible and given the array.
        if(JSONHelper.isEmpty(content)){
            mContentView.setVisibility(GONE);
        }else{
            mContentView.setVisibility(VISIBLE);
            mContentView.setText(content);
        }
    }

    public View getGuideView() {
        return mGuideGroupView;
    }

    /**
     * Data shown by a prop item.
     */
    public interface IData{
        /**
         * Icon, name and content may each be null; hasBadge is a plain flag.
         */
        @Nullable
        ImageBean getIcon();

        @Nullable
        String getName();

        boolean hasBadge();

        @Nullable
        JSONArray getContent();
    }
}
