/*
 * Hosts a Template1001GoodsView and gives it two widths computed from the screen width at
 * construction. setBean then forwards the goods list to it.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Goods;
import com.allavio.mall.content.widget.template.Template1001GoodsView;
import com.allavio.util.util.ScreenUtils;

/**
 * 此控件为圈子的CircleTemplateView1001的子View类型之一，对应的圈子模板类型为1001，商品模板
 */
public class CircleTemplateView1001Goods extends FrameLayout {

    private Template1001GoodsView template1001GoodsView;

    public CircleTemplateView1001Goods(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Goods(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Goods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化控件
     * @param context 上下文
     */
    private void initView(Context context){
        //加载此商品列表的xml布局
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_goods_layout
                , this, true);
        template1001GoodsView = findViewById(R.id.content_circle_1001_goods_group);
        //修改width参数
        final int screenWidth = EpetService.getDeviceService().getScreenWidth();
        // The left offset of the card content comes from a dimension resource, already in pixels.
        final int contentLeftMargin = getResources().getDimensionPixelOffset(R.dimen.content_circle_content_margin_left);
        //右侧间距50dp
        final int contentRightMarginMin = ScreenUtils.dip2px(context, 50);
        //右侧间距12dp
        final int contentRightMarginMax = ScreenUtils.dip2px(context, 12);
        // Both widths come from the same screen width. The first subtracts the 12dp right margin
        // and the second the 50dp one, so the first is always 38dp larger. For example, a 1080px
        // screen with a 36px left margin at density 3 gives 1080-36-36=1008 and 1080-36-150=894.
        // They are computed once here and are not recomputed if the screen width changes.
        template1001GoodsView.setWidth(screenWidth - contentLeftMargin - contentRightMarginMax
                , screenWidth - contentLeftMargin - contentRightMarginMin);
    }

    /**
     * 设置商品数据
     * @param goods 商品数据
     */
    public void setBean(CircleTemplate1001Goods goods){
        // goods must not be null, since its list is read directly.
        template1001GoodsView.setBean(goods.getGoodsBeans());
    }

}
