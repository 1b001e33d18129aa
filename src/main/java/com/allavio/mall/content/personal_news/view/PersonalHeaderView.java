/*
 * Profile header panel that renders a PersonTopBean: avatar, nickname, visitor count, follow and
 * fan counts, a sex, age and address row, a description, a horizontal pet list, and follow and
 * chat buttons. bindBean stores the bean and passes it to showVisit, showSexAge, bindPetBeans and
 * setFollow. The stored bean supplies the uid that the visit, follow and fan click handlers use
 * for routing after a login check. translationY is driven from outside as the page scrolls. It
 * reads each of six row views' screen Y and fades every row out as it nears the top.
 */
package com.allavio.mall.content.personal_news.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.FollowImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CirclePetBean;
import com.allavio.mall.content.circle.bean.response.PersonTopBean;
import com.allavio.mall.content.personal_news.adapter.PersonalHomePetAdapter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.image.DrawableUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class PersonalHeaderView extends FrameLayout {
    private EpetImageView mPhotoView;
    private FollowImageView mFollowedView;
    private EpetImageView mPrivateTalkView;
    private View visitGroupView;
    private EpetTextView visitTitleView;
    private EpetTextView mNickNameView;
    private EpetTextView mFollowedNumView;
    private View mFollowFansGroupView;
    private EpetTextView mFansNumView;
    private View mSexAgeGroupView;
    private EpetImageView mSexIconView;
    private EpetTextView mAgeView;
    private EpetTextView mAddressView;
    private EpetTextView mDescView;
    private EpetRecyclerView petListView;
    private View mPetGroupView;
    /**
     * Last bound bean. It stays null until bindBean runs, and the click handlers do nothing while
     * it is null.
     */
    private PersonTopBean template300Bean;
    /**
     * Colour applied to the "+new" part of the visit text.
     */
    private int colorTheme;
    /**
     * Rows faded by translationY; all six slots are filled in initView.
     */
    private final View[] lineViews = new View[6];

    public PersonalHeaderView(Context context) {
        super(context);
        initView(context);
    }


    public PersonalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_personal_news_header_layout, this, true);
        mPhotoView = findViewById(R.id.content_personal_news_header_photo_view);
        mPhotoView.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE));

        mFollowedView = findViewById(R.id.content_personal_news_header_followed);


        mPrivateTalkView = findViewById(R.id.content_personal_news_header_private_talk);

        visitGroupView = findViewById(R.id.content_personal_news_header_visit_group);

        visitTitleView = findViewById(R.id.content_personal_news_header_visit_title);

        mNickNameView = findViewById(R.id.content_personal_news_header_nick_name);

        mFollowFansGroupView = findViewById(R.id.content_personal_home_header_line3);

        mFollowedNumView = findViewById(R.id.content_personal_news_header_followed_number);
        // The count and its label open the same follow list.
        mFollowedNumView.setOnClickListener(this::onClickFollow);
        findViewById(R.id.content_personal_news_header_followed_name).setOnClickListener(this::onClickFollow);

        mFansNumView = findViewById(R.id.content_personal_news_header_fans_number);
        mFansNumView.setOnClickListener(this::onClickFans);
        findViewById(R.id.content_personal_news_header_fans_name).setOnClickListener(this::onClickFans);

        mSexAgeGroupView = findViewById(R.id.content_personal_home_header_line4);
        mSexIconView = findViewById(R.id.content_personal_news_header_sex_icon);

        mAgeView = findViewById(R.id.content_personal_news_header_age);
        // Gives the age tag background a translucent white fill; the address tag below gets the
        // same fill.
        DrawableUtils.setSolidColors(mAgeView.getBackground(), "#55FFFFFF");

        mAddressView = findViewById(R.id.content_personal_news_header_address);
        DrawableUtils.setSolidColors(mAddressView.getBackground(), "#55FFFFFF");

        mDescView = findViewById(R.id.content_personal_news_header_desc);

        mPetGroupView = findViewById(R.id.content_personal_home_header_pet_group);
        petListView = findViewById(R.id.content_personal_news_header_pet_list);
        // Horizontal list, not reversed, for the pet cards.
        petListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        lineViews[0] = findViewById(R.id.content_personal_home_header_line1);
        lineViews[1] = mNickNameView;
        lineViews[2] = mFollowFansGroupView;
        lineViews[3] = mSexAgeGroupView;
        lineViews[4] = mDescView;
        lineViews[5] = mPetGroupView;
        // Resolved once here, so showVisit does no lookup on each bind.
        colorTheme = ContextCompat.getColor(context, R.color.content_theme);
    }

    public void setOnclickPhotoListener(OnClickListener listener) {
        mPhotoView.setOnClickListener(listener);
    }

    /**
     * Stores the bean first so that click handlers fired afterwards use this bean's uid.
     */
    public void bindBean(PersonTopBean bean) {
        this.template300Bean = bean;
        mPhotoView.setImageBean(bean.getAvatar());
        mNickNameView.setText(bean.getNickName());

        showVisit(bean);
        mFollowedNumView.setText(bean.getFollowNum());
        mFansNumView.setText(bean.getFansNum());

        showSexAge(bean);

        // An empty or null description hides the row rather than showing blank text.
        if (TextUtils.isEmpty(bean.getDesc())) {
            mDescView.setVisibility(GONE);
        } else {
            mDescView.setVisibility(VISIBLE);
            mDescView.setText(bean.getDesc());
        }
        bindPetBeans(bean.getPets());
        setFollow(bean);
    }

    public void showVisit(PersonTopBean bean) {
        PersonTopBean.Visit visit = bean.getVisit();
        // With no visit data the group is hidden and loses its click listener.
        if (visit == null || visit.isEmpty()) {
            visitGroupView.setVisibility(GONE);
            visitGroupView.setOnClickListener(null);
        } else {
            visitGroupView.setVisibility(VISIBLE);
            visitGroupView.setOnClickListener(this::onClickVisit);
            if (visit.isEmptyNews()) {
                // With no new visits the text is just the count, for example "12" becomes "12到访".
                visitTitleView.setText(String.format("%s到访", visit.getNum()));
            } else {
                // Example: count "12" and new "3" build "12+3到访". inIndex is 2 and endIndex is 4,
                // so only "+3" gets the theme colour.
                SpannableStringBuilder builder = new SpannableStringBuilder(visit.getNum());
                int inIndex = builder.length();
                builder.append("+");
                builder.append(visit.getNum_new());

                int endIndex = builder.length();
                builder.append("到访");
                builder.setSpan(new ForegroundColorSpan(colorTheme), inIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                visitTitleView.setText(builder);
            }
        }
    }

    public void showSexAge(PersonTopBean bean) {
        // The whole row is hidden only when the icon, the age and the address are all absent; the
        // address counts as absent only when it is null.
        if (bean.noSexIcon() && bean.noAge() && bean.getAddress() == null) {
            mSexAgeGroupView.setVisibility(GONE);
        } else {
            mSexAgeGroupView.setVisibility(VISIBLE);
            if (bean.noSexIcon()) {
                mSexIconView.setVisibility(GONE);
            } else {
                mSexIconView.setVisibility(VISIBLE);
                mSexIconView.setImageBean(bean.getGenderIcon());
            }

            if (bean.noAge()) {
                mAgeView.setVisibility(GONE);
            } else {
                mAgeView.setVisibility(VISIBLE);
                mAgeView.setText(bean.getAgeName());
            }

            if (bean.getAddress() == null) {
                mAddressView.setVisibility(GONE);
            } else {
                mAddressView.setVisibility(VISIBLE);
                mAddressView.setText(bean.getAddress().getArea());
            }
        }
    }

    /**
     * A null or empty list hides the pet group; otherwise a new adapter replaces the old one on
     * every bind.
     */
    public void bindPetBeans(List<CirclePetBean> pets) {
        if (pets == null || pets.isEmpty()) {
            mPetGroupView.setVisibility(GONE);
        } else {
            mPetGroupView.setVisibility(VISIBLE);
            petListView.setAdapter(new PersonalHomePetAdapter(pets));
        }
    }

    /**
     * Uses the same rule as the toolbar: chat shows only for another user's profile whose
     * getFollowed() is 2.
     */
    public void setFollow(PersonTopBean bean) {
        if (bean.isSelf()) {
            mFollowedView.setVisibility(GONE);
            mPrivateTalkView.setVisibility(GONE);
        } else {
            mFollowedView.setVisibility(VISIBLE);
            mFollowedView.setStatus(bean.getFollowed());
            if (bean.getFollowed() == 2) {
                mPrivateTalkView.setVisibility(VISIBLE);
                mPrivateTalkView.setOnClickListener(new TargetOnclickListener(bean.getChatTarget()));
            } else {
                mPrivateTalkView.setVisibility(GONE);
                mPrivateTalkView.setOnClickListener(null);
            }
        }
    }

    public void setLoginOutStatus() {
        AccountServiceImpl.getInstance().isLogin();
    }

    public void setOnClickFollowListener(OnClickListener listener) {
        mFollowedView.setOnClickListener(listener);
    }

    public void onClickVisit(View view) {
        // Routing happens only when checkLogin returns true and a bean has been bound.
        if (AccountServiceImpl.getInstance().checkLogin(getContext()) && template300Bean != null)
            EpetRouter.goVisitRecord(getContext(), template300Bean.getUid());
    }

    public void onClickFollow(View view) {
        if (AccountServiceImpl.getInstance().checkLogin(getContext()) && template300Bean != null)
            EpetRouter.goFollowList(getContext(), template300Bean.getUid());
    }

    public void onClickFans(View view) {
        if (AccountServiceImpl.getInstance().checkLogin(getContext()) && template300Bean != null)
            EpetRouter.goFansList(getContext(), template300Bean.getUid());
    }

    // 进行判断每个条目，然后设置透明度
    public void translationY(int maxH, int minH) {
        //所有的子View进行处理
        for (View child : lineViews) {
            // Reads each row's screen position at call time, so it must run after layout for the
            // values to mean anything.
            int childH = child.getHeight();
            int[] showInLocation = new int[2];
            child.getLocationOnScreen(showInLocation);
            // maxH is used as the anchor Y where fading starts, and minH as the distance over
            // which the alpha falls to 0.
            handledSingleLineView(child, maxH, minH, childH, showInLocation[1]);
        }
    }

    /**
     * A row at or above the top of the screen is fully transparent. A row below the anchor is
     * fully opaque. A row in between fades in proportion to how far above the anchor it sits.
     */
    private void handledSingleLineView(View child, int anchorY, int distance, int childH, int childOnScreenY) {
        if (childOnScreenY <= 0) {
            child.setAlpha(0f);
        } else if (childOnScreenY > anchorY) {
            child.setAlpha(1f);
        } else {
            // Example: anchorY 600, distance 300 and childY 450 give d 150 and alpha 0.5; childY
            // 200 gives d 400, which is at least 300, so alpha is 0.
            float alphaValue = getAlphaValue(anchorY, distance, childOnScreenY);
            child.setAlpha(alphaValue);
        }
    }


    /**
     * @param anchorY 开始变化的屏幕Y座标
     * @param distance 内容距离标准
     */
    private float getAlphaValue(int anchorY, int distance, int childOnScreenY) {
        // Repeats the below-anchor check, so the method returns 1 on its own even when
        // handledSingleLineView has not already ruled that case out.
        if (childOnScreenY > anchorY) {
            return 1f;
        } else {
            int d = Math.abs(childOnScreenY - anchorY);
            // A distance of zero or less always lands here, since d is never negative, so no
            // division by zero happens.
            if (d >= distance) {
                return 0f;
            } else {
                // 1 minus d divided by distance, computed by CalculationUtils.divide with 2 as its
                // third argument.
                return 1f - CalculationUtils.divide(d, distance, 2);
            }
        }

    }

}
