/*
 * Fills an optional icon view and a text view from an IUserData source, hiding each view when it
 * has nothing to show. Each description entry is cut by formatString to at most ITEM_LIMIT_LENGTH
 * characters. Several entries are joined into one styled string, with a bold dot between
 * neighbours padded by non-breaking spaces so the dot stays on the same line as the words around
 * it.
 */
package com.allavio.mall.content.circle.mvp.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class CT1000InfoHelper {
    /**
     * Longest description entry kept, in characters; longer entries are cut short with no ellipsis
     * added.
     */
    public static final int ITEM_LIMIT_LENGTH = 10;

    public static void showUserMessage(@NonNull IUserData userData, EpetImageView imageView, @NonNull EpetTextView epetTextView) {
        // The icon view may be null, in which case only the text view is updated.
        if(imageView != null){
            if(userData.userDescIcon() == null || userData.userDescIcon().isEmpty()){
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
            }else{
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBean(userData.userDescIcon());
            }
        }
        List<String> userDesc = userData.userDescText();
        // A null list counts as empty, so the text view is blanked and hidden.
        int userListSize = userDesc == null ? 0 : userDesc.size();
        if(userListSize == 0){
            epetTextView.setText("");
            epetTextView.setVisibility(View.GONE);
        }else if(userListSize == 1){
            epetTextView.setVisibility(View.VISIBLE);
            epetTextView.setText(formatString(userDesc.get(0)));
        }else{
            epetTextView.setVisibility(View.VISIBLE);
            SpannableStringBuilder userBuilder = new SpannableStringBuilder();
            for(int index = 0; index < userListSize; index++){
                userBuilder.append(formatString(userDesc.get(index)));
                // The separator goes only between entries: ["Cat","Dog","Fish"] gives Cat · Dog ·
                // Fish, with no trailing dot.
                if(index != (userListSize - 1)){
                    int start = userBuilder.length();
                    userBuilder.append("\u00a0");
                    userBuilder.append("·");
                    userBuilder.append("\u00a0");
                    int end = userBuilder.length();
                    // Only the separator range [start, end) is bolded; the entry text on either
                    // side keeps its normal style.
                    userBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            epetTextView.setText(userBuilder);
        }
    }

    public static String formatString(String value) {
        // Null comes back unchanged. A 14-character value returns its first 10 characters, and a
        // 10-character value is returned whole.
        int valueLength = value == null ? 0 : value.length();
        if(valueLength <= ITEM_LIMIT_LENGTH) return value;
        return value.substring(0, ITEM_LIMIT_LENGTH);
    }

    public interface IUserData{
        ImageBean userDescIcon();
        List<String> userDescText();
    }
}
