/*
 * Builds a tab strip on top of MagicIndicator from a list of BaseTabItemBean items, using a
 * CommonNavigator. init reads the styled attributes into fields. The first setData call builds an
 * inner adapter that turns each item into a title view and picks an indicator, both chosen by the
 * mode fields. Every title view routes clicks through itemOnClick, which tells the listener and
 * then selects the tab. setViewPagerIndex either moves a ViewPager bound with bindViewPager or,
 * with none bound, drives the indicator directly. The mode, color and size fields are read only
 * when the adapter builds views, so setters must run before setData.
 */
package com.allavio.base.library.library.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.R;
import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.base.library.library.tablayout.abs.AbsGeneralNavigatorAdapter;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemBadgeTextBean;
import com.allavio.base.library.library.tablayout.bean.ItemImageBean;
import com.allavio.base.library.library.tablayout.bean.ItemSubTextBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextIconBean;
import com.allavio.tablayout.MagicIndicator;
import com.allavio.tablayout.ViewPagerHelper;
import com.allavio.tablayout.buildins.UIUtil;
import com.allavio.tablayout.buildins.commonnavigator.CommonNavigator;
import com.allavio.tablayout.buildins.commonnavigator.abs.AbsPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.indicators.ImagePagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.titles.SimpleBoldPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Tablayout类，包含基础的Tablayout所具有的属性功能，目前支持多种不同的分类模式，可左右滑动的均分模式
 * 提供设置默认滚动事件、关联ViewPager。只需要实现AbsGeneralNavigatorAdapter继承父类即可实现自由设置内容ITEM布局
 */

public class GeneralTabLayout extends MagicIndicator  {

    /** ITEM内容展示模式 **/
    public static final int ITEM_MODE_NORMAL  = 0;
    /**
     * Each ITEM_MODE value selects one title-view factory in the adapter's getTitleView. Any other
     * value makes getTitleView return null.
     */
    public static final int ITEM_MODE_ZOOM    = 1;
    public static final int ITEM_MODE_CLIP    = 2;
    public static final int ITEM_MODE_IMAGE_TEXT = 3;
    public static final int ITEM_MODE_ICON_TEXT = 4;
    public static final int ITEM_MODE_SUB_TEXT = 5;
    public static final int ITEM_MODE_BADGE = 6;
    public static final int ITEM_MODE_BOLD = 7;

    /** 指示器展示模式 **/
    public static final int INDICATOR_MODE_MATCH_EDGE =  0;
    /**
     * Value 3 has no constant. Any mIndicatorMode outside these six values falls to the default
     * branch of getIndicator, which returns the indicator passed to setIndicator.
     */
    public static final int INDICATOR_MODE_WAP_CONTENT = 1;
    public static final int INDICATOR_MODE_EXACLY      = 2;
    public static final int INDICATOR_MODE_NORMAL      = 4;
    public static final int INDICATOR_MODE_WRAP_PAGER  = 5;
    public static final int INDICATOR_MODE_IMAGE  = 6;


    /**
     * Picks which layout createTabItemIconText inflates. It also picks the side of the text that
     * gets mTextIconPadding: for TEXT_ICON_LEFT it is left padding, so the gap falls between icon
     * and text.
     */
    public static final int TEXT_ICON_LEFT = 0;
    public static final int TEXT_ICON_RIGHT = 1;
    public static final int TEXT_ICON_TOP = 2;
    public static final int TEXT_ICON_BOTTOM = 3;

    /**
     * Normal-0
     * Bold-1
     * Italic-2
     */
    public static final int TEXT_TYPEFACE_MODE_NORMAL = 0;
    public static final int TEXT_TYPEFACE_MODE_BOLD   = 1;
    public static final int TEXT_TYPEFACE_MODE_ITALIC = 2;


    private int originalHeight = 0;


    /**  适配器  **/
    private CommonNavigatorAdapter mAdapter;
    /**
     * Created once in init and reused by setData, setAdapter, hideImage and setImageForIndex.
     * There is one navigator per tab layout.
     */
    private CommonNavigator mCommonNavigator;

    /**  模式  **/
    private int mTitleMode;
    /**
     * When mIndicatorMode is INDICATOR_MODE_NORMAL, getIndicator returns null. When it matches no
     * constant, getIndicator uses mIndicator.
     */
    private int mIndicatorMode;
    /** 指示器 */
    private AbsPagerIndicator mIndicator;

    /**
     * Read only through getTypeface.
     */
    private int mTextTypefaceMode=0;
    /** 指示器 相关属性 **/
    private int mIndicatorColor;
    private float mIndicatorLineOffsetX;
    private float mIndicatorLineOffsetY;
    private float mIndicatorLineRoundRadius;
    private float mIndicatorLineWidth;
    private float mIndicatorLineHeight;
    private float mIndicatorVerticalPadding;
    private float mIndicatorHorizontalPadding;

    /** icon相关**/
    private int mTextIconMode;
    private int mTextIconPadding;
    private int mTextIconWidth;
    private int mTextIconHeight;

    /** ITEM内容相关属性 **/
    private int mTitleDefaultColor;
    private int mTitleCheckedColor;
    private int mTitleSubColor;
    private float mTitleDefaultTextSize;
    private float mTitleCheckedTextSize;

    /** 要显示的内容 **/
    private List<BaseTabItemBean> mDatas;
    /**
     * When this is non-null, setViewPagerIndex moves the pager instead of calling onPageSelected
     * and onPageScrolled directly.
     */
    private ViewPager             mViewPager;
    private ViewGroup             mScollView;
    /**
     * Only setViewPagerIndex writes this field, so it follows clicks and programmatic selection.
     */
    private int currentItem = 0;

    /** dividers分割线 */
    private boolean              isShowDividers;
    private int                  mDividersPadding;
    private Drawable             mDrvidersDrawable;

    /** 对于多个item内容是否平分问题 **/
    private boolean mAdjustMode;

    /** 相对其他放大倍数 **/
    private float   mEnlarge;
    /**
     * Plays two roles. It is the scroll pivot given to the navigator in the zoom, subtitle and
     * badge modes. It is also the scale a title shrinks to in the custom-layout listeners, where
     * mEnlarge is the full scale.
     */
    private float   mEnlargeBenchmark=0.8f;

    /** tab选中事件处理 */
    private OnTabItemClickListener mListener;

    /**
     * Passes null attributes, so every field gets the default written in init.
     */
    public GeneralTabLayout(Context context) {
        this(context, null);
    }

    public GeneralTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The navigator and all attribute fields exist only after init, and every later method
        // relies on them.
        init(context, attrs);
    }

    /**
     * Reads the base_library_tabLayout styleable into the fields. Dimension values arrive in
     * pixels. Defaults given in dp or sp are converted with UIUtil so both paths are in pixels.
     */
    private void init(Context context, AttributeSet attrs){
        mCommonNavigator = new CommonNavigator(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.base_library_tabLayout);
        try {
            mTitleMode = typedArray.getInt(R.styleable.base_library_tabLayout_base_library_tabLayout_item_mode,ITEM_MODE_NORMAL);
            mIndicatorMode = typedArray.getInt(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_mode,INDICATOR_MODE_EXACLY);
            mIndicatorColor = typedArray.getColor(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_color,Color.BLACK);

            mIndicatorLineOffsetX = typedArray.getDimension(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_offsetX, UIUtil.dip2px(context, 11));
            // This default is a raw 4 pixels and is not converted from dp.
            mIndicatorLineOffsetY = typedArray.getDimension(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_offsetY, 4.0f);
            mIndicatorLineRoundRadius = typedArray.getDimension(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_roundRadius, UIUtil.dip2px(context, 2.5));

            mTitleDefaultColor = typedArray.getColor(R.styleable.base_library_tabLayout_base_library_tabLayout_item_text_normal_color,Color.BLACK);
            mTitleCheckedColor = typedArray.getColor(R.styleable.base_library_tabLayout_base_library_tabLayout_item_text_checked_color,Color.BLACK);
            mTitleSubColor = typedArray.getColor(R.styleable.base_library_tabLayout_base_library_tabLayout_item_text_checked_color,Color.BLACK);

            // The size is whole pixels stored as a float. Title views apply it with
            // COMPLEX_UNIT_PX, so no second conversion happens.
            mTitleDefaultTextSize = typedArray.getDimensionPixelSize(R.styleable.base_library_tabLayout_base_library_tabLayout_item_text_normal_size,(int) UIUtil.sp2px(context,16));
            mTitleCheckedTextSize = typedArray.getDimensionPixelSize(R.styleable.base_library_tabLayout_base_library_tabLayout_item_text_checked_size,(int) UIUtil.sp2px(context,16));

            isShowDividers= typedArray.getBoolean(R.styleable.base_library_tabLayout_base_library_tabLayout_is_showdividers,false);
            mDividersPadding = typedArray.getDimensionPixelSize(R.styleable.base_library_tabLayout_base_library_tabLayout_dividers_padding,UIUtil.dip2px(context,15));

            mDrvidersDrawable = typedArray.getDrawable(R.styleable.base_library_tabLayout_base_library_tabLayout_dividers_drawable);
            mAdjustMode = typedArray.getBoolean(R.styleable.base_library_tabLayout_base_library_tabLayout_is_adjust,true);

            mEnlarge = typedArray.getFloat(R.styleable.base_library_tabLayout_base_library_tabLayout_enlarge,1.0f);
            mEnlargeBenchmark = typedArray.getFloat(R.styleable.base_library_tabLayout_base_library_tabLayout_benchmark_enlarge,0.8f);

            mIndicatorVerticalPadding = typedArray.getDimension(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_verticalPadding, UIUtil.dip2px(context,6));
            mIndicatorHorizontalPadding = typedArray.getDimension(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_horizontalPadding, UIUtil.dip2px(context,10));

            mIndicatorLineHeight = typedArray.getDimension(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_lineheight,UIUtil.dip2px(context,5));
            mIndicatorLineWidth = typedArray.getDimension(R.styleable.base_library_tabLayout_base_library_tabLayout_indicator_lineWidth, UIUtil.dip2px(context,10));

            // The library splitter drawable is used only when dividers are on and no drawable
            // attribute was given. createIndicatorImage also reads this same field.
            if(mDrvidersDrawable==null&&isShowDividers){
                mDrvidersDrawable = ContextCompat.getDrawable(getContext(),R.drawable.base_library_tablayout_item_simple_splitter);
            }
            // ITEM_MODE_ICON_TEXT needs this to be one of TEXT_ICON_LEFT..TEXT_ICON_BOTTOM. Without
            // the attribute the icon sits left of the text.
            mTextIconMode = typedArray.getInt(R.styleable.base_library_tabLayout_base_library_tabLayout_texticon_mode,TEXT_ICON_LEFT);
            mTextIconPadding = typedArray.getDimensionPixelSize(R.styleable.base_library_tabLayout_base_library_tabLayout_texticon_padding,0);
            mTextIconWidth = typedArray.getDimensionPixelSize(R.styleable.base_library_tabLayout_base_library_tabLayout_texticon_width,0);
            mTextIconHeight = typedArray.getDimensionPixelSize(R.styleable.base_library_tabLayout_base_library_tabLayout_texticon_height,0);
            mTextTypefaceMode = typedArray.getInt(R.styleable.base_library_tabLayout_base_library_tabLayout_typeface_mode,0);
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Recycled in finally, so the TypedArray is released even after an exception.
            typedArray.recycle();
        }
    }

    /**
     * 设置数据
     * @param datas
     */
    public void setData(List<BaseTabItemBean> datas){
        // A null list is logged and ignored, so the tabs shown stay as they were. An empty list is
        // accepted and gives zero tabs.
        if(datas==null){
            EpetLogger.d("请检查List<BaseTabItemBean>是否为空！");
            return;
        }
        // The first call builds the adapter and attaches the navigator. Later calls only refill
        // mDatas and refresh.
        if(mAdapter==null){
            mDatas = new ArrayList<>();
            mAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reports zero while mDatas is null.
                    return mDatas==null?0:mDatas.size();
                }
                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // mTitleMode is read each time a title is built, so a mode change reaches only
                    // titles built afterwards. A bean whose class does not fit the mode makes most
                    // factories return null.
                    switch (mTitleMode){
                        case ITEM_MODE_NORMAL:
                            return createTabItemNormal(context, index);

                        case ITEM_MODE_ZOOM:
                            return createTabItemZoom(context, index);

                        case ITEM_MODE_CLIP:
                            return createTabItemClip(context, index);

                        case ITEM_MODE_IMAGE_TEXT:
                            return createTabItemImageText(context, index);

                        case ITEM_MODE_ICON_TEXT:
                            return createTabItemIconText(context, index);

                        case ITEM_MODE_SUB_TEXT:
                            return createTabSubTitleZoom(context, index);

                        case ITEM_MODE_BADGE:
                            return createTabSubTitleBadge(context, index);

                        case ITEM_MODE_BOLD:
                            return createTabItemBold(context, index);
                    }
                    return null;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Read each time the navigator asks for an indicator.
                    switch (mIndicatorMode){
                        case INDICATOR_MODE_EXACLY:
                            return createIndicatorExactly(context);

                        case INDICATOR_MODE_MATCH_EDGE:
                            return createIndicatorMatchEdge(context);

                        case INDICATOR_MODE_NORMAL:
                            return null;

                        case INDICATOR_MODE_WAP_CONTENT:
                            return createIndicatorWapContent(context);

                        case INDICATOR_MODE_WRAP_PAGER:
                            return createIndicatorWrapPager(context);

                        case INDICATOR_MODE_IMAGE:
                            return createIndicatorImage(context);

                        default:
                            // mIndicator may still be null if setIndicator was never called.
                            return mIndicator;
                    }
                }
            };
            // The items are copied into this layout's own list, so later changes to the caller's
            // list are not seen until setData runs again.
            mDatas.addAll(datas);
            mCommonNavigator.setAdapter(mAdapter);
            mCommonNavigator.setAdjustMode(mAdjustMode);
            // Attaches the navigator after giving it the adapter and the adjust mode taken from
            // the attribute.
            setNavigator(mCommonNavigator);
            // Divider settings are applied only on this first call. setShowDividers,
            // setDividersPadding and setDrvidersDrawable must therefore be called before the first
            // setData to take effect.
            if(isShowDividers){
                LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
                titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                titleContainer.setDividerPadding(mDividersPadding);
                titleContainer.setDividerDrawable(mDrvidersDrawable);
            }
        } else {
            // Clearing first means the new list replaces the old one. For example, three tabs
            // followed by a two-item list gives exactly two tabs.
            mDatas.clear();
            mDatas.addAll(datas);
            EpetLogger.d(""+mDatas.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新内容
     */
    public void notifyDataSetChanged(){
        // mAdapter must already be set by setData or setAdapter.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 创建ITEM样式-默认模式
     */
    private IPagerTitleView createTabItemNormal(Context context, int index){
        // Returns null unless the item at index is an ItemTextBean.
        SimplePagerTitleView simplePagerTitleView = null;
        BaseTabItemBean baseTabItemBean = mDatas.get(index);
        if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemTextBean)){
            simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setText(((ItemTextBean)baseTabItemBean).text);
            simplePagerTitleView.setNormalColor(mTitleDefaultColor);
            simplePagerTitleView.setSelectedColor(mTitleCheckedColor);
            // Only the default size is applied here, in pixels.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTitleDefaultTextSize);
            simplePagerTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(index);
                }
            });
        }
        return simplePagerTitleView;
    }

    /**
     * Same as createTabItemNormal except that it builds a SimpleBoldPagerTitleView.
     */
    private IPagerTitleView createTabItemBold(Context context, int index){
        SimpleBoldPagerTitleView simplePagerTitleView = null;
        BaseTabItemBean baseTabItemBean = mDatas.get(index);
        if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemTextBean)){
            simplePagerTitleView = new SimpleBoldPagerTitleView(context);
            simplePagerTitleView.setText(((ItemTextBean)baseTabItemBean).text);
            simplePagerTitleView.setNormalColor(mTitleDefaultColor);
            simplePagerTitleView.setSelectedColor(mTitleCheckedColor);
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTitleDefaultTextSize);
            simplePagerTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(index);
                }
            });
        }
        return simplePagerTitleView;
    }

    /**
     * 创建ITEM样式-缩放模式
     */
    private IPagerTitleView createTabItemZoom(Context context, int index){
        // Returns null unless the item is an ItemTextBean.
        ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = null;
        BaseTabItemBean baseTabItemBean = mDatas.get(index);
        if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemTextBean)){
            //设置滚动缩放起始位置，即基准点位置
            mCommonNavigator.setScrollPivotX(mEnlargeBenchmark);
            scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
            // mEnlarge is the scale factor passed to the title view. With the attribute unset it
            // is 1.0.
            scaleTransitionPagerTitleView.setEnlarge(mEnlarge);
            scaleTransitionPagerTitleView.setText(((ItemTextBean)baseTabItemBean).text);
            scaleTransitionPagerTitleView.setNormalColor(mTitleDefaultColor);
            scaleTransitionPagerTitleView.setSelectedColor(mTitleCheckedColor);
            scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTitleDefaultTextSize);
            scaleTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(index);
                }
            });
        }
        return scaleTransitionPagerTitleView;
    }

    /**
     * 带有SubTitle的样式
     */
    private IPagerTitleView createTabSubTitleZoom(Context context, int index){
        // Returns null unless the item is an ItemSubTextBean.
        SimplePagerSubTitleView scaleTransitionPagerTitleView = null;
        BaseTabItemBean baseTabItemBean = mDatas.get(index);
        if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemSubTextBean)){
            //设置滚动缩放起始位置，即基准点位置
            mCommonNavigator.setScrollPivotX(mEnlargeBenchmark);
            scaleTransitionPagerTitleView = new SimplePagerSubTitleView(context);
            scaleTransitionPagerTitleView.setTitle(((ItemSubTextBean)baseTabItemBean).text);
            scaleTransitionPagerTitleView.setSubTitle(((ItemSubTextBean)baseTabItemBean).subTitle);
            scaleTransitionPagerTitleView.setSubTitleColor(mTitleSubColor);
            scaleTransitionPagerTitleView.setNormalColor(mTitleDefaultColor);
            scaleTransitionPagerTitleView.setSelectedColor(mTitleCheckedColor);
            // Applies the typeface chosen by the typeface_mode attribute through getTypeface.
            scaleTransitionPagerTitleView.setTextTypefaceMode(this.getTypeface());
            scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleDefaultTextSize);
            scaleTransitionPagerTitleView.setOnClickListener(v -> itemOnClick(index));
        }
        return scaleTransitionPagerTitleView;
    }

    /**
     * The instanceof test is also false for a null item, so a null item gives a null title view.
     */
    private IPagerTitleView createTabSubTitleBadge(Context context, int index){
        SimplePagerBadgeTitleView scaleTransitionPagerTitleView = null;
        BaseTabItemBean baseTabItemBean = mDatas.get(index);
        if(baseTabItemBean instanceof ItemBadgeTextBean){
            //设置滚动缩放起始位置，即基准点位置
            mCommonNavigator.setScrollPivotX(mEnlargeBenchmark);
            scaleTransitionPagerTitleView = new SimplePagerBadgeTitleView(context);
            ItemBadgeTextBean badgeTextBean = (ItemBadgeTextBean) baseTabItemBean;
            scaleTransitionPagerTitleView.setTitle(badgeTextBean.text);
            scaleTransitionPagerTitleView.setBadge(badgeTextBean.getBadge());
            scaleTransitionPagerTitleView.setNormalColor(mTitleDefaultColor);
            scaleTransitionPagerTitleView.setSelectedColor(mTitleCheckedColor);
            scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleDefaultTextSize);
            scaleTransitionPagerTitleView.setOnClickListener(v -> itemOnClick(index));
        }
        return scaleTransitionPagerTitleView;
    }

    /**
     * 创建ITEM样式-裁剪模式
     */
    private IPagerTitleView createTabItemClip(Context context, int index){
        // Returns null for items that are not ItemTextBean. No text size is set here, unlike the
        // other text modes.
        ClipPagerTitleView clipPagerTitleView = null;
        BaseTabItemBean baseTabItemBean = mDatas.get(index);
        if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemTextBean)){
            clipPagerTitleView = new ClipPagerTitleView(context);
            clipPagerTitleView.setText(((ItemTextBean)baseTabItemBean).text);
            clipPagerTitleView.setTextColor(mTitleDefaultColor);
            clipPagerTitleView.setClipColor(mTitleCheckedColor);
            clipPagerTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(index);
                }
            });
        }
        return clipPagerTitleView;
    }

    /**
     * 创建ITEM样式-图片文字模式
     */
    private IPagerTitleView createTabItemImageText(Context context,int index){
        // The container is created before the item type is checked, so a view is always returned.
        // Its content is the inflated layout, or null when the item is neither ItemTextBean nor
        // ItemImageBean.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // load custom layout
        BaseTabItemBean baseTabItemBean = mDatas.get(index);

        View customLayout = null;
        TextView titleText = null;
        ImageView titlImage = null;
        if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemTextBean)){
            // Inflated with no parent, because setContentView attaches the layout to the title
            // view.
            customLayout = LayoutInflater.from(context).inflate(R.layout.tablayout_pager_title_text_layout, null);
            titleText = customLayout.findViewById(R.id.tablayout_text);
            titleText.setText(((ItemTextBean)baseTabItemBean).text);
        } else if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemImageBean)){
            customLayout = LayoutInflater.from(context).inflate(R.layout.tablayout_pager_title_image_layout, null);
            titlImage = customLayout.findViewById(R.id.tablayout_image);
            ItemImageBean imgBean = (ItemImageBean) baseTabItemBean;
            // The image layout must keep tablayout_image directly inside a ConstraintLayout for
            // this cast to work.
            ConstraintLayout.LayoutParams paramsImg = (ConstraintLayout.LayoutParams) titlImage.getLayoutParams();
            // A width or height of 0 keeps the size given by the layout.
            if(imgBean.width!=0){
                paramsImg.width = imgBean.width;
            }
            if(imgBean.height!=0){
                paramsImg.height = imgBean.height;
            }
            // The first image shown is the selected URL. The listener below switches it to the
            // normal URL when the tab is deselected.
            ImageLoader.load(context, imgBean.imgUrlSeleted,titlImage);
        }
        commonPagerTitleView.setContentView(customLayout);
        // The listener is registered after the content is set. It holds references to the text and
        // image views found above.
        tabItemImageTextPageTitleChange(context, commonPagerTitleView, baseTabItemBean, titleText, titlImage);
        commonPagerTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClick(index);
            }
        });
        return commonPagerTitleView;
    }
    /**
     * bean.type decides which view is touched. Type 0 uses titleText, which is found only for
     * ItemTextBean. Type 1 casts to ItemImageBean and uses titleImage. Each item's type must agree
     * with its class.
     */
    private void tabItemImageTextPageTitleChange(Context context,@NonNull CommonPagerTitleView commonPagerTitleView,final BaseTabItemBean bean, final TextView titleText, final ImageView titleImage){
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            // type 0 为文字，type 1 为图片
            @Override
            public void onSelected(int index, int totalCount) {
                if(bean.type==0){
                    titleText.setTextColor(mTitleCheckedColor);
                } else if(bean.type==1){
                    ImageLoader.load(context, ((ItemImageBean)bean).imgUrlSeleted,titleImage);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                if(bean.type==0){
                    titleText.setTextColor(mTitleDefaultColor);
                } else if(bean.type==1){
                    ImageLoader.load(context, ((ItemImageBean)bean).imgUrlNormal,titleImage);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                if(bean.type==0){
                    // Shrinks from mEnlarge toward mEnlargeBenchmark as leavePercent goes from 0
                    // to 1. With the defaults 1.0 and 0.8, a leavePercent of 0.5 gives 1.0 + (0.8
                    // - 1.0) * 0.5 = 0.9.
                    titleText.setScaleX(mEnlarge + (mEnlargeBenchmark - mEnlarge) * leavePercent);
                    titleText.setScaleY(mEnlarge + (mEnlargeBenchmark - mEnlarge) * leavePercent);
                } else if(bean.type==1){
                    titleImage.setScaleX(mEnlarge + (mEnlargeBenchmark - mEnlarge) * leavePercent);
                    titleImage.setScaleY(mEnlarge + (mEnlargeBenchmark - mEnlarge) * leavePercent);
                }

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                if(bean.type==0){
                    // The reverse of onLeave. With the defaults, an enterPercent of 0.25 gives 0.8
                    // + 0.2 * 0.25 = 0.85, and full entry gives 1.0.
                    titleText.setScaleX(mEnlargeBenchmark + (mEnlarge - mEnlargeBenchmark) * enterPercent);
                    titleText.setScaleY(mEnlargeBenchmark + (mEnlarge - mEnlargeBenchmark) * enterPercent);
                } else if(bean.type==1){
                    titleImage.setScaleX(mEnlargeBenchmark + (mEnlarge - mEnlargeBenchmark) * enterPercent);
                    titleImage.setScaleY(mEnlargeBenchmark + (mEnlarge - mEnlargeBenchmark) * enterPercent);
                }
            }
        });
    }


    /**
     * 创建ITEM样式-图标文字模式
     */
    private IPagerTitleView createTabItemIconText(Context context,int index){
        // Always returns a view. For items that are not ItemTextIconBean it has no content, no
        // listener and no click handler.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // load custom layout
        BaseTabItemBean baseTabItemBean = mDatas.get(index);

        View customLayout = null;
        if(baseTabItemBean!=null&&(baseTabItemBean instanceof ItemTextIconBean)){
            ItemTextIconBean itemBean = (ItemTextIconBean) baseTabItemBean;
            // Only the padding on the icon's side is set to mTextIconPadding. The other three
            // sides stay 0.
            int paddingLeft = 0, paddingRight =0, paddingTop =0, paddingBottom = 0;
            switch (mTextIconMode){
                //图标在文字左侧
                case TEXT_ICON_LEFT:
                    customLayout = LayoutInflater.from(context).inflate(R.layout.tablayout_pager_title_textimage_frontimage_layout, null);
                    paddingLeft = mTextIconPadding;
                    break;
                //图标在文字右侧
                case TEXT_ICON_RIGHT:
                    customLayout = LayoutInflater.from(context).inflate(R.layout.tablayout_pager_title_textimage_afterimage_layout, null);
                    paddingRight = mTextIconPadding;
                    break;
                //图标在文字顶部
                case TEXT_ICON_TOP:
                    customLayout = LayoutInflater.from(context).inflate(R.layout.tablayout_pager_title_textimage_topimage_layout, null);
                    paddingTop = mTextIconPadding;
                    break;
                //图标在文字底部
                case TEXT_ICON_BOTTOM:
                    customLayout = LayoutInflater.from(context).inflate(R.layout.tablayout_pager_title_textimage_bottomimage_layout, null);
                    paddingBottom = mTextIconPadding;
                    break;
            }
            // Each of the four layouts must define tablayout_textimage_text and
            // tablayout_textimage_image.
            TextView textView = customLayout.findViewById(R.id.tablayout_textimage_text);
            ImageView imgView = customLayout.findViewById(R.id.tablayout_textimage_image);
            textView.setText(itemBean.text);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTitleDefaultTextSize);

            // The icon must sit directly in a LinearLayout in every icon-text layout for this cast
            // to work. A width or height of 0 keeps the layout's own size.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgView.getLayoutParams();
            if(mTextIconWidth!=0){
                params.width = mTextIconWidth;
            }
            if(mTextIconHeight!=0){
                params.height = mTextIconHeight;
            }
            commonPagerTitleView.setContentView(customLayout);
            tabItemTextIconPageTitleChange(context, commonPagerTitleView, itemBean, textView, imgView,customLayout);
            commonPagerTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(index);
                }
            });
        }

        return commonPagerTitleView;
    }
    /**
     * Selection swaps the text color, the icon URL and the typeface. Scrolling scales the whole
     * custom layout, so icon and text resize together.
     */
    private void tabItemTextIconPageTitleChange(Context context,@NonNull CommonPagerTitleView commonPagerTitleView,final ItemTextIconBean bean, final TextView titleText, final ImageView titleImage, View customLayout){
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(mTitleCheckedColor);
                ImageLoader.load(context, bean.imgUrlSeleted,titleImage);
                // The selected tab uses the typeface from getTypeface. onDeselected returns to
                // Typeface.DEFAULT.
                titleText.setTypeface(GeneralTabLayout.this.getTypeface());
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(mTitleDefaultColor);
                titleText.setTypeface(Typeface.DEFAULT);
                ImageLoader.load(context, bean.imgUrlNormal,titleImage);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Uses the same shrink formula as the image-text listener, but applies it to
                // customLayout.
                customLayout.setScaleX(mEnlarge + (mEnlargeBenchmark - mEnlarge) * leavePercent);
                customLayout.setScaleY(mEnlarge + (mEnlargeBenchmark - mEnlarge) * leavePercent);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                customLayout.setScaleX(mEnlargeBenchmark + (mEnlarge - mEnlargeBenchmark) * enterPercent);
                customLayout.setScaleY(mEnlargeBenchmark + (mEnlarge - mEnlargeBenchmark) * enterPercent);
            }
        });
    }

    /** 设置Indicator为固定宽度的Indicator **/
    private IPagerIndicator createIndicatorExactly(Context context){
        // Passes mode value 2 to LinePagerIndicator. The line uses mIndicatorLineWidth, shifted by
        // mIndicatorLineOffsetX.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setRoundRadius(mIndicatorLineRoundRadius);
        indicator.setColors(mIndicatorColor);
        indicator.setLineHeight(mIndicatorLineHeight);
        indicator.setXOffset(mIndicatorLineOffsetX);
        indicator.setLineWidth(mIndicatorLineWidth);
        return indicator;
    }

    /** 设置Indicator为随文字内容变化的indicator **/
    private IPagerIndicator createIndicatorWapContent(Context context){
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Passes mode value 1 to LinePagerIndicator. The other settings match
        // createIndicatorExactly.
        indicator.setMode(1);
        indicator.setColors(mIndicatorColor);
        indicator.setLineHeight(mIndicatorLineHeight);
        indicator.setLineWidth(mIndicatorLineWidth);
        indicator.setXOffset(mIndicatorLineOffsetX);
        indicator.setRoundRadius(mIndicatorLineRoundRadius);
        return indicator;
    }
    /**
     * 设置Indicator为和每个ITEM内容一样大的Indicator
     */
    public IPagerIndicator createIndicatorMatchEdge(Context context){
        // No mode is set here, so LinePagerIndicator keeps its own default. The Y offset is fixed
        // at 39dp and does not use the offsetY attribute.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        indicator.setYOffset(UIUtil.dip2px(context, 39));
        indicator.setLineHeight(UIUtil.dip2px(context, 1));
        indicator.setColors(mIndicatorColor);
        // This second setLineHeight call is the one that stays in effect, so the line height comes
        // from the attribute.
        indicator.setLineHeight(mIndicatorLineHeight);
        indicator.setLineWidth(mIndicatorLineWidth);
        return indicator;
    }
    /**
     * 设置Indicator为包裹ITEM内容的背景块
     */
    public IPagerIndicator createIndicatorWrapPager(Context context){
        // The paddings are cut to whole pixels. For example, 10.6px becomes 10.
        WrapPagerIndicator indicator = new WrapPagerIndicator(context);
        indicator.setFillColor(mIndicatorColor);
        indicator.setVerticalPadding((int)mIndicatorVerticalPadding);
        indicator.setHorizontalPadding((int)mIndicatorHorizontalPadding);
        return indicator;
    }
    /**
     * 使用图片当Indicator模式
     */
    public IPagerIndicator createIndicatorImage(Context context){
        // Draws the divider drawable field at the configured line width and height. If no drawable
        // attribute was given and dividers are off, that field can be null.
        ImagePagerIndicator indicator = new ImagePagerIndicator(context,mDrvidersDrawable,mIndicatorLineWidth,mIndicatorLineHeight);
        return indicator;
    }

    /**
     * 使用自定义Adapter方式设置内容
     * @param adapter 自定义Adapter
     */
    public void setAdapter( AbsGeneralNavigatorAdapter adapter){
        // The navigator now takes titles and indicators from this adapter instead of the
        // mode-driven one. The adjust mode and dividers are not applied on this path.
        mAdapter =adapter;
        mCommonNavigator.setAdapter(mAdapter);
        setNavigator(mCommonNavigator);
    }
    /**
     * 可自定义Indictor方式设置内容
     * @param indicator 自定义Indicator
     */
    public void setIndicator( AbsPagerIndicator indicator){
        // Used only when mIndicatorMode matches no indicator constant, and only when the adapter
        // next asks for an indicator.
        mIndicator = indicator;
    }

    /**
     * 关联ViewPager控件
     * @param viewPager
     */
    public void bindViewPager(ViewPager viewPager){
        // The ViewPager is stored so setViewPagerIndex can move it. ViewPagerHelper.bind links
        // page changes to this indicator.
        this.mViewPager = viewPager;
        ViewPagerHelper.bind(this,viewPager);
    }

    /**
     * 关联ScollView控件，与ViewPager绑定只能二选一
     * @param scrollviewContainer
     */
    public void bingScollView(ViewGroup scrollviewContainer){
        // Every container is stored, but only a RecyclerView gets a scroll listener attached.
        this.mScollView = scrollviewContainer;
        if(mScollView instanceof RecyclerView){
            initRecyclerviewScollEvent();
        }
    }
    /**
     * The listener only forwards to the base callbacks.
     */
    private void initRecyclerviewScollEvent(){
        ((RecyclerView)mScollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 隐藏tab滑动条
     * @param hide
     */
    public void hideImage(boolean hide){
        // Records the height only on the first call, while it is still 0.
        if(originalHeight == 0){
            originalHeight = getHeight();
        }
        mCommonNavigator.hideImage(hide);
    }

    public void setImageForIndex(Drawable drawable) {
        mCommonNavigator.setImageForIndex(drawable);
    }

    /**
     * With a ViewPager, setCurrentItem moves the pager and the indicator follows through the
     * binding. Without one, selection is signalled directly. The zero-offset scroll then rests the
     * indicator on the chosen tab.
     */
    public void setViewPagerIndex(int index){
        currentItem=index;
        if(mViewPager != null){
            mViewPager.setCurrentItem(index);
        }else{
            onPageSelected(index);
            onPageScrolled(index,0,0);
        }
    }

    /**
     * The listener runs before the tab changes, so inside the callback getCurrentItem still
     * returns the previous index.
     */
    private void itemOnClick(int index){
        if(mListener!=null){
            mListener.onTabItemOnClick(index);
        }
        setViewPagerIndex(index);
    }

    /**
     * Takes effect only for title views built after this call, so it should come before setData.
     */
    public void setTitleMode(int titleMode){
        this.mTitleMode = titleMode;
    }

    /**
     * Affects only indicators created after this call.
     */
    public void setIndicatorMode(int indicatorMode) { this.mIndicatorMode = indicatorMode;};

    public void setIndicatorColor(int indicatorColor){ this.mIndicatorColor = indicatorColor;}

    public void setTitleDefaultColor(int titleDfeaultColor){
        this.mTitleDefaultColor = titleDfeaultColor;
    }

    public void setTitleCheckedColor(int titleCheckcolor){
        this.mTitleCheckedColor = titleCheckcolor;
    }

    /**
     * The value is in pixels and is applied with COMPLEX_UNIT_PX when titles are built.
     */
    public void setTitleDefaultTextSize(int mTitleDefaultTextSize) {
        this.mTitleDefaultTextSize = mTitleDefaultTextSize;
    }

    public void setShowDividers(boolean isShowDividers){
        this.isShowDividers = isShowDividers;
    }

    public void setDividersPadding(int dividersPadding){
        this.mDividersPadding = dividersPadding;
    }

    public void setDrvidersDrawable(Drawable mDrvidersDrawable) {
        this.mDrvidersDrawable = mDrvidersDrawable;
    }

    public int getCurrentItem(){
        return this.currentItem;
    }
    public void setTabItemOnClickListener(OnTabItemClickListener listener){
        this.mListener = listener;
    }

    public int getTextIconHeight() {
        return mTextIconHeight;
    }

    /**
     * Only TEXT_TYPEFACE_MODE_BOLD gives Typeface.DEFAULT_BOLD. The normal and italic modes share
     * the Typeface.DEFAULT return, and so does any other value.
     */
    private Typeface getTypeface(){
        switch (mTextTypefaceMode){
            case TEXT_TYPEFACE_MODE_NORMAL:

            case TEXT_TYPEFACE_MODE_ITALIC:
                return Typeface.DEFAULT;

            case TEXT_TYPEFACE_MODE_BOLD:
                return Typeface.DEFAULT_BOLD;
        }
        return Typeface.DEFAULT;
    }
}
