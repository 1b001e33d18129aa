/*
 * A carousel view built on UltraViewPager that reads its settings from the base_library_banner XML
 * attributes once, at construction, and applies them in a fixed order: scroll direction, then
 * indicator style, then indicator margin and padding, then looping and automatic height. The
 * indicator mode selects no indicator, a coloured dot indicator or an icon indicator.
 * Auto-scrolling is not started during construction. It starts only when setBannerAdapter supplies
 * an adapter with more than one page and is_autoscroll is true, so pages set through setAdapter
 * directly never auto-scroll.
 */
package com.allavio.base.library.library.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.viewpager.widget.PagerAdapter;

import com.allavio.base.library.R;
import com.tmall.wireless.ultraviewpager.IUltraIndicatorBuilder;
import com.tmall.wireless.ultraviewpager.UltraViewPager;

/**
 * 支持三种指示器样式的轮播控件
 * 普通样式indicator_mode=0,不显示指示器
 * 圆点样式indicator_mode=1,使用颜色与半径
 * 图标样式indicator_mode=2,使用选中与未选中的icon
 */
public class GeneralBanner extends UltraViewPager {
    /**
     * 普通样式,不显示指示器
     */
    private final static int BANNER_INDICATOR_NORMAL=0;
    /**
     * 圆点样式
     */
    private final static int BANNER_INDICATOR_CIRCLE=1;
    /**
     * 图标样式
     */
    private final static int BANNER_INDICATOR_ICON=2;

    /**
     * Set only by setBannerAdapter and null until then; setAutoScroll reads its page count.
     */
    private PagerAdapter mAdapter;

    /**
     *是否循环轮播
     */
    private boolean isLoop=false;
    /**
     * 是否允许自动轮播
     */
    private boolean isAutoScroll=false;
    /**
     * 指示器的模式
     */
    private int mIndicatorMode;
    /**
     *  标记轮播位置的指示器选中后的颜色
     */
    private int mIndicatorSelectColor;
    /**
     *  标记轮播位置的指示器未选中的颜色
     */
    private int mIndicatorNormalColor;
    /**
     *  标记轮播位置的指示器选中的icon
     */
    private int mIndicatorSelectIcon;
    /**
     *  标记轮播位置的指示器未选中的icon
     */
    private int mIndicatorNormalIcon;
    /**
     *  标记轮播位置的指示器半径
     */
    private float mIndicatorRadius;

    /**
     *  轮播时间间隔,单位毫秒
     */
    private int mIntervalInMillis;
    /**
     * 指示器位置
     */
    private int mIndicatorGravity;


    public GeneralBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is configured here, after the base view exists; with the one-argument
        // constructor attrs is null, so every value below takes its default.
        init(context,attrs);
    }

    public GeneralBanner(Context context) {
        // Passing null attributes makes every styled attribute fall back to its default or to the
        // theme.
        this(context,null);
    }


    private void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in the finally block whether or not configuration succeeds.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.base_library_banner);
        try{
            //是否循环
            isLoop =ta.getBoolean(R.styleable.base_library_banner_base_library_banner_is_loop,false);
            //是否自动轮播
            isAutoScroll=ta.getBoolean(R.styleable.base_library_banner_base_library_banner_is_autoscroll,false);
            //指示器模式
            mIndicatorMode=ta.getInt(R.styleable.base_library_banner_base_library_banner_indicator_mode,BANNER_INDICATOR_NORMAL);
            //指示器颜色
            mIndicatorSelectColor=ta.getColor(R.styleable.base_library_banner_base_library_banner_indicator_select_color,0xFFFF0000);
            mIndicatorNormalColor=ta.getColor(R.styleable.base_library_banner_base_library_banner_indicator_normal_color,0xFFFFFFFF);
            // An icon attribute that is not set yields -1, and icon mode passes that value on
            // unchanged.
            mIndicatorSelectIcon=ta.getResourceId(R.styleable.base_library_banner_base_library_banner_indicator_select_icon,-1);
            mIndicatorNormalIcon=ta.getResourceId(R.styleable.base_library_banner_base_library_banner_indicator_normal_icon,-1);
            //圆点半径,默认5dp
            mIndicatorRadius=ta.getDimension(R.styleable.base_library_banner_base_library_banner_indicator_radius,unitsDp(5));
            //切换间隔时间
            mIntervalInMillis=ta.getInt(R.styleable.base_library_banner_base_library_banner_interval_in_millis,2000);
            //位置,默认底部居中
            mIndicatorGravity=ta.getInt(R.styleable.base_library_banner_base_library_banner_indicator_gravity, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

            // A scroll_mode of 0 (the default) means horizontal; any other value means vertical.
            setBannerScrollMode(ta.getInt(R.styleable.base_library_banner_base_library_banner_scroll_mode,0));

            // This step must come before margin and padding, because those read getIndicator() and
            // skip their work when it returns null.
            setIndicatorMode();

            setIndicatorMargin(ta);

            setIndicatorPadding(ta);

            //设置是否循环轮播
            setInfiniteLoop(isLoop);

            setAutoMeasureHeight(true);

        }catch (Exception e){
            // A failure is only printed, so any configuration steps after the failing one are
            // skipped, but the TypedArray is still recycled.
            e.printStackTrace();
        }finally {
            ta.recycle();
        }
    }

    /**
     * The uniform margin takes priority over the four sides whenever it is non-zero. For example,
     * margin 8px with left 4px gives 8px on all sides, while margin 0 with left 4px gives 4px left
     * and 0 on the other sides. The pixel values are truncated by the int cast, so 10.5px becomes
     * 10.
     */
    private void setIndicatorMargin(TypedArray ta){
        float left = ta.getDimension(R.styleable.base_library_banner_base_library_banner_indicator_margin_left, 0);
        float right = ta.getDimension(R.styleable.base_library_banner_base_library_banner_indicator_margin_right, 0);
        float top = ta.getDimension(R.styleable.base_library_banner_base_library_banner_indicator_margin_top, 0);
        float bottom = ta.getDimension(R.styleable.base_library_banner_base_library_banner_indicator_margin_bottom, 0);
        float margin = ta.getDimension(R.styleable.base_library_banner_base_library_banner_indicator_margin, 0);
        IUltraIndicatorBuilder indicator = getIndicator();
        if (indicator == null) return;
        if (margin != 0) {
            indicator.setMargin((int) margin, (int) margin, (int) margin, (int) margin);
        } else {
            indicator.setMargin((int) left, (int) top, (int) right, (int) bottom);
        }
    }

    private void setIndicatorPadding(TypedArray ta){
        // A padding of 0 is treated as not set and is not applied. Fractional pixels are
        // truncated.
        int padding = (int) ta.getDimension(R.styleable.base_library_banner_base_library_banner_indicator_padding, 0);
        IUltraIndicatorBuilder indicator = getIndicator();
        if (padding != 0 && indicator != null) {
            indicator.setIndicatorPadding(padding);
        }
    }

    /**
     * 设置指示器模式,默认不显示
     */
    private void setIndicatorMode(){
        // The default mode 0 disables the indicator, so no margin, padding, colour or icon has any
        // visible effect.
        switch (mIndicatorMode){
            case BANNER_INDICATOR_NORMAL:
                disableIndicator();
                break;
            case BANNER_INDICATOR_CIRCLE:
                // initIndicator is called first because getIndicator() is dereferenced and chained
                // on straight afterwards.
                initIndicator();
                // The radius is truncated to whole pixels; the 5dp default on a density-3.0 screen
                // gives 15px.
                getIndicator()
                        .setFocusColor(mIndicatorSelectColor)
                        .setNormalColor(mIndicatorNormalColor)
                        .setRadius((int)mIndicatorRadius);
                createIndicator();
                break;
            case BANNER_INDICATOR_ICON:
                // The icon resource ids come straight from the attributes and may be -1 if they
                // were not set.
                initIndicator();
                getIndicator()
                        .setFocusResId(mIndicatorSelectIcon)
                        .setNormalResId(mIndicatorNormalIcon);
                createIndicator();
                break;
            // Any mode other than 0, 1 or 2 leaves the indicator neither disabled nor built.
            default:
                break;
        }
    }

    private void createIndicator(){
        // Gravity has to be set before build() so the built indicator uses it; the default is
        // bottom, horizontally centred.
        getIndicator().setGravity(mIndicatorGravity);
        getIndicator().build();
    }


    private void setAutoScroll(){
        // Auto-scrolling needs the flag, an adapter and at least two pages; a single page never
        // scrolls. The interval defaults to 2000 ms.
        if(isAutoScroll&&null!=mAdapter&&mAdapter.getCount()>1){
            setAutoScroll(mIntervalInMillis);
        }
    }

    /**
     * 设置轮播滚动方向
     * @param bannerScrollMode 0:水平,其他:垂直
     */
    private void setBannerScrollMode(int bannerScrollMode) {
        if (bannerScrollMode == 0) {
            setScrollMode(ScrollMode.HORIZONTAL);
        } else {
            setScrollMode(ScrollMode.VERTICAL);
        }
    }

    /**
     * 设置轮播样式适配器
     * @param adapter adapter
     */
    public void setBannerAdapter(PagerAdapter adapter){
        // The adapter is kept so that setAutoScroll can check its page count right after it is
        // attached.
        mAdapter = adapter;
        setAdapter(adapter);
        setAutoScroll();
    }

    private float unitsDp(int dp){
        // Converts dp to pixels for the current display density; for example, 5dp at density 2.0
        // gives 10px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }
}
