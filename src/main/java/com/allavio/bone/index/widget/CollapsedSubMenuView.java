/*
 * A clickable pill that shows one sub-menu entry in the collapsed row. bindData sets the title
 * text according to the entry type and picks a background: an animated drawable that starts when
 * the entry is running, otherwise a static shape. The entry's target is stored as the view's tag,
 * and onClick reads it back to navigate, so a click does nothing until bindData has stored a
 * target.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.allavio.bone.index.R;
import com.allavio.bone.index.widget.bean.SubMenuBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class CollapsedSubMenuView extends FrameLayout implements View.OnClickListener {

    private EpetTextView mTitle;
    private Drawable mDefaultDrawable;
    private AnimationDrawable mRunnableDrawable;
    private SubMenuBean mSubMenuBean;

    public CollapsedSubMenuView(Context context){
        super(context);
        init(context);
    }

    public CollapsedSubMenuView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public CollapsedSubMenuView(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_view_collapsed_sub_menu_layout, this, true);
        mDefaultDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_f8f8f8_border_no_corner_50);
        // The cast requires this drawable resource to inflate as an AnimationDrawable, otherwise a
        // ClassCastException is thrown at construction.
        mRunnableDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.index_sub_menu_text_bg);

        // Horizontal margin is 5dp and vertical margin is 2.5 times that; at a density of 2, px =
        // 10 and py = 25.
        int px = ScreenUtils.dip2px(context, 5);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int py = (int) (px*2.5f);
        params.setMargins(px, py, px, py);
        this.setLayoutParams(params);
        mTitle = findViewById(R.id.text);
        this.setOnClickListener(this);
    }

    public void bindData(SubMenuBean bean){
        mSubMenuBean = bean;
        String type = mSubMenuBean.getType();
        // Only "topic" and "pk" set text; any other type, including null, leaves the title the
        // layout or an earlier bind put there.
        if ("topic".equals(type)){
            String title = String.format("# %s", mSubMenuBean.getTitle());
            mTitle.setText(title);
        }else if ("pk".equals(type)){
            String title = String.format("#VS %s", mSubMenuBean.getTitle());
            mTitle.setText(title);
        }
        if (mSubMenuBean.isRunning()){
            mTitle.setBackground(mRunnableDrawable);
            mRunnableDrawable.start();
        }else {
            mTitle.setBackground(mDefaultDrawable);
        }
        // The target kept as a tag is what onClick later reads back.
        this.setTag(mSubMenuBean.getTarget());
    }



    @Override
    public void onClick(View v) {
        Object obj =  v.getTag();
        // A null tag, or one of another type, makes the click a no-op.
        if(!(obj instanceof EpetTargetBean)) {
            return;
        }
        EpetTargetBean targetBean = (EpetTargetBean) obj;
        targetBean.go(v.getContext());
    }
}
