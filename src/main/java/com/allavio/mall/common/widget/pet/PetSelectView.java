/*
 * A pet chooser header showing a round avatar, a name and an arrow. The arrow's rotation follows
 * the view's selected state: clickEvent flips it and animates, and switchCloseStatus forces it
 * back to closed.
 */
package com.allavio.mall.common.widget.pet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PetSelectView extends LinearLayout {

    private EpetImageView mPetAvatar;

    private EpetTextView mPetName;

    private EpetImageView mArrowIcon;

    public PetSelectView(Context context) {
        super(context);
        init(context);
    }

    public PetSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PetSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.common_view_pet_select_layout, this, true);
        mPetAvatar = findViewById(R.id.pet_select_avatar);
        mPetName = findViewById(R.id.pet_select_name);
        mArrowIcon = findViewById(R.id.pet_select_arrow);

        mPetAvatar.configTransformations(new CenterCrop(), new CircleTransformation());
    }

    /**
     * Only an isOnly of exactly 1 hides the arrow; any other value shows it.
     */
    public void bindData(String avatar, String name, int isOnly) {
        mPetAvatar.setImageUrl(avatar);
        mPetName.setText(name);
        if (isOnly == 1) {
            mArrowIcon.setVisibility(GONE);
        } else {
            mArrowIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * When unselected the arrow turns 0→180; when selected it turns 180→360, which looks like the
     * starting pose again. The state is toggled after the animation starts.
     */
    public void clickEvent() {
        boolean isSelected = isSelected();
        EpetAnimator.rotateX(mArrowIcon, isSelected ? 180 : 0, isSelected ? 360 : 180, 200, 0).start();
        setSelected(!isSelected);
    }

    /**
     * Always animates 180→360 and clears selection, even when the view is already unselected.
     */
    public void switchCloseStatus() {
        EpetAnimator.rotateX(mArrowIcon, 180, 360, 200, 0).start();
        super.setSelected(false);
    }

    /**
     * Also hides the arrow, so an empty header cannot appear expandable.
     */
    public void setEmpty() {
        mPetAvatar.setDrawable(null);
        mPetName.setText("");
        mArrowIcon.setVisibility(GONE);
    }
}
