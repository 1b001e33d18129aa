/*
 * Asks the user to confirm a quick comment posted as a pet. show(pet, comment) stores the pet id
 * and the pet's comment text, loads the round avatar, renders the message and opens the dialog.
 * Close and cancel only dismiss. Enter dismisses the dialog and then, if a FastCommentEnterEvent
 * is set, passes it the stored pet id and pet content, so show must come before enter can send
 * anything.
 */
package com.allavio.mall.content.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.bean.FastCommentBean;
import com.allavio.mall.content.comment.bean.PetBean;
import com.allavio.mall.content.comment.listener.FastCommentEnterEvent;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ConfrimPetCommentDialog extends Dialog {
    private final EpetImageView mCloseBtn;
    private final EpetImageView mPetAvatar;
    private final EpetTextView mText;
    private final EpetTextView mCancelBtn;
    private final EpetTextView mEnterBtn;
    private String mPetId;
    private String mCommentContent;
    private FastCommentEnterEvent mFastCommentEnterEvent;

    public ConfrimPetCommentDialog(Context context) {
        super(context);
        setContentView(R.layout.content_dialog_pet_fast_comment_layout);
        mCloseBtn = findViewById(R.id.close_btn);
        mPetAvatar = findViewById(R.id.pet_avatar);
        mText = findViewById(R.id.text);
        mCancelBtn = findViewById(R.id.cancel_btn);
        mEnterBtn = findViewById(R.id.enter_btn);
        // The avatar gets a circle crop once, at construction, and keeps it for every show call.
        mPetAvatar.configTransformations(new CenterCrop(), new CircleTransformation());
        initEvent();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(v -> dismiss());
        mCancelBtn.setOnClickListener(v -> dismiss());
        mEnterBtn.setOnClickListener(this::enterClickEvent);
    }

    public void show(PetBean bean, FastCommentBean commentBean) {
        mPetId = bean.getPid();
        String userContent = commentBean.getContent();
        // A null or empty user text becomes "" so the formatted message never contains "null".
        if (TextUtils.isEmpty(userContent)) {
            userContent = "";
        }
        // Only the pet content is kept for the enter callback; the user text is used for display
        // only.
        mCommentContent = commentBean.getPetContent();
        mPetAvatar.setImageUrl(bean.getAvatar());
        // The message is ":" plus the pet content plus the user text, for example pet "Hi" and
        // user "there" give ":Hithere". The user text and the colour #999999 are passed with it
        // separately.
        mText.setTextAssColor(String.format(":%s%s", commentBean.getPetContent(), userContent), userContent, Color.parseColor("#999999"));
        show();
    }

    private void enterClickEvent(View view) {
        // The dialog closes before the listener check, so enter always dismisses it even when no
        // listener is set.
        dismiss();
        if (null == mFastCommentEnterEvent) {
            return;
        }
        mFastCommentEnterEvent.enterFastComment(mPetId, mCommentContent);
    }

    public void setFastCommentEnterEvent(FastCommentEnterEvent fastCommentEnterEvent) {
        mFastCommentEnterEvent = fastCommentEnterEvent;
    }
}
