/*
 * Builds a five-slot bottom tab bar from an inflated layout: slot 0 is the avatar area and slots 1
 * to 4 are icon tabs whose MainTabLayoutIconView images follow selection. onClick maps a click
 * from its view id to a slot. A second click on the selected slot within 800 ms is reported as a
 * double click, and a click on any other slot goes through clickTabItem. There the
 * OnMainTabItemClickListener can consume the click by returning true, which leaves selection
 * unchanged; otherwise the old slot is deselected and the new one is selected and animated. In
 * browser mode every click goes to OnBrowserListener instead.
 */
package com.allavio.sheguo.bone.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.image.RotationImageView;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.interfase.OnBrowserListener;
import com.allavio.sheguo.bone.interfase.OnMainTabItemClickListener;
import com.allavio.sheguo.bone.mvp.bean.MainBottomBean202204;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.NewBadgeView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class MainTabLayout202204 extends FrameLayout implements View.OnClickListener {
    //头像视图列表，可以播放动画的
    private RotationImageView avatarListView;
    private View headMask;
    /**
     * mViewId and mLayoutId hold the same ids in slot order, so mViewGroup and mLayoutGroup end up
     * holding the same views. Slot 0 is the avatar layout and slots 1 to 4 are the tab icons.
     */
    private final int[] mViewId = new int[]{R.id.app_main_tab_5_layout, R.id.app_main_tab_1_image, R.id.app_main_tab_2_image,
            R.id.app_main_tab_3_image, R.id.app_main_tab_4_image};
    private final int[] mLayoutId=new int[]{R.id.app_main_tab_5_layout, R.id.app_main_tab_1_image, R.id.app_main_tab_2_image,
            R.id.app_main_tab_3_image, R.id.app_main_tab_4_image};
    /**
     * 底部图标控件Id
     */
    private final int[] mTabItemId=new int[]{R.id.app_main_tab_1_image, R.id.app_main_tab_2_image,
            R.id.app_main_tab_3_image, R.id.app_main_tab_4_image};
    /**
     * Time of the last counted click on the already selected slot; 0 means no first click is
     * pending.
     */
    private long mLastBackPressedTime = 0;
    private final long BACK_PRESSED_TIME = 800;

    private final int mSizeofButton=5;
    /**
     * 控件组
     */
    private final View[] mViewGroup=new View[mSizeofButton];

    private final View[] mLayoutGroup=new View[mSizeofButton];

    /**
     *底部图标实例
     */
    private final MainTabLayoutIconView[] mTabItemView = new MainTabLayoutIconView[mSizeofButton-1];
    /**
     * 底部标签被点击监听
     */
    private OnMainTabItemClickListener mTabChooseListener;
    /**
     * 最新的消息提示角标控件
     */
    private NewBadgeView mBadgeView3;

    private LinearLayout mBubbleLayoutView;
    private AppCompatImageView mBgView;

    private EpetImageView signIconView;
    /**
     * Index 0 is the normal background drawable, and index 1 is a solid colour used while slot 1
     * is selected.
     */
    private final Drawable[] bgDrawable=new Drawable[2];
    //圆形广场
    private EpetImageView mCircleTopView;

    //控制是否为浏览模式的开关
    private boolean enableBrowserMode=false;
    private OnBrowserListener onBrowserListener;
    /**
     * Stays -1 until a first slot is chosen; setCheckItem ignores -1, so the first selection has
     * nothing to deselect.
     */
    private int mCurrentSelected=-1;

    public MainTabLayout202204(Context context) {
        super(context);
        initViews(context);
    }

    public MainTabLayout202204(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainTabLayout202204(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.app_main_table_202204_layout,this,true);
        mBgView=findViewById(R.id.app_main_tab_bg);
        mBadgeView3=findViewById(R.id.app_main_tab_3_badge);
        headMask = findViewById(R.id.app_main_tab_5_headMask);
        avatarListView = (RotationImageView) findViewById(R.id.app_main_tab_5_image);
        mCircleTopView = (EpetImageView)findViewById(R.id.app_main_tab_2_top);
        mBubbleLayoutView = (LinearLayout)findViewById(R.id.app_main_tab_4_image_icons);

        avatarListView.configTransformations(new BitmapTransformation[]{new CenterCrop(),new CircleTransformation()});
        avatarListView.setOnImagePagerListener(this::avatarViewSwitched);

        bgDrawable[0]= ContextCompat.getDrawable(getContext(),R.drawable.main_tab_layout_bg);
        bgDrawable[1]=new ColorDrawable(Color.parseColor("#1d79b0"));


        // Every slot gets this view as its click listener. Icon view k (0..3) binds icon row k and
        // sits in slot k+1, because mTabItemId leaves out the avatar layout.
        for(int index=0;index<mSizeofButton;index++){
            mViewGroup[index]=findViewById(mViewId[index]);
            mLayoutGroup[index]=findViewById(mLayoutId[index]);
            mLayoutGroup[index].setOnClickListener(this);
            if(index<4){
                mTabItemView[index]=findViewById(mTabItemId[index]);
                mTabItemView[index].bindTabIndex(index);
            }
        }
        // The sign icon also goes through onClick, where it counts as a click on slot 1.
        signIconView = (EpetImageView)findViewById(R.id.app_main_tab_sign_icon);
        signIconView.setOnClickListener(this);
    }



    public void setOnClickCircleTopListener(OnClickListener onClickListener) {
        if (mCircleTopView != null) {
            mCircleTopView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置是否启用浏览模式
     * */
    public void setEnableBrowserMode(boolean enableBrowserMode) {
        this.enableBrowserMode = enableBrowserMode;
        //开启后默认切换到下标为1的标签
        if(this.enableBrowserMode){
            clickTabItem(1);
            avatarListView.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.resource_3x_pet_default_avatar_icon_100));
        }
    }

    public void setOnBrowserListener(OnBrowserListener onBrowserListener) {
        this.onBrowserListener = onBrowserListener;
    }

    public void setShowCircleTopView(boolean flag) {
        if (flag) {
            // Animates only from GONE; an INVISIBLE view stays as it is. The view is made VISIBLE
            // in the listener's onAnimStart hook, then scales from 0.95 and fades in from 0.6 over
            // 280 ms.
            if (mCircleTopView.getVisibility() == View.GONE) {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ObjectAnimator.ofFloat(mCircleTopView, "scaleX", 0.95f, 1f))
                        .with(ObjectAnimator.ofFloat(mCircleTopView, "scaleY", 0.95f, 1f))
                        .with(ObjectAnimator.ofFloat(mCircleTopView, "alpha", 0.6f, 1f));
                animatorSet.setDuration(280);
                animatorSet.addListener(new AnimListenerImpl() {
                    @Override
                    protected void onAnimStart(Animator animation) {
                        super.onAnimStart(animation);
                        mCircleTopView.setVisibility(View.VISIBLE);
                    }
                });
                animatorSet.start();
            }
        } else {
            mCircleTopView.setVisibility(View.GONE);
        }
    }


    /**
     * @param bean 底部展示的数据样式
     */
    public void setMainBottomTab(MainBottomBean202204 bean) {
        // A null bean changes nothing. The bubble count is kept in mBubbleSize so later slot
        // changes can reapply upDateBubbleStatus without the bean.
        if (null != bean) {
            avatarListView.setSwitchDuration(10);
            avatarListView.setImageData(bean.petBeans);
            mBubbleLayoutView.removeAllViews();
            mBubbleSize = bean.foundIcons == null ? 0 : bean.foundIcons.size();
            upDateBubbleStatus(mCurrentSelected == 4, mBubbleSize);
            if (mBubbleSize > 0) {
                // Each bubble icon is 16 dp wide and centred, with 2 dp on both sides.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 16), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = ScreenUtils.dip2px(getContext(), 2);
                layoutParams.rightMargin = layoutParams.leftMargin;
                for (ImageBean imageBean : bean.foundIcons) {
                    EpetImageView epetImageView = new EpetImageView(getContext());
                    epetImageView.setImageBean(imageBean);
                    mBubbleLayoutView.addView(epetImageView, layoutParams);
                }
            }
        }
    }

    public void bindSignIcon(JSONObject singIcon){
        if (null == signIconView) {
            return;
        }

        // An empty JSON object, or one that parses to an empty ImageBean, clears the icon instead
        // of keeping the previous image.
        if (JSONHelper.isEmpty(singIcon)) {
            signIconView.setImageDrawable(null);
        }else {
            ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(singIcon);
            if (imageBean.isEmpty()) {
                signIconView.setImageDrawable(null);
            }else {
                signIconView.setImageBean(imageBean);
            }
        }
    }

    /**
     * 气泡图标数量
     */
    private int mBubbleSize = 0;
    public void setDefaultSelected(int index){
        clickTabItem(index);
    }

    /**
     * 设置事件监听
     * @param listener
     */
    public void setTabChooseListener(OnMainTabItemClickListener listener){
        mTabChooseListener=listener;
    }

    /**
     * 设置消息数目，和提示图标
     * @param msgNum
     */

    public void setMessageNum(int msgNum,String type){
        // "num" selects badge type 1; any other type, including null, selects type 0. msgNum is
        // passed in both cases.
        if("num".equals(type)) {
            mBadgeView3.setBadgeType(1);
            mBadgeView3.setBadge(msgNum);
        }else {
            mBadgeView3.setBadgeType(0);
            mBadgeView3.setBadge(msgNum);
        }
    }
    @Override
    public void onClick(View v) {

        // Browser mode takes every click, including the sign icon, and throws if no
        // OnBrowserListener is set.
        if(enableBrowserMode){
            if(null==onBrowserListener){
                throw new NullPointerException("请先设置监听");
            }
            onBrowserListener.onClickBrowserMode(v);
            return;
        }

        // Ids not matched below leave tabId at 0.
        int tabId=0;
        if(v.getId()==mLayoutId[0]){
            tabId=0;
        }else if(v.getId()==mLayoutId[1]||v.getId()==R.id.app_main_tab_sign_icon){
            tabId=1;
        }else if(v.getId()==mLayoutId[2]){
            tabId=2;
        }else if(v.getId()==mLayoutId[3]){
            tabId=3;
        }else if(v.getId()==mLayoutId[4]){
            tabId=4;
        }

        // Handles a repeat click on the selected slot. Clicks at t and t+500 ms give a double
        // click, since 500 ≤ 800, and reset the timer so a third click starts a new pair. A gap
        // over 800 ms just restarts the timer. A repeat click never reaches clickTabItem.
        if(tabId==mCurrentSelected){
             //处理双击事件
             long curr_time = System.currentTimeMillis();
             if (curr_time - mLastBackPressedTime > BACK_PRESSED_TIME) {
                 mLastBackPressedTime = curr_time;
             } else {
                 mLastBackPressedTime=0;
                 //双击事件
                 if(mTabChooseListener!=null)mTabChooseListener.onTabDoubleClick(tabId);
             }
        }else{
            // Switching slots clears any pending first click.
            mLastBackPressedTime=0;
            clickTabItem(tabId);
        }

    }

    private void clickTabItem(int index){
        // Out-of-range indexes, including the initial -1, are ignored.
        if(index<0 ||index>=mSizeofButton)return;
        boolean isResponse=false;
        // A true return means the listener handled the click itself, so the selection,
        // mCurrentSelected and the animation stay as they were.
        if(mTabChooseListener!=null)isResponse= mTabChooseListener.onTabClick(index);
        if(!isResponse) {
            setCheckItem(false, mCurrentSelected);
            setCheckItem(true, index);
            mCurrentSelected=index;
            startAnim(index);

        }
        // The mask and bubbles follow mCurrentSelected. The background, icon transparency and sign
        // icon below follow the requested index, even when the listener consumed the click. For
        // example, index 1 gives the solid colour background, transparent icons and an invisible
        // sign icon that keeps its space.
        upDataMainBottomTabLv(mCurrentSelected == 0);
        upDateBubbleStatus(mCurrentSelected == 4, mBubbleSize);
        //下标为1的标签使用透明样式
        boolean showTransColor=index==1;
        mBgView.setImageDrawable(showTransColor?bgDrawable[1]:bgDrawable[0]);
        for(MainTabLayoutIconView mainTabLayoutIconView:mTabItemView){
            mainTabLayoutIconView.setEnableTransMode(showTransColor);
        }
        signIconView.setVisibility(showTransColor?View.INVISIBLE:View.VISIBLE);
    }



    private void setCheckItem(boolean isCheck,int index){
        if(index<0 ||index>=mSizeofButton)return;
        mViewGroup[index].setSelected(isCheck);
    }

    /**
     * Pops the slot's layout in, scaling it from 0.95 and raising alpha from 0.3 to full over 350
     * ms.
     */
    private void startAnim(int index){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(mLayoutGroup[index], "scaleX", 0.95f,1f))
                .with(ObjectAnimator.ofFloat(mLayoutGroup[index], "scaleY", 0.95f, 1f))
                .with(ObjectAnimator.ofFloat(mLayoutGroup[index], "alpha", 0.3f, 1f));
        animatorSet.setDuration(350);
        animatorSet.start();
    }

    private void avatarViewSwitched(EpetImageView view, Object object){
    }


    /***
     * 更新底部tab 头像遮罩
     * */
    private void upDataMainBottomTabLv(boolean isTabOne) {
        // The avatar mask is hidden only while slot 0 is selected.
        headMask.setVisibility(isTabOne ? View.GONE : View.VISIBLE);
    }
    /***
     * 底部光球
     * */
    private void upDateBubbleStatus(boolean isTabFive, int size) {

        // With slot 4 selected, bubbles turn INVISIBLE so they keep their space; with any other
        // slot they show. With no bubbles the row is GONE either way.
        if (isTabFive) {
            mBubbleLayoutView.setVisibility(size > 0 ? View.INVISIBLE : View.GONE);
        } else {
            mBubbleLayoutView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
