/*
 * Hosts the bottom like and comment bar of a circle cell by building a fresh
 * CircleTemplateView3011Handler_L on each loadCircleListMenu call and adding it at full width with
 * wrap-content height. The bar's start padding and whether it shows its trial item depend on
 * fromType and on the bean's office-member flag. The click, animation and refresh methods all
 * forward to that child bar. The click and animation methods need loadCircleListMenu to have run
 * first, while notifyDataByChanged does nothing when no bar exists yet.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.content.circle.bean.template.CT3011.CircleTemplate3011Handler;
import com.allavio.mall.content.widget.dialog.CircleMenuDialog;
import com.allavio.third.util.ScreenUtils;

public class CircleTemplateView3011Handler extends FrameLayout {

    public CircleTemplateView3011Handler_L templateView3011HandlerL;//点赞、评论

    /**
     * Built once and reused for every new bar, giving each the same match-parent width and
     * wrap-content height.
     */
    private FrameLayout.LayoutParams layoutParams;

    public CircleTemplateView3011Handler(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView3011Handler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView3011Handler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    /**
     * 加载圈子底部点赞模板 页面
     *
     * @param handlerBean 模板数据
     * @param listener    菜单点击 回调
     */
    public final void loadCircleListMenu(String fromType, CircleTemplate3011Handler handlerBean, CircleMenuDialog.OnMenuClickListener listener) {
        // The old bar is removed before a new one is made, so listeners set on the previous bar
        // are lost and must be set again after each load.
        super.removeAllViews();
        templateView3011HandlerL = new CircleTemplateView3011Handler_L(getContext());

        //内容匹配
        if ("circle_detail_news".equals(fromType)) {
            //内容详情
            templateView3011HandlerL.setPaddingStart(15);
        } else {
            templateView3011HandlerL.setPaddingStart(66);
        }
        //可以试用是否显示
        boolean isShowTaste = false;
        // The trial item shows only outside the detail page and only for a bean that is not an
        // office member; e.g. a non-member on a list page gets true, while any member, or any bean
        // on the detail page, gets false.
        if (!handlerBean.isOfficeMember() && !"circle_detail_news".equals(fromType)) {
            isShowTaste = true;
        }
        templateView3011HandlerL.setTasteVisible(isShowTaste);
        templateView3011HandlerL.loadData(handlerBean);
        templateView3011HandlerL.setOnMenuClickListener(listener);
        super.addView(templateView3011HandlerL, layoutParams);
    }

    /**
     * 设置底部点赞 点击事件
     *
     * @param likeClickListener 点击事件
     */
    public final void setLikeClickEvent(OnClickListener likeClickListener) {
        // Requires loadCircleListMenu to have run; before that the bar field is null.
        templateView3011HandlerL.setOnClickLikeListener(likeClickListener);
    }

    /**
     * 设置评论按钮点击事件
     **/
    public final void setReplyClickEvent(OnClickListener replyClickListener) {
        templateView3011HandlerL.setOnClickReplyListener(replyClickListener);
    }

    /**
     * 设置闻一闻按钮点击事件
     **/
    public final void setOdorBottleClickEvent(OnClickListener likeClickListener) {
        templateView3011HandlerL.setOdorBottleOnclickListener(likeClickListener);
    }


    /**
     * 刷新模板 更改数字
     * @param handlerBean 数据
     */
    public void notifyDataByChanged(CircleTemplate3011Handler handlerBean) {
        if (templateView3011HandlerL != null) {
            // Reloads the data into the existing bar without rebuilding it, so listeners already
            // set stay attached.
            templateView3011HandlerL.loadData(handlerBean);
        }
    }

    /**
     * 启动点赞动画
     */
    public void startLikeAnim(OnAnimListener animListener) {
        // Like the click setters, this needs a bar created by loadCircleListMenu.
        templateView3011HandlerL.startLikeAnimation(animListener);
    }

    /**
     * 闻一闻动画 相关
     ***/
    public void handlerOdorBottleAnimation() {
        templateView3011HandlerL.handlerOdorBottleAnimation();
    }
}
