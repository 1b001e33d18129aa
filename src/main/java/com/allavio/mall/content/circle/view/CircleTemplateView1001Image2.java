/*
 * Shows up to nine images in nine fixed views from one layout. Each view uses centre crop and 10dp
 * rounded corners, and its height is capped at 1.5 times its width. bindData copies the list,
 * fills one view per image and hides the rest. Each visible view carries its index as a String
 * tag, which the shared click listener parses to open the image browser over the stored list at
 * that position.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.image.ContentImageView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 此控件为圈子的CircleTemplateView1001的子View类型之一
 * 通用图片展示：最多展示9张图片，点击进入图片查看器
 */
public class CircleTemplateView1001Image2 extends FrameLayout {
    /**
     * Must match viewIds.length, because initViews reads viewIds up to this count.
     */
    private final int linearViewSize = 9;//最多展示9张图片
    private final int[] viewIds = new int[]{
            R.id.content_circle_template_1001_images_1, R.id.content_circle_template_1001_images_2
            , R.id.content_circle_template_1001_images_3, R.id.content_circle_template_1001_images_4
            , R.id.content_circle_template_1001_images_5, R.id.content_circle_template_1001_images_6
            , R.id.content_circle_template_1001_images_7, R.id.content_circle_template_1001_images_8
            , R.id.content_circle_template_1001_images_9
    };
    private ContentImageView[] imageViews;
    private List<ImageBean> imageBeans;

    public CircleTemplateView1001Image2(Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView1001Image2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView1001Image2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化控件
     * @param context 上下文
     */
    private void initViews(Context context){
        //使用layoutinflate的方式,将xml中的view和当前控件绑定在一起作为子控件加入到当前类中
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_pic_2_layout, this, true);
        imageBeans = new ArrayList<>();
        imageViews = new ContentImageView[linearViewSize];
        // One CenterCrop and one RadiusBorderTransformation instance are shared by all nine views.
        CenterCrop centerCrop = new CenterCrop();
        RadiusBorderTransformation radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10));
        for(int i = 0 ; i < linearViewSize ; i++){
            imageViews[i] = findViewById(viewIds[i]);
            //设置最大高度为宽度的1.5倍
            imageViews[i].imageView.setMaxHeightMultiple(1.5f);
            //处理图片配置信息
            imageViews[i].configTransformations(centerCrop, radiusBorderTransformation);
        }

    }

    /**
     * 绑定数据
     * @param imageBeans 图片列表
     */
    public void bindData(List<ImageBean> imageBeans) {
        this.imageBeans.clear();
        this.imageBeans.addAll(imageBeans);
        // A list longer than nine shows only the first nine images, but the browser still gets the
        // full stored list. For example, 12 images fill views 0 to 8, and a tap on view 8 opens
        // the browser at index 8 of 12.
        final int imageSize = imageBeans.size();
        for(int i = 0; i < linearViewSize ; i++){
            if(i < imageSize){
                imageViews[i].setVisibility(VISIBLE);
                imageViews[i].setImageBean(imageBeans.get(i));
                // The index is stored as text, and the click listener parses it back to get the
                // browser position.
                imageViews[i].setTag(String.valueOf(i));
                //处理长图标签，高宽比大于3时视为长图
                imageViews[i].showLongImage(imageBeans.get(i).getHeightWidthRatio() > 3);
                imageViews[i].setOnClickListener(onClickLinearImageListener);
            }else{
                imageViews[i].setVisibility(GONE);
                // Hidden views also drop their listener, so only filled views respond to clicks.
                imageViews[i].setOnClickListener(null);
            }
        }
    }

    /**
     * 点击图片的监听事件
     */
    private final View.OnClickListener onClickLinearImageListener = view -> {
        // Falls back to index 0 when the tag is missing or not a number, so the browser still
        // opens at the first image.
        int currentIndex = 0;
        try{
            currentIndex = Integer.parseInt(view.getTag().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        //进入图片查看器
        EpetRouter.goImageBrowser(getContext(), imageBeans, currentIndex);
    };
}
