/*
 * Text view that colors its text, and optionally a rounded bordered background, by a price-move
 * status of "none", "up" or "down". initViews reads the background colors for the three states
 * from resources. Each setData overload stores the text, status and background options and then
 * calls notifyChanged. notifyChanged applies a text color, then either removes the background or
 * builds a new GradientDrawable. The setters for corner radius, background alpha and forced text
 * color only store values, so they take effect at the next notifyChanged.
 */
package com.allavio.bone.equity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.allavio.bone.equity.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;

/**
 * 类的介绍： 自定义的Text文案
 */
public class EquityTextView extends EpetTextView {
    //正常情况
    public static final String EQUITY_STATUS_NONE = "none";
    //向上移动
    public static final String EQUITY_STATUS_UP = "up";
    //向下移动
    public static final String EQUITY_STATUS_DOWN = "down";
    //状态 none 未变动  up 向上 down 向下
    private String mStatus = EQUITY_STATUS_NONE;
    //是否显示背景边框圆角的背景色
    private boolean showBackground = false;
    //是否使用强制的字体颜色
    private int forceTextColor = 0;
    //设置背景色的透明度
    private int bgColorAlpha = 255;
    /**
     * Background colors for the three states, read once in initViews and used only when the
     * background is shown.
     */
    private int bgColorNone;
    private int bgColorUp;
    private int bgColorDown;
    private float borderRadius;
    //背景边框大小
    private int borderWidth;
    //绘制的背景色
    private GradientDrawable drawable;

    public EquityTextView(Context context) {
        super(context);
        initViews(context);
    }
    public EquityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EquityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        // Starting stroke width. notifyChanged rewrites it per status, so later it holds whatever
        // the last background build set.
        borderWidth = ScreenUtils.dip2px(context, 1.0F);
        borderRadius = ScreenUtils.dip2px(context, 5.0F);
        bgColorNone = ResourcesCompat.getColor(getResources(), R.color.equity_color_none, context.getTheme());
        bgColorUp = ResourcesCompat.getColor(getResources(), R.color.equity_color_up, context.getTheme());
        bgColorDown = ResourcesCompat.getColor(getResources(), R.color.equity_color_down, context.getTheme());
    }

    /**
     * 修改圆角边框的弧度大小
     * @param borderRadius 可以通过ScreenUtils.dip2px(context, dp)来转换dp为PX
     */
    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    /**
     * 设置背景色的透明度
     * @param bgColorAlpha 0 --- 255
     */
    public void setBgColorAlpha(int bgColorAlpha) {
        this.bgColorAlpha = bgColorAlpha;
    }

    /**
     * 设置强制的文字颜色值, 0： 表示不强制
     * @param forceTextColor    如题
     */
    public void setForceTextColor(int forceTextColor) {
        this.forceTextColor = forceTextColor;
    }

    /**
     * 设置文案信息
     * @param text  文案内容
     * @param status    涨跌平（"none"：未涨跌 "up"：向上涨 "down":向下跌）
     */
    public void setData(String text, String status){
        // This overload always turns the background off and keeps any alpha set before.
        setText(text);
        mStatus = status;
        showBackground = false;
        notifyChanged();
    }

    /**
     * 需要显示边框背景
     * @param text  文案内容
     * @param status    涨跌平（"none"：未涨跌 "up"：向上涨 "down":向下跌）
     * @param showBorder    是否显示边框带background  true  需要
     */
    public void setData(String text, String status, boolean showBorder){
        setText(text);
        mStatus = status;
        showBackground = showBorder;
        //修改透明度，默认给255
        bgColorAlpha = 255;
        notifyChanged();
    }

    /**
     * 设置外部给定颜色的透明度
     * @param text  文案内容
     * @param status    涨跌平（"none"：未涨跌 "up"：向上涨 "down":向下跌）
     * @param showBorder    是否显示边框带background  true  需要
     * @param bgAlpha   背景色的透明度
     */
    public void setData(String text, String status, boolean showBorder, int bgAlpha){
        setText(text);
        mStatus = status;
        showBackground = showBorder;
        //修改透明度
        bgColorAlpha = bgAlpha;
        notifyChanged();
    }

    public final void notifyChanged(){
        // A nonzero forced color wins, then the status color. With no forced color and a status
        // other than the three constants, including null, the current text color stays.
        if(forceTextColor != 0){
            setTextColor(forceTextColor);
        }else if(EQUITY_STATUS_NONE.equals(mStatus)){
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.equity_color_none, getContext().getTheme()));
        }else if(EQUITY_STATUS_UP.equals(mStatus)){
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.equity_color_up, getContext().getTheme()));
        }else if(EQUITY_STATUS_DOWN.equals(mStatus)){
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.equity_color_down, getContext().getTheme()));
        }
        if(!showBackground){
            setBackground(null);
        }else{
            // Light gray is only a starting value, and it survives for an unrecognized status.
            // That status also gets border color 0 and the stroke width left by the previous
            // build.
            int bgColor = Color.parseColor("#FFF5F5F5");
            int borderColor = 0;
            //设置背景色
            if(EQUITY_STATUS_NONE.equals(mStatus)){
                bgColor = bgColorNone;
                // A zero width makes createButtonBg skip the stroke, so the none state is a fill
                // with no border.
                borderWidth = 0;
            }else if(EQUITY_STATUS_UP.equals(mStatus)){
                bgColor = bgColorUp;
                borderColor = bgColor;
                borderWidth = ScreenUtils.dip2px(getContext(), 1.0F);
            }else if(EQUITY_STATUS_DOWN.equals(mStatus)){
                bgColor = bgColorDown;
                borderColor = bgColor;
                borderWidth = ScreenUtils.dip2px(getContext(), 1.0F);
            }
            // Each call builds a fresh drawable and also stores it in the drawable field,
            // replacing the previous one.
            super.setBackground(createButtonBg(bgColor, borderColor));
        }
    }

    /**
     * 创建背景bg
     * @param bgColor   背景色
     * @param borderColor   边框色
     */
    private GradientDrawable createButtonBg(int bgColor, int borderColor){
        // Only the fill gets bgColorAlpha. For example, setData(text, "up", true, 128) gives the
        // up color at alpha 128, with a one-dp border in the unmodified up color.
        drawable = new GradientDrawable();
        //矩形
        drawable.setShape(GradientDrawable.RECTANGLE);
        //填充背景色
        drawable.setColor(ColorUtils.colorAlpha(bgColor, bgColorAlpha));
        //圆角
        drawable.setCornerRadius(borderRadius);
        //边框宽度和边框颜色
        if(borderWidth > 0){
            drawable.setStroke(borderWidth, borderColor);
        }
        return drawable;
    }
}
