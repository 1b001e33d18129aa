/*
 * Runs the first step of a shop application. When the views are set up it asks the presenter for
 * guide data. When the presenter calls back handleApplyGuide, it fills a paged list of shop cards
 * with a matching indicator and styles the bottom button from the returned ButtonBean. The button
 * keeps that bean as its tag, and a tap follows the bean's target. handleApplyTarget follows a
 * target passed in by the presenter. The pager adapter field is only assigned inside the guide
 * callback, and the page listener reads it.
 */
package com.allavio.bone.shop.apply;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.adapter.ApplyStep1ShopViewPagerAdapter;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideHeaderBean;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideShopBean;
import com.allavio.bone.shop.apply.mvp.contract.IApplyShopStep1Contract;
import com.allavio.bone.shop.apply.mvp.presenter.ApplyStep1Presenter;
import com.allavio.bone.shop.widget.apply.ShopIndicatorView;
import com.allavio.bone.shop.widget.list.bean.ButtonBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class ApplyShopStep1Activity extends BaseMallActivity implements IApplyShopStep1Contract.View {

    /**
     * Created with the field, so createPresenter hands out the same instance that initData later
     * calls.
     */
    private ApplyStep1Presenter mApplyStep1Presenter = new ApplyStep1Presenter();

    @Override
    public IMvpPresenter<IApplyShopStep1Contract.View> createPresenter() {
        return mApplyStep1Presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_apply_step_1_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    private EpetImageView mApplyBg;
    private EpetTextView mTopTitle;
    private EpetTextView mTopSubtitle;
    private EpetTextView mTopDes;
    private ViewPager mViewPager;
    private ShopIndicatorView mIndicatorView;
    private ApplyStep1ShopViewPagerAdapter mApplyStep1ShopViewPagerAdapter;
    private EpetTextView mApplyBtn;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mApplyBg = findViewById(R.id.shop_apply_step_1_bg);
        mApplyBtn = findViewById(R.id.shop_apply_step_1_btn);

        mTopTitle = findViewById(R.id.shop_apply_step_1_title);
        mTopSubtitle = findViewById(R.id.shop_apply_step_1_subtitle);
        mTopDes = findViewById(R.id.shop_apply_step_1_des);

        mViewPager = findViewById(R.id.shop_apply_step_1_shop_list);
        mIndicatorView = findViewById(R.id.shop_apply_step_1_shop_indicator);
        // The 10dp gap between pages is converted to pixels for the current screen density.
        mViewPager.setPageMargin(ScreenUtils.dip2px(this, 10));

        // Runs after every view is found, because the presenter's callback writes into these
        // fields.
        initData();
        initEvent();
    }

    private void initData() {
        mApplyStep1Presenter.applyGuide();
    }

    private void initEvent() {
        mApplyBtn.setOnClickListener(view -> goPage(view));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions go through the adapter before reaching the indicator, which was
                // sized to the list length in handleApplyGuide.
                int realPosition = mApplyStep1ShopViewPagerAdapter.getRealPosition(position);
                mIndicatorView.onPageChange(realPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the tag that setBottomButtonStyle stores, so a tap before a guide callback with a
     * button does nothing.
     */
    private void goPage(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof ButtonBean)) {
            return;
        }

        ButtonBean bean = (ButtonBean) tag;
        EpetTargetBean targetBean = bean.getTarget();
        if (targetBean == null) {
            return;
        }

        targetBean.go(this);
    }

    @Override
    public void handleApplyGuide(ApplyGuideHeaderBean applyGuideHeaderBean, ArrayList<ApplyGuideShopBean> list, ButtonBean buttonBean) {
        // With an empty or null list nothing is set: the adapter stays null, and the button is not
        // styled or tagged either.
        if (list == null || list.isEmpty()) {
            return;
        }

        mApplyStep1ShopViewPagerAdapter = new ApplyStep1ShopViewPagerAdapter(this, list);
        int listSize = list.size();
        // The off-screen limit equals the page count, so with 4 shops, 4 pages on each side stay
        // built and none are rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(listSize);
        mViewPager.setAdapter(mApplyStep1ShopViewPagerAdapter);

        mIndicatorView.initIndicator(listSize);
        // Selects the first dot to match the pager's initial page 0, since no page-selected event
        // fires for it.
        mIndicatorView.onPageChange(0);

        setBottomButtonStyle(buttonBean);
    }

    @Override
    public void handleApplyTarget(EpetTargetBean target) {
        // Loading is cleared before the null check, so a null target still ends the loading state.
        dismissLoading();

        if (target == null) {
            return;
        }

        target.go(this);
    }

    private void setBottomButtonStyle(final ButtonBean buttonBean) {
        if (buttonBean == null) {
            return;
        }

        mApplyBtn.setTag(buttonBean);
        mApplyBtn.setText(buttonBean.getText());
        mApplyBtn.setTextColor(buttonBean.getTextColor());
        mApplyBtn.setBackground(createButtonStyle(buttonBean));
    }

    /**
     * Colors go through Color.parseColor, which throws IllegalArgumentException for an unparseable
     * string; the stroke is 1dp and the corners are 30dp, both converted to pixels.
     */
    private GradientDrawable createButtonStyle(final ButtonBean buttonBean) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(buttonBean.getBgColor()));
        drawable.setStroke(ScreenUtils.dip2px(this, 1), Color.parseColor(buttonBean.getBorderColor()));
        drawable.setCornerRadius(ScreenUtils.dip2px(this, 30));
        drawable.setShape(GradientDrawable.RECTANGLE);

        return drawable;
    }
}
