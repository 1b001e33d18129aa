/*
 * An AppCompatEditText that switches typeface and sp size between its empty (hint) state and its
 * filled state. It can run each edit through an IEditFormatFilter, keep the caret pinned to the
 * end, and report changes to one listener tagged with viewOnlyId. Every path meets in
 * onTextChanged. A change is either reformatted and set again, which re-enters onTextChanged, or
 * it is restyled, reported, and then the one-shot flags enableFormatText and enableCallBack are
 * turned back on. The style setters only store values, so notifyTextStyle() applies them to the
 * current text.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.rich.AtFriendRichText;
import com.allavio.mall.common.widget.rich.ConcretRichText;
import com.allavio.mall.common.widget.rich.SmileRichText;
import com.allavio.widget.textview.IEditFormatFilter;

import java.lang.reflect.Field;

public class EpetEditText extends AppCompatEditText {
    /**
     * 无内容时的提示文本大小，
     * 单位是sp，为0时不修改
     */
    private float hintTextSize = 0f;
    /**
     * 在输入的时候的文本大小，除去提示的
     * 单位是sp，为0时不修改
     */
    private float normalTextSize = 0f;

    /**
     * 提示文本的默认字体
     */
    private Typeface hintTypeFace = Typeface.DEFAULT;

    /**
     * 输入时正确字体
     */
    private Typeface textTypeFace = Typeface.DEFAULT;

    public void setViewOnlyId(String viewOnlyId) {
        this.viewOnlyId = viewOnlyId;
    }

    /**
     * Passed unchanged as the viewId argument of onEditChanged; it stays null until setViewOnlyId
     * is called.
     */
    private String viewOnlyId;

    /**
     * 用来实现格式化的filter
     */
    private IEditFormatFilter mIEditFormatFilter;

    /**
     * 控制是否开启文本格式化
     * 格式化之后会关闭本开关，重新设置文本，
     * 处理完一次文本变化之后再重新开启
     */
    private boolean enableFormatText = true;

    /**
     * 编辑信息的时候不会执行回调信息
     */
    private boolean enableCallBack = true;

    public EpetEditText(Context context) {
        super(context);
        initViews(context);
    }

    public EpetEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EpetEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs in every constructor, so the cursor is set up and the current text is styled right
     * away. At that point the typefaces are the defaults and there is no size override, because no
     * setter can have run yet.
     */
    private void initViews(Context context) {
        setCustomCursor();
        notifyTextStyle(getText());

    }

    /**
     * Stored only: the new size or typeface shows on the next text change or on a
     * notifyTextStyle() call.
     */
    public void setHintTextSize(float hintTextSize) {
        this.hintTextSize = hintTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setHintTypeFace(Typeface hintTypeFace) {
        this.hintTypeFace = hintTypeFace;
    }

    public void setTextTypeFace(Typeface textTypeFace) {
        this.textTypeFace = textTypeFace;
    }

    /**
     * Affects only the next text change, because onTextChanged sets the flag back to true after
     * skipping the listener once.
     */
    public void setEnableCallBack(boolean enableCallBack) {
        this.enableCallBack = enableCallBack;
    }

    /**
     * 处理字数改变的时候的回调
     */
    private EpetEditText.OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setEnableFormatText(boolean enableFormatText) {
        this.enableFormatText = enableFormatText;
    }

    public void setEditFormatFilter(IEditFormatFilter filter) {
        this.mIEditFormatFilter = filter;
    }

    /**
     * 光标始终保持在文本末尾
     */
    private boolean enableCursorForeverEnd = false;
    public void setEnableCursorForeverEnd(boolean enableCursorForeverEnd) {
        this.enableCursorForeverEnd = enableCursorForeverEnd;
    }

    public void notifyTextStyle() {
        notifyTextStyle(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void setTextNoCallBack(String content) {
        setEnableCallBack(false);
        setText(content);
    }

    /**
     * Also used by onTextChanged to write back formatted text. The formatter is skipped for this
     * one setText and is turned back on once that change is handled.
     */
    public void setTextNoFormat(String content) {
        setEnableFormatText(false);
        setText(content);
    }

    private void setCustomCursor() {
        /*
        SDK大于28时直接设置光标的Drawable，
        否则通过反射设置光标资源
         */
        setCursorVisible(true); // 设置输入框中的光标为可见
        setFocusable(true);// 可获取焦点
        // VERSION_CODES.P is API 28, so the public setTextCursorDrawable is used from API 29 on.
        // Older versions write TextView's private cursor resource field by reflection, and a
        // failure is only printed, leaving the default cursor.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            setTextCursorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.resource_shape_edit_cursor_style_999999));
        }else {
            //光标色值
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(this, R.drawable.resource_shape_edit_cursor_style_999999);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置最大输入长度，小于等于0时不设置
     * @param maxNum
     */
    public void setMaxLength(int maxNum){
        if(0 < maxNum){
            // Replaces every filter set earlier with this single length filter.
            super.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxNum)
            });
        }
    }

    /**
     * 设置富文本信息
     * 这个方法会解析表情和@好友
     * @param content
     */
    public void setRichText(String content) {
        setRichText(content, 0);
    }

    /**
     * 设置富文本信息
     * 这个方法会解析表情和@好友
     * @param content
     */
    public void setRichText(String content, int smileType) {
        // Each rich-text stage wraps the previous one, and analysis is called on the outermost
        // stage. The one-argument overload passes smileType 0.
        ConcretRichText concretRichText = new ConcretRichText();
        SmileRichText smileRichText = new SmileRichText(concretRichText, smileType);
        AtFriendRichText atFriendRichText = new AtFriendRichText(smileRichText);
        setText(atFriendRichText.analysis(getContext(), content));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret is moved to the end; a range selection is left as it is.
        if(enableCursorForeverEnd) {
            if(selStart == selEnd){
                Editable edit = getText();
                if (null != edit) {
                    super.setSelection(edit.length());
                }
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // 如果需要进行格式化筛选，则先格式化，然后再重新设置，然后清空格式化
        if(enableFormatText && null != mIEditFormatFilter) {
            String resultStr = mIEditFormatFilter.formatContent(text);
            enableFormatText = false;
            MLog.d(String.format("格式化后：%s", resultStr));
            setTextNoFormat(resultStr);
            Editable edit = getText();
            if (null != edit) {
                setSelection(edit.length());
            }
        }else {
            // 如果不需要格式化，则执行下面的方法
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
            notifyTextStyle(text);

            if (null != onTextChangedListener && enableCallBack) {
                onTextChangedListener.onEditChanged(viewOnlyId, text.toString());
            }
            // Re-arming both flags here means setTextNoFormat and setTextNoCallBack affect only
            // the single change they cause.
            enableFormatText = true;
            enableCallBack = true;
        }
    }

    /**
     * 根据具体的值来动态的展示
     * 文本大小和字体效果
     * @param text
     */
    private void notifyTextStyle(CharSequence text) {
            // Null or empty text counts as the hint state. A size of 0 leaves the current size in
            // place; for example, with normalTextSize 16 and hintTextSize 0, clearing the text
            // keeps 16sp.
            if(text == null||text.length() == 0){
                // 设置文本字体
                super.setTypeface(hintTypeFace);
                // 如果配置过显示提示文本信息大小，则修改
                if(this.hintTextSize != 0f) {
                    super.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
                }
            }else {
                // 设置文本字体
                super.setTypeface(textTypeFace);
                // 如果配置过显示普通文本字体信息大小，则修改
                if(this.normalTextSize != 0f){
                    super.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.normalTextSize);
                }
            }
    }

    public interface OnTextChangedListener {
        /**
         * 编辑器的文本信息变化之后的回调
         * @param viewId 控件id
         * @param text 变化之后的文本信息
         */
        void onEditChanged(String viewId, String text);
    }
}
