/*
 * Shows up to four images in a horizontal, vertically centred row, with one slot per id in
 * viewIds. setBean maps list positions onto those slots in order and gives each filled slot a
 * click listener built from the whole list and that slot's index. Unused slots are hidden with
 * INVISIBLE, so they still occupy their space and the row keeps its spacing.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.target.support.OnclickImageListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;

import java.util.List;

public class CircleTemplateView1014 extends LinearLayout {

    /**
     * The order of these ids sets which list entry fills which slot, and the array length limits
     * how many images can appear.
     */
    private final int[] viewIds = new int[]{
            R.id.content_circle_1014_image_1, R.id.content_circle_1014_image_2,
            R.id.content_circle_1014_image_3, R.id.content_circle_1014_image_4,
    };
    /**
     * Sized from viewIds so the two arrays stay index-aligned; the entries are filled in initView.
     */
    private EpetImageView[] imageViews = new EpetImageView[viewIds.length];

    public CircleTemplateView1014(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1014(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1014(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1014_layout, this, true);
        for (int i = 0; i < viewIds.length; i++) {
            imageViews[i] = findViewById(viewIds[i]);
        }
    }

    public void setBean(List<ImageBean> imageList) {
        // With no images, every slot becomes invisible but keeps its space in the row.
        if (imageList == null || imageList.isEmpty()) {
            for (EpetImageView imageView : imageViews) {
                imageView.setVisibility(INVISIBLE);
            }
        } else {
            int imageCounts = imageList.size();
            for (int i = 0; i < viewIds.length; i++) {
                // With 6 images, slots 0 to 3 show the first four and the rest are ignored. With 2
                // images, slots 2 and 3 become invisible and their click listeners are cleared.
                if (i < imageCounts) {
                    imageViews[i].setVisibility(VISIBLE);
                    imageViews[i].setImageBean(imageList.get(i));
                    imageViews[i].setOnClickListener(new OnclickImageListener(imageList, i));
                } else {
                    imageViews[i].setVisibility(INVISIBLE);
                    imageViews[i].setOnClickListener(null);
                }
            }
        }
    }
}
