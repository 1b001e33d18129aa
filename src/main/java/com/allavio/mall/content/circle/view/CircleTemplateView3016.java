/*
 * Shows an image next to a rich-text description built from a JSON array. bindData stores the
 * target bean as the image view's tag, so a listener attached through setImageOnclickListener can
 * read the target from the clicked view instead of holding its own reference.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;

import org.json.JSONArray;

public class CircleTemplateView3016 extends LinearLayout{
    private MixTextView mDes;
    private EpetImageView mImage;

    public CircleTemplateView3016(Context context) {
        super(context);
        init(context);
    }

    public CircleTemplateView3016(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleTemplateView3016(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3016_layout,this,true);
        mDes = findViewById(R.id.des);
        mImage = findViewById(R.id.image);
    }

    public void bindData(ImageBean avatar, JSONArray des, EpetTargetBean bean){
        // The tag is replaced on each bind, so a recycled view gives its listener the bean from
        // the latest bindData call.
        mImage.setTag(bean);
        mImage.setImageBean(avatar);
        mDes.setText(des);
    }

    public void setImageOnclickListener(OnClickListener listener){
        mImage.setOnClickListener(listener);
    }
}
