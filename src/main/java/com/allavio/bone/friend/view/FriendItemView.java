/*
 * Builds one friend-list row by inflating its layout into itself and caching the child views, then
 * fills them from a FriendBean. Every constructor runs initViews, so the cached views exist before
 * setFriendBean or setOnClickFollowView dereferences them. Neither method checks the bean or the
 * views for null. The follow button only receives its displayed state here; its click handling
 * comes from the caller.
 */
package com.allavio.bone.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.chat.R;
import com.allavio.bone.friend.bean.FriendBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.FollowView;
import com.allavio.mall.common.widget.pet.PetPhotoView;

public class FriendItemView extends ConstraintLayout {
    private PetPhotoView photoView;
    private EpetTextView nameView;
    private EpetImageView sexView;
    private EpetTextView timeView;
    private FollowView followView;

    public FriendItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FriendItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FriendItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        // Attaching with true makes this layout the parent of the inflated children, which is why
        // the findViewById calls below, made on this view, can find them.
        LayoutInflater.from(context).inflate(R.layout.chat_friend_view_item_layout, this, true);
        photoView = findViewById(R.id.chat_friend_item_user_avatar);
        nameView = findViewById(R.id.chat_friend_item_user_name);
        sexView = findViewById(R.id.chat_friend_item_user_sex_icon);
        timeView = findViewById(R.id.chat_friend_item_time);
        followView = findViewById(R.id.chat_friend_item_follow);
    }

    public void setFriendBean(FriendBean friendBean){
        // The avatar and the pet list go to the same PetPhotoView, and each bean value is passed
        // on as it is.
        photoView.setUserPhoto(friendBean.getAvatar());
        photoView.setPetPhotos(friendBean.getPets());
        nameView.setText(friendBean.getNickname());
        sexView.setImageBean(friendBean.getGendericon());
        timeView.setText(friendBean.getAddtime());
        // 在自己的粉丝中
        followView.setOnSelfFansPage(friendBean.isOnSelfFans());
        // The follow view is told whether this is the user's own fans page before it receives the
        // follow status.
        followView.setStatus(friendBean.getFollowed());
    }

    /**
     * The listener is set on the follow button only, not on the whole row, and passing null
     * removes it.
     */
    public void setOnClickFollowView(@Nullable OnClickListener listener){
        followView.setOnClickListener(listener);
    }
}
