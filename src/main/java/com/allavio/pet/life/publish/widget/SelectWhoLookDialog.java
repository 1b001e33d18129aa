/*
 * Lets the user pick who can see a post: everyone (ALL), only themselves (ME) or friends
 * (FRIENDS). The choice is marked with a check icon on its row. Tapping a row only updates the
 * pending text and type. "Complete" sends them to the listener and closes the dialog, while
 * "Cancel" just closes it.
 */
package com.allavio.pet.life.publish.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;

public class SelectWhoLookDialog extends Dialog implements View.OnClickListener {
    public static final int ALL = 1;
    public static final int ME = 2;
    public static final int FRIENDS = 3;

    /**
     * Label and type of the choice that is selected but not yet confirmed. Both are kept after
     * dismiss, so a reused dialog opens on the last row that was tapped.
     */
    private String text = "公开";
    private int type;

    private EpetImageView mIvAllLook;
    private EpetImageView mIvMeLook;
    private EpetImageView mIvFriendsLook;
    private SelectWhoLookDialog.OnSelectWhoLookListener onSelectWhoLookListener;

    public SelectWhoLookDialog(Context context, int type) {
        super(context);
        this.type = type;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A dim amount of zero, together with clearing FLAG_DIM_BEHIND below, keeps the content
        // behind the dialog undimmed.
        params.dimAmount = 0F;

        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setFullScreen(true);
        setShowAnimation(AnimHelper.getAnimationRightToLeft(false));
        setDismissAnimation(AnimHelper.getAnimationLeftToRight(false));
        setContentView(R.layout.pet_life_view_who_look);
        mIvAllLook = findViewById(R.id.pet_life_iv_all_look);
        mIvMeLook = findViewById(R.id.pet_life_iv_me_look);
        mIvFriendsLook = findViewById(R.id.pet_life_iv_friends_look);
        View tvCancel = findViewById(R.id.pet_life_tv_who_look_cancel);
        View tvComplete = findViewById(R.id.pet_life_tv_who_look_complete);
        View clAllLook = findViewById(R.id.pet_life_cl_all_look);
        View clMeLook = findViewById(R.id.pet_life_cl_me_look);
        View clFriendsLook = findViewById(R.id.pet_life_cl_friends_look);
        tvCancel.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        clAllLook.setOnClickListener(this);
        clMeLook.setOnClickListener(this);
        clFriendsLook.setOnClickListener(this);
        // Checks the row for the starting type and sets the matching label, so "Complete" without
        // a tap reports the starting value.
        this.setSelect(type);
        this.text = initText(type);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pet_life_tv_who_look_cancel) {
            dismiss();
        } else if (id == R.id.pet_life_tv_who_look_complete) {
            // This is the only place the listener is called, so cancelling or dismissing some
            // other way reports nothing.
            onSelectWhoLookListener.onSelectWhoLook(text, type);
            dismiss();
        } else if (id == R.id.pet_life_cl_all_look) {
            text = "公开";
            type = ALL;
            setSelect(ALL);
        } else if (id == R.id.pet_life_cl_me_look) {
            text = "私密";
            type = ME;
            setSelect(ME);
        } else if (id == R.id.pet_life_cl_friends_look) {
            text = "好友可见";
            type = FRIENDS;
            setSelect(FRIENDS);
        }
    }

    /**
     * Maps a type to the three check flags: 1 % 3 = 1 checks ALL, 2 % 3 = 2 checks ME, and 3
     * matches FRIENDS directly. A type of 0 gives 0 % 3 = 0 and leaves all three unchecked.
     */
    private void setSelect(int type) {
        this.setSelect(type % 3 == 1, type % 3 == 2, type == FRIENDS);
    }

    /**
     * Any type other than ME or FRIENDS gets the public label, including 0 and out-of-range
     * values. The result is also stored in text.
     */
    private String initText(int type) {
        if (type == ME) {
            this.text = "私密";
        } else if (type == FRIENDS) {
            this.text = "好友可见";
        } else {
            this.text = "公开";
        }
        return this.text;
    }

    private void setSelect(boolean all, boolean me, boolean friends) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. Unchecked icons keep their space, so the
        // rows do not shift.
        this.mIvAllLook.setVisibility(all ? 0 : 4);
        this.mIvMeLook.setVisibility(me ? 0 : 4);
        this.mIvFriendsLook.setVisibility(friends ? 0 : 4);
    }

    public void setOnSelectWhoLookListener(SelectWhoLookDialog.OnSelectWhoLookListener onSelectWhoLookListener) {
        this.onSelectWhoLookListener = onSelectWhoLookListener;
    }

    public interface OnSelectWhoLookListener {
        void onSelectWhoLook(String text, int type);
    }
}
