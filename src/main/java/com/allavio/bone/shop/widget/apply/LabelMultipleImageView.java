/*
 * A vertical white block with a label above two image slots, left and right, inflated from a
 * layout and cached by init from every constructor. Each slot can show either a drawable resource
 * or a path string. A path beginning with "http" is loaded as a URL, and any other path is loaded
 * as a local path. Click listeners and the right slot's visibility are set by the caller, so the
 * caller decides what tapping each image does.
 */
package com.allavio.bone.shop.widget.apply;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class LabelMultipleImageView extends LinearLayout {

    private EpetTextView mLabel;
    private EpetImageView multipleImageLeft;
    private EpetImageView multipleImageRight;

    public LabelMultipleImageView(Context context) {
        super(context);
        init(context);
    }

    public LabelMultipleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabelMultipleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.shop_view_label_multiple_image_layout, this, true);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Vertical orientation stacks the inflated children from top to bottom.
        this.setOrientation(VERTICAL);
        mLabel = findViewById(R.id.label_text);
        multipleImageLeft = findViewById(R.id.multiple_image_left);
        multipleImageRight = findViewById(R.id.multiple_image_right);
    }

    public void setMultipleImageResLeft(int res) {
        // The id is resolved against this view's own context; ContextCompat.getDrawable throws if
        // the id names no resource.
        multipleImageLeft.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    public void setMultipleImageResRight(int res) {
        multipleImageRight.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    /**
     * Null or empty paths leave the slot's current image. The prefix test is case-sensitive and
     * also matches "https", so a path starting with "https" takes the URL branch, while one
     * starting with "/" takes the local-path branch.
     */
    public void setMultipleImagePathLeft(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("http")) {
            multipleImageLeft.setImageUrl(path);
        } else {
            multipleImageLeft.setImagePath(path);
        }
    }

    /**
     * Same routing as the left slot, applied to the right image.
     */
    public void setMultipleImagePathRight(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("http")) {
            multipleImageRight.setImageUrl(path);
        } else {
            multipleImageRight.setImagePath(path);
        }
    }

    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        mLabel.setText(label);
    }

    public void setLeftImageOnclickListener(OnClickListener onclickListener) {
        multipleImageLeft.setOnClickListener(onclickListener);
    }

    public void setRightImageOnclickListener(OnClickListener onclickListener) {
        multipleImageRight.setOnClickListener(onclickListener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Hiding the right slot does not remove its click
     * listener.
     */
    public void setMultipleImageRightVisible(int visible) {
        multipleImageRight.setVisibility(visible);
    }

}
