/*
 * A fixed-height white row that pairs a text label with an edit field, both taken from an inflated
 * layout. Every constructor goes through init, which inflates the layout, sizes the row and caches
 * the two child views. The public setters then forward to those cached views, so they rely on init
 * having found both ids in the layout.
 */
package com.allavio.bone.shop.widget.apply;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class LabelEditView extends FrameLayout {

    private EpetTextView mLabel;
    private EpetEditText mEdit;

    public LabelEditView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LabelEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabelEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.shop_view_label_edit_layout, this, true);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Full parent width and a height of 60 dp converted to pixels for the current screen
        // density.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 60f)));
        mLabel = findViewById(R.id.label_text);
        mEdit = findViewById(R.id.edit);
    }

    /**
     * Null or empty labels are ignored, so the label keeps whatever text it showed before; this
     * method cannot clear it.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        mLabel.setText(label);
    }

    /**
     * Null or empty hints are skipped in the same way, leaving any earlier hint in place.
     */
    public void setEditHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        mEdit.setHint(hint);
    }

    /**
     * Null or empty content is skipped rather than written, so passing an empty string leaves any
     * text already in the field untouched.
     */
    public void setEditText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mEdit.setText(content);
    }

    public void setEditInputType(int inputType) {
        mEdit.setInputType(inputType);
    }

    /**
     * Watchers accumulate on the edit field: each call adds one more, and none are removed here.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        mEdit.addTextChangedListener(textWatcher);
    }
}
