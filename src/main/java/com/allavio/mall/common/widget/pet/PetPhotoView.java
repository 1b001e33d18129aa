/*
 * Builds a profile avatar: a round user photo with up to two small round pet photos on top of it,
 * plus a "more" marker when there are three or more pets. The views come from one of two layouts,
 * a normal one and a mirrored one; inflateViews swaps between them and looks up the same ids in
 * each. Because the pet circles are sized from this view's own height, onMeasure rebuilds their
 * layout params on every pass instead of taking sizes from XML. Each time views are inflated or
 * the border changes, the circle crop with its border is applied again.
 */
package com.allavio.mall.common.widget.pet;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class PetPhotoView extends FrameLayout {

    private int layoutRes = R.layout.common_view_pet_photo_layout;

    private int layoutReverseRes = R.layout.common_view_pet_photo_reverse_layout;

    private boolean isReverse = false;

    private EpetImageView mUserPhotoView;

    /**
     * Placeholder values: initViews replaces all three with the pixel sizes of 5, 10 and 12 dp
     * before the first measure.
     */
    private int dp5 = 10, dp10 = 20, dp12 = 24;
    /**
     * Border width in pixels, shared by every circle transformation and added to the pet circle
     * size in onMeasure; initViews overwrites it through setBorderWidth(2.2f).
     */
    private int petBorder = 5;
    private int color_f3f4f5 = Color.parseColor("#f3f4f5");

    /**
     * Created once in initViews and reused for every inflate and measure, so each pass mutates
     * these same objects rather than making new ones.
     */
    private FrameLayout.LayoutParams userPhotoParams;
    private LayoutParams groupParams;
    private LayoutParams child1GroupParams;
    private LayoutParams child2GroupParams;

    private FrameLayout mPetPhotoGroup;
    private EpetImageView mPet1PhotoView;
    private EpetImageView mPet2PhotoView;
    private EpetImageView mPetMoreView;

    public PetPhotoView(Context context) {
        this(context, null);
    }

    public PetPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Re-inflating replaces every child view, so the transformations are applied again using the
     * current petBorder. Images set earlier are not carried over, so call the photo setters again
     * after this.
     */
    public void setReverse(boolean reverse) {
        isReverse = reverse;
        inflateViews(getContext(), isReverse);
        mUserPhotoView.configTransformations(new CenterCrop(), new CircleTransformation(petBorder, color_f3f4f5));
        mPet1PhotoView.configTransformations(new CenterCrop(), new CircleTransformation(petBorder, Color.WHITE));
        mPet2PhotoView.configTransformations(new CenterCrop(), new CircleTransformation(petBorder, Color.WHITE));
    }

    public void setUserPhoto(ImageBean photo) {
        mUserPhotoView.setImageBean(photo);
    }

    public void setUserPhoto(String photoUrl) {
        mUserPhotoView.setImageUrl(photoUrl);
    }

    /**
     * Null or empty hides all pets; one pet shows pet 1; two show both. Three or more show both
     * plus the "more" marker, and only the first two are loaded. INVISIBLE keeps each slot's
     * space, so the layout does not shift.
     */
    public <B extends PetPhotoBean> void setPetPhotos(List<B> pets) {
        if (pets == null || pets.isEmpty()) {
            mPet1PhotoView.setVisibility(INVISIBLE);
            mPet2PhotoView.setVisibility(INVISIBLE);
            mPetMoreView.setVisibility(INVISIBLE);
        } else {
            int size = pets.size();
            if (size == 1) {
                mPet1PhotoView.setVisibility(VISIBLE);
                mPet2PhotoView.setVisibility(INVISIBLE);
                mPetMoreView.setVisibility(INVISIBLE);
                setImageBean(pets.get(0), mPet1PhotoView);
            } else if (size == 2) {
                mPet1PhotoView.setVisibility(VISIBLE);
                mPet2PhotoView.setVisibility(VISIBLE);
                mPetMoreView.setVisibility(INVISIBLE);
                setImageBean(pets.get(0), mPet1PhotoView);
                setImageBean(pets.get(1), mPet2PhotoView);
            } else {
                mPet1PhotoView.setVisibility(VISIBLE);
                mPet2PhotoView.setVisibility(VISIBLE);
                mPetMoreView.setVisibility(VISIBLE);
                setImageBean(pets.get(0), mPet1PhotoView);
                setImageBean(pets.get(1), mPet2PhotoView);
            }
        }
    }

    /**
     * A null bean leaves the view showing whatever it had before. A non-empty ImageBean takes
     * priority; otherwise the plain URL is used.
     */
    private <B extends PetPhotoBean> void setImageBean(B bean, EpetImageView imageView) {
        if (bean == null) {
            return;
        }
        if (bean.getPetPhoto() == null || bean.getPetPhoto().isEmpty()) {
            imageView.setImageUrl(bean.getPetPhotoUrl());
        } else {
            imageView.setImageBean(bean.getPetPhoto());
        }
    }

    /**
     * Order matters: the dp sizes and shared params must exist before inflateViews writes gravity
     * into userPhotoParams, and setBorderWidth needs the inflated image views.
     */
    private void initViews(Context context) {
        dp5 = ScreenUtils.dip2px(context, 5);
        dp10 = ScreenUtils.dip2px(context, 10);
        dp12 = ScreenUtils.dip2px(context, 12);


        userPhotoParams = new FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        groupParams = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        child1GroupParams = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        child2GroupParams = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        inflateViews(context, isReverse);

        setBorderWidth(2.2f);
    }

    public interface PetPhotoBean {
        boolean isDog();

        ImageBean getPetPhoto();

        String getPetPhotoUrl();
    }

    private void inflateViews(Context context, boolean isReverse) {
        // Drops the previously inflated layout so switching modes does not leave two copies
        // stacked in this FrameLayout.
        super.removeAllViews();
        if (isReverse) {
            LayoutInflater.from(context).inflate(layoutReverseRes, this, true);
        } else {
            LayoutInflater.from(context).inflate(layoutRes, this, true);
        }
        mUserPhotoView = findViewById(R.id.common_pet_photo_user_photo);
        // The user photo hugs the start edge normally and the end edge when mirrored, leaving the
        // opposite side for the pet group.
        if (isReverse) {
            userPhotoParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            userPhotoParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        mUserPhotoView.setLayoutParams(userPhotoParams);

        mPetPhotoGroup = findViewById(R.id.common_pet_photo_group);
        mPet1PhotoView = findViewById(R.id.common_pet_photo_1);
        mPet2PhotoView = findViewById(R.id.common_pet_photo_2);
        mPetMoreView = findViewById(R.id.common_pet_photo_more);

        mUserPhotoView.setCoverScale(false);
        mPet1PhotoView.setCoverScale(false);
        mPet2PhotoView.setCoverScale(false);
    }

    /**
     * @param dp 单位 dp
     */
    public void setBorderWidth(float dp) {
        this.petBorder = ScreenUtils.dip2px(getContext(), dp);
        mUserPhotoView.configTransformations(new CenterCrop(), new CircleTransformation(petBorder, color_f3f4f5));
        mPet1PhotoView.configTransformations(new CenterCrop(), new CircleTransformation(petBorder, Color.WHITE));
        mPet2PhotoView.configTransformations(new CenterCrop(), new CircleTransformation(petBorder, Color.WHITE));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Below 10 px, such as during an unspecified or zero-height pass, the pet params are left
        // untouched.
        if (height < 10) {
            return;
        }
        // Example: height 100 px, border 6 px and dp12 of 36 px give a group of 136 × 62. Each pet
        // circle is 100 / 2 + 6 × 2 = 62 px, which is also the group's height.
        int groupWidth = height + dp12;
        int childWidth = (int) CalculationUtils.divide(height, 2, 2) + petBorder * 2;

        groupParams.width = groupWidth;
        groupParams.height = childWidth;
        if (isReverse) {
            groupParams.gravity = Gravity.END | Gravity.BOTTOM;
        } else {
            groupParams.gravity = Gravity.START | Gravity.BOTTOM;
        }
        mPetPhotoGroup.setLayoutParams(groupParams);


        // Both pets share the same edge gravity, and only their margins differ (5 dp against 10
        // dp). The two circles therefore overlap, offset by 5 dp. Reverse mode mirrors the margins
        // onto the left side.
        child1GroupParams.width = childWidth;
        child1GroupParams.height = childWidth;
        if (isReverse) {
            child1GroupParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            child1GroupParams.leftMargin = dp10;
        } else {
            child1GroupParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            child1GroupParams.rightMargin = dp5;
        }
        mPet1PhotoView.setLayoutParams(child1GroupParams);

        child2GroupParams.width = childWidth;
        child2GroupParams.height = childWidth;
        if (isReverse) {
            child2GroupParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            child2GroupParams.leftMargin = dp5;
        } else {
            child2GroupParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            child2GroupParams.rightMargin = dp10;
        }
        mPet2PhotoView.setLayoutParams(child2GroupParams);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public EpetImageView getUserPhotoView() {
        return mUserPhotoView;
    }
}
