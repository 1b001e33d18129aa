/*
 * Shows a gold and a silver value, each in its own clickable group, with a divider line between
 * them, inflated from a fixed layout. Every constructor inflates the layout and looks up the child
 * views, so the setters can be called right after construction. Callers put an EpetTargetBean on
 * each group with the target setters. The click listener gets that group as its view, so it can
 * read the target back with getTag(). Text colour, background and line colour are given as colour
 * strings.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.DrawableUtils;

/**
 * 用于处理骨头的
 */
public class BoneLayout extends FrameLayout {
    private AppCompatImageView goldIconView;
    private EpetTextView goldValueView;
    private AppCompatImageView silverIconView;
    private EpetTextView silverValueView;

    private View goldGroupView;
    private View silverGroupView;

    private View centerLineView;

    public BoneLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BoneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BoneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children are added straight into this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.common_prop_bone_view_layout, this, true);

        goldGroupView = findViewById(R.id.common_prop_bone_gold_group);
        goldIconView = findViewById(R.id.common_prop_bone_gold_icon);
        goldValueView = findViewById(R.id.common_prop_bone_gold_value);

        silverGroupView = findViewById(R.id.common_prop_bone_silver_group);
        silverIconView = findViewById(R.id.common_prop_bone_silver_icon);
        silverValueView = findViewById(R.id.common_prop_bone_silver_value);

        centerLineView = findViewById(R.id.common_prop_bone_center_line);
    }

    /**
     * The listener is set on the whole group, so a tap on the icon or the value both count.
     */
    public void setOnClickGoldListener(OnClickListener listener){
        goldGroupView.setOnClickListener(listener);
    }
    public void setOnClickSilverListener(OnClickListener listener){
        silverGroupView.setOnClickListener(listener);
    }
    /**
     * Stored as the group's view tag; the same view is the one passed to the gold click listener,
     * which can read it back.
     */
    public void setGoldTargetTag(EpetTargetBean target){
        goldGroupView.setTag(target);
    }

    public void setSilverTargetTag(EpetTargetBean target){
        silverGroupView.setTag(target);
    }

    public void setGoldBoneValue(String value){
        goldValueView.setText(value);
    }

    public void setSilverBoneValue(String value){
        silverValueView.setText(value);
    }

    /**
     * 设置文字颜色
     * @param color 文字颜色
     */
    public void setTextColor(String color){
        goldValueView.setTextColor(color);
        silverValueView.setTextColor(color);
    }

    /**
     * 设置背景
     * @param color 背景颜色
     * @param radius 圆角
     */
    public void setBackGround(String color, float radius){
        // The radius is cast to int, so a fractional part is dropped, e.g. 6.8 becomes 6.
        setBackground(DrawableUtils.createDrawable(color, (int) radius));
    }

    public void setLineBackgroundColor(String color){
        // Color.parseColor throws on strings it can't parse, so values that fail the check are
        // skipped and the line keeps its current colour.
        if(ColorUtils.isColor(color)){
            centerLineView.setBackgroundColor(Color.parseColor(color));
        }
    }
}
