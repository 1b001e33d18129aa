/*
 * Stacked row of up to five circular avatars plus a trailing text, used to show a list of images
 * with an overflow count. setImages fills the five fixed image slots from the list, hides unused
 * slots and shows "+N" for anything beyond five. Clicks on a slot are forwarded to an optional
 * listener along with the slot position.
 */
package com.allavio.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.activity.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个头像堆叠+最后显示数字
 */
public class HeadViewListImageView extends LinearLayout {

    /**
     * Holds exactly the five slots found in init, in layout order; setImages indexes 0 to 4 into
     * it.
     */
    private List<EpetImageView> imageViews = new ArrayList<>();
    private TextView textView;
    private AdapterView.OnItemClickListener onItemClickListener = null;

    public HeadViewListImageView(Context context) {
        super(context);
        init(context);
    }

    public HeadViewListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadViewListImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_head_view_list_image_layout, this, true);
        imageViews.add(findViewById(R.id.imageView1));
        imageViews.add(findViewById(R.id.imageView2));
        imageViews.add(findViewById(R.id.imageView3));
        imageViews.add(findViewById(R.id.imageView4));
        imageViews.add(findViewById(R.id.imageView5));
        for (EpetImageView view : imageViews) {
            // Each slot gets a circle crop with a 1dp border before any image is set.
            view.configTransformations(new CircleTransformation(ScreenUtils.dip2px(view.getContext(), 1), -1));
        }
        textView =  findViewById(R.id.textView);
        setTestData();
    }

    private void setTestData() {
    }

    public void setImages(List<ImageBean> list){
        // A null or empty list hides the whole view.
        if (list != null && list.size() > 0) {
            setVisibility(VISIBLE);
            for (int i = 0; i < 5; i ++) {
                EpetImageView view = imageViews.get(i);
                if (i < list.size()) {
                    view.setVisibility(VISIBLE);
                    view.setImageBean((EpetImageView.IEpetImageView) list.get(i));
                    // The index is copied into a local so each click lambda captures its own slot;
                    // the listener receives a null parent and id 0.
                    int position = i;
                    view.setOnClickListener(v -> {
                        if (onItemClickListener != null)  onItemClickListener.onItemClick(null, view, position, 0);
                    });
                } else {
                    // Unused slots are INVISIBLE rather than GONE, so they keep their space in the
                    // row.
                    view.setVisibility(INVISIBLE);
                }
            }

            // Example: seven images fill all five slots and the text reads "+2"; five or fewer
            // images hide the text.
            if (list.size() > 5) {
                textView.setVisibility(VISIBLE);
                textView.setText(String.format("+%d", list.size() - 5));
            } else {
                textView.setVisibility(GONE);
            }
        } else setVisibility(GONE);
    }

    public void setText(String text) {
        // Shows the text whatever the image count; a later setImages call with five or fewer
        // images hides it again.
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
