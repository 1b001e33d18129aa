/*
 * Shows a row of up to five rounded, center-cropped thumbnails, plus a "+N" counter for images
 * beyond five. init caches the five image views and the counter from the inflated layout and
 * applies the crop and the 3dp rounding once. setImages fills the slots in list order and hides
 * the whole view on a null or empty list. Taps on filled slots go to the
 * AdapterView.OnItemClickListener set through setOnItemClickListener, with the slot index as the
 * position.
 */
package com.allavio.bone.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.order.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.ArrayList;
import java.util.List;

public class OrderRefund103ImageView extends LinearLayout {

    /**
     * Filled in init in slot order, so index i matches position i of the list given to setImages.
     */
    private List<EpetImageView> imageViews = new ArrayList<>();
    private TextView textView;

    //外部点击事件监听
    private AdapterView.OnItemClickListener onItemClickListener = null;

    public OrderRefund103ImageView(Context context) {
        super(context);
        init(context);
    }

    public OrderRefund103ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderRefund103ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.order_item_order_refund_103_image_layout, this, true);
        imageViews.add((EpetImageView) findViewById(R.id.imageView1));
        imageViews.add((EpetImageView) findViewById(R.id.imageView2));
        imageViews.add((EpetImageView) findViewById(R.id.imageView3));
        imageViews.add((EpetImageView) findViewById(R.id.imageView4));
        imageViews.add((EpetImageView) findViewById(R.id.imageView5));
        // Transformations are configured once here; setImages only supplies the images.
        for(EpetImageView imageView : imageViews){
            imageView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(imageView.getContext(), 3)));
        }
        textView = (TextView) findViewById(R.id.textView);

        //测试数据
        setTestData();
    }

    //设置图片列表，最多显示5张，超出部分以数量提示
    public void setImages(List<ImageBean> list) {
        if(list != null && list.size() > 0){
            this.setVisibility(VISIBLE);
        }else {
            this.setVisibility(GONE);
            return;
        }

        // Iterates over the five slots rather than over the list. Unused slots become INVISIBLE
        // rather than GONE and keep their space, so the thumbnails stay in fixed positions. For
        // example, two images fill slots 0 and 1 and blank slots 2 to 4.
        for (int i = 0;i < 5;i++){
            EpetImageView imageView = imageViews.get(i);
            if(i < list.size()){
                imageView.setVisibility(VISIBLE);
                imageView.setImageBean(list.get(i));
                // The index is captured per slot. The callback gets a null parent, the tapped
                // image view, this index and an id of 0.
                final int position = i;
                imageView.setOnClickListener(view -> {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(null, imageView, position, 0);
                    }
                });
            }else {
                imageView.setVisibility(INVISIBLE);
            }
        }
        // Counts only the overflow: eight images show "+3".
        if(list.size() > 5){
            textView.setVisibility(VISIBLE);
            textView.setText(String.format("+%d", list.size() - 5));
        }else {
            textView.setVisibility(GONE);
        }

    }

    //设置图片点击事件监听
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setTestData(){
    }

}
