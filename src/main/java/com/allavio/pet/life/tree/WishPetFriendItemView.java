/*
 * Displays one wish tree entry as a centered vertical column with a status label, a circular
 * avatar and a time label, all inflated from a layout. The dialog fills an entry through bindBean.
 * For the current user it calls showCurrentDefault first, which shows a placeholder and hides the
 * labels, then showCurrentAllStatus, which reveals them. getPhotoLocation gives the avatar's
 * window position so the dialog can aim its animation at it.
 */
package com.allavio.pet.life.tree;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.tree.bean.TreePhotoBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class WishPetFriendItemView extends LinearLayout {
    private EpetTextView statusView;
    private EpetImageView photoView;
    private EpetTextView timeView;

    public WishPetFriendItemView(Context context) {
        super(context);
        init(context);
    }

    public WishPetFriendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WishPetFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Every constructor calls this. The layout is attached to this view itself, so the children
     * can only be found after inflation. The photo transformations are set here, before any URL is
     * loaded.
     */
    private void init(Context context) {
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.pet_life_wish_tree_friend_item_view_layout, this, true);
        statusView = findViewById(R.id.pet_life_wish_tree_friend_item_status);
        timeView = findViewById(R.id.pet_life_wish_tree_friend_item_time);
        photoView = findViewById(R.id.pet_life_wish_tree_friend_item_photo);
        // Crops to the center first, then makes a circle using a 2dp value converted to pixels and
        // white.
        photoView.configTransformations(new CenterCrop(),new CircleTransformation(ScreenUtils.dip2px(context, 2.0F), Color.WHITE));
    }
    /**
     * A null bean leaves every child unchanged. When loadImage is false, the avatar view keeps
     * whatever image it already holds.
     */
    public void bindBean(TreePhotoBean bean, boolean loadImage){
        if(bean == null){
            return;
        }
        timeView.setText(bean.getTime());
        if(loadImage){
            photoView.setImageUrl(bean.getAvatar());
        }
        // Only the state "0" gets the selected, white-text look. Any other value, including null,
        // takes the unselected gray branch, and comparing from the literal keeps a null state from
        // throwing.
        if("0".equals(bean.getState())){
            statusView.setSelected(true);
            statusView.setTextColor(Color.WHITE);
            statusView.setText("等待礼物中");
        }else{
            statusView.setTextColor(Color.parseColor("#FF999999"));
            statusView.setSelected(false);
            statusView.setText("已收到礼物");
        }
    }
    /**
     * Binds the text without fetching the avatar, then shows the add placeholder. INVISIBLE keeps
     * the status and time space reserved so the later reveal does not shift the layout, while an
     * empty time is removed with GONE.
     */
    public void showCurrentDefault(TreePhotoBean bean){
        bindBean(bean,false);
        statusView.setVisibility(INVISIBLE);
        if(TextUtils.isEmpty(bean.getTime())){
            timeView.setVisibility(GONE);
        }else{
            timeView.setVisibility(INVISIBLE);
        }
        photoView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_3x_circle_add_gray_142));
    }

    public void showCurrentAllStatus(TreePhotoBean bean){
        bindBean(bean, true);
        statusView.setVisibility(VISIBLE);
        if(TextUtils.isEmpty(bean.getTime())){
            timeView.setVisibility(GONE);
        }else{
            timeView.setVisibility(VISIBLE);
        }
    }
    /**
     * Returns window coordinates in pixels, x then y, read at call time, so the values only make
     * sense once the view is laid out.
     */
    public int[] getPhotoLocation(){
        int[] location = new int[2];
        photoView.getLocationInWindow(location);
        return location;
    }
}
