/*
 * Shows a user's signature as spanned text, with styling that depends on whether the profile is
 * the viewer's own. setText(boolean, String) builds the spans: a non-empty signature in white, or,
 * on the viewer's own profile, a grey hint when the signature is empty. The viewer's own profile
 * also gets a tab and an edit-icon image. Clicks open a signature edit page only on the viewer's
 * own profile.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.bone.home.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.widget.html.core.HtmlImageSpan;

import java.util.HashMap;
import java.util.Map;

public class MixTextViewSign extends AppCompatTextView implements View.OnClickListener{

    private final int mResEditIcon = R.drawable.home_edit_sign_icon;
    private final String[] mHintRes = new String[]{
            "向朋友们介绍下自己~", "TA还没想好该写点什么~"
    };
    private boolean mIsSelf;
    private SpannableStringBuilder stringBuilder;
    private String mSignContent;

    public MixTextViewSign(Context context) {
        super(context);
    }

    public MixTextViewSign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixTextViewSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cases: another user with an empty signature gives blank text; your own empty signature gives
     * the grey hint plus the icon; any non-empty signature is white, with the icon added only when
     * it is your own. The click listener is attached even when the method returns early.
     */
    public void setText(boolean isSelf, String sign) {
        super.setText("");
        mIsSelf = isSelf;
        mSignContent = sign;
        setOnClickListener(MixTextViewSign.this);

        if (!isSelf && TextUtils.isEmpty(sign)) {
            return;
        }

        stringBuilder = new SpannableStringBuilder();
        if(TextUtils.isEmpty(sign)){
            final String hint = mHintRes[0];
            stringBuilder.append(hint);
            final int end = stringBuilder.length();
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD7D7D7")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            stringBuilder.append(sign);
            final int end = stringBuilder.length();
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        if (isSelf) {
            stringBuilder.append("\t");
            final int start = stringBuilder.length();
            // The placeholder text is covered by the image span, so the edit icon is drawn where
            // these characters would be.
            stringBuilder.append("edit_icon");
            final int end = stringBuilder.length();
            stringBuilder.setSpan(new HtmlImageSpan(getContext(), mResEditIcon), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        super.setText(stringBuilder);
    }

    @Override
    public void onClick(View v) {
        editUserSignature();
    }

    /**
     * Passes the current signature under the key "signature" to the "edit_user_sign" page. A click
     * on another user's signature does nothing.
     */
    private void editUserSignature() {
        if (mIsSelf) {
            HashMap<String, String> params = new HashMap<>(1);
            params.put("signature", mSignContent);
            EpetRouter.goPage(getContext(), "edit_user_sign", params);
        }
    }
}
