/*
 * Builds a horizontal banner on a fixed background colour: a prefix text, up to five user photos,
 * a summary line, a theme icon and an arrow. setBean fills the texts and icons from a
 * ChildBean1015, and loadPhotos fills the photo slots separately. The two methods touch different
 * views, so either can be called first. initView configures a CircleTransformation with a white
 * 2dp border on every photo slot before any image is loaded.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CircleTemplate1015Cell;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CircleTemplateView1015 extends LinearLayout {
    /**
     * Defines five photo slots, so list entries beyond the fifth are never shown. The order here
     * decides which slot receives which image.
     */
    private final int[] viewIds = new int[]{
            R.id.content_circle_template_1015_user_1, R.id.content_circle_template_1015_user_2,
            R.id.content_circle_template_1015_user_3, R.id.content_circle_template_1015_user_4,
            R.id.content_circle_template_1015_user_5
    };
    private EpetTextView mPrefixView;
    /**
     * Index-aligned with viewIds and populated in initView.
     */
    private EpetImageView[] photosView = new EpetImageView[viewIds.length];
    private EpetTextView mContentView;
    private EpetImageView mThemeIconView;
    private EpetImageView mArrowView;


    public CircleTemplateView1015(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1015(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1015(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        super.setBackgroundColor(Color.parseColor("#FFEFF3"));
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1015_layout, this, true);

        mPrefixView = findViewById(R.id.content_circle_template_1015_prefix);
        // Converted to pixels once and shared by all five transformations.
        int photoBorderWidth = ScreenUtils.dip2px(context, 2.0f);
        for (int i = 0; i < viewIds.length; i++) {
            photosView[i] = findViewById(viewIds[i]);
            // Configured before any setImageBean call, so every image loaded into the slot later
            // goes through this transformation.
            photosView[i].configTransformation(new CircleTransformation(photoBorderWidth, Color.WHITE));
        }
        mContentView = findViewById(R.id.content_circle_template_1015_content);
        mThemeIconView = findViewById(R.id.content_circle_template_1015_user_theme_icon);
        mArrowView = findViewById(R.id.content_circle_template_1015_arrow);
    }

    public void setBean(CircleTemplate1015Cell.ChildBean1015 bean) {
        mPrefixView.setText(bean.getPrefix());
        // Joins the more mark, a space, the number and the suffix, with no space before the
        // suffix. For example, more mark "A", num 3 and suffix "B" give "A 3B".
        mContentView.setText(String.format("%s %s%s", bean.getMore_mark(), String.valueOf(bean.getNum()), bean.getSuffix()));
        mThemeIconView.setImageBean(bean.getWalk_dog_icon());
        mArrowView.setImageBean(bean.getArrow_icon());
    }

    public void loadPhotos(List<ImageBean> imageList) {
        // With no images, all slots are GONE, so they take up no space in the row.
        if (imageList == null || imageList.isEmpty()) {
            for (EpetImageView imageView : photosView) {
                imageView.setVisibility(GONE);
            }
        } else {
            for (int i = 0; i < viewIds.length; i++) {
                // With three images, slots 0 to 2 show and slots 3 and 4 are GONE. With seven
                // images, only the first five appear.
                if (i < imageList.size()) {
                    photosView[i].setVisibility(VISIBLE);
                    photosView[i].setImageBean(imageList.get(i));
                } else {
                    photosView[i].setVisibility(GONE);
                }
            }
        }
    }
}
