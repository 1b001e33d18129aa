/*
 * A FrameLayout bottom-menu item that inflates its own layout, holding an image and a badge, and
 * exposes setters for both. Every constructor runs init, so the two child views are looked up once
 * and cached before any setter can be called; the setters rely on the layout containing both ids.
 */
package com.allavio.sheguo.bone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.sheguo.bone.R;
import com.allavio.widget.BadgeView;

public class MainBottomMenuItemView extends FrameLayout {

    private BadgeView mBadge;
    private EpetImageView mMenuImage;

    public MainBottomMenuItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MainBottomMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainBottomMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true adds the inflated children straight into this FrameLayout, which is
        // why findViewById on this view finds them right after.
        LayoutInflater.from(context).inflate(R.layout.app_main_bottom_menu_item_layout, this, true);
        mBadge = findViewById(R.id.app_main_bottom_menu_item_badge);
        mMenuImage = findViewById(R.id.app_main_bottom_menu_item_image);
    }

    public void setMenuImage(Drawable drawable) {
        mMenuImage.setImageDrawable(drawable);
    }

    /**
     * Takes a drawable resource id and resolves it against this view's context before delegating
     * to the Drawable overload.
     */
    public void setMenuImage(int res) {
        setMenuImage(ContextCompat.getDrawable(getContext(), res));
    }

    /**
     * Zero hides the badge with INVISIBLE, which keeps its layout space so the icon does not
     * shift; any other value, negative included, is shown.
     */
    public void setBadge(int badge) {
        if (badge == 0) {
            mBadge.setVisibility(View.INVISIBLE);
        } else {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setBadge(badge);
        }
    }

    /**
     * A null or empty string hides the badge the same way zero does in the int overload.
     */
    public void setBadge(String badge) {
        if (TextUtils.isEmpty(badge)) {
            mBadge.setVisibility(View.INVISIBLE);
        } else {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setBadge(badge);
        }
    }
}
