/*
 * Tip view with an icon and a line of text, shown only while both the business flag and the
 * location flag are true and otherwise made INVISIBLE so it keeps its space. It remembers the last
 * x passed to setX and applies it again whenever it is made visible.
 */
package com.allavio.bone.home.view.bucket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.bone.home.R;
import com.allavio.mall.common.widget.EpetTextView;

public class BucketTipView extends FrameLayout {
    private AppCompatImageView bucketTipIconView;
    private EpetTextView bucketTextView;
    public BucketTipView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public BucketTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BucketTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.home_bucket_tip_view_layout,this,true);
        bucketTipIconView=(AppCompatImageView) findViewById(R.id.home_main_head_bg_bucket_tip_icon);
        bucketTextView=(EpetTextView) findViewById(R.id.home_main_head_bg_bucket_tip_content);
    }

    public void setText(String text){
        bucketTextView.setText(text);
    }

    public void setImageDrawable(Drawable drawable){
        bucketTipIconView.setImageDrawable(drawable);
    }

    private boolean businessShow=false;
    private boolean locationShow=false;
    /**
     * Starts at -1, so a tip made visible before any setX call is placed at x = -1.
     */
    private float templateX=-1;

    public void setBusinessShow(boolean show){
        this.businessShow=show;
        notifyVisibility();
    }

    public void setLocationShow(boolean show){
        this.locationShow=show;
        notifyVisibility();
    }

    /**
     * Example: business true and location false gives INVISIBLE; only both being true gives
     * VISIBLE.
     */
    protected void notifyVisibility(){
        if(businessShow && locationShow){
            setVisibility(VISIBLE);
        }else{
            setVisibility(INVISIBLE);
        }

    }

    @Override
    public void setX(float x) {
        this.templateX=x;
        super.setX(x);
    }

    @Override
    public void setVisibility(int visibility) {
        // setX only stores and applies the position and never calls back into setVisibility, so
        // the two methods do not loop.
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            setX(templateX);
        }

    }
}
