/*
 * Shows a horizontal row holding a circular pet avatar and a dropdown arrow, inflated from a
 * layout into this view. bindAvatar sets the image and shows the arrow only when more than one pet
 * exists. Each click toggles the selected state and turns the arrow half a turn around the X axis,
 * and switchCloseStatus turns it back to the closed position.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.index.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PetSwitchMenuView extends LinearLayout {

    private EpetImageView mPetAvatar;
    private EpetImageView mArrow;

    /**
     * Defaults to one pet in every constructor until bindAvatar supplies the real count.
     */
    private int mPetSize;

    public PetSwitchMenuView(Context context) {
        super(context);
        mPetSize = 1;

        init(context);
    }

    public PetSwitchMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPetSize = 1;

        init(context);
    }

    public PetSwitchMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPetSize = 1;
        init(context);
    }

    private void init(Context context) {
        super.setGravity(Gravity.CENTER);
        super.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.index_view_pet_switch_layout, this, true);
        mPetAvatar = findViewById(R.id.pet_switch_avatar);
        mPetAvatar.configTransformations(new CenterCrop(), new CircleTransformation());
        mArrow = findViewById(R.id.pet_switch_arrow);

        initEvent();
    }

    private void initEvent() {
        // The view handles its own clicks. Because the setOnClickListener override only delegates,
        // setting an outside listener replaces this arrow toggle.
        setOnClickListener(this::clickEvent);
    }

    public void bindAvatar(String avatarUrl, int petSize) {
        mPetSize = petSize;
        mPetAvatar.setImageUrl(avatarUrl);
        // A count of 0 or 1 hides the arrow, since there is nothing to switch to.
        if (mPetSize <= 1) {
            mArrow.setVisibility(GONE);
        } else {
            mArrow.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    private void clickEvent(View view) {
        // When not selected, the arrow turns from 0 to 180 degrees and the view becomes selected.
        // When selected, it turns from 180 to 360, which looks like the start, and the view is
        // deselected. Each turn lasts 200.
        boolean selected = view.isSelected();
        EpetAnimator.rotateX(mArrow, selected ? 180 : 0, selected ? 360 : 180, 200, 0).start();
        view.setSelected(!selected);
    }

    public void switchCloseStatus(){
        // Always plays the closing 180-to-360 turn and clears the selection, even if the menu is
        // already closed.
        EpetAnimator.rotateX(mArrow, 180, 360, 200, 0).start();
        setSelected(false);
    }
}
