/*
 * A code-entry widget: an EditText takes the typing, and a row of VerifyCodeItemView cells mirrors
 * its content. The setters only store settings; builder() must run after them and before the text
 * first changes, because handledCodeStatus indexes the cell list that builder fills. Each text
 * change runs handledCodeStatus, which strips spaces, gives every cell a status and calls the
 * completion listener when the length equals the cell count. Clicking the field can paste a
 * four-character clipboard text.
 */
package com.allavio.widget.verifycide;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.widget.R;
import com.allavio.widget.util.ScreenUtils;
import com.allavio.widget.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeView extends FrameLayout implements TextWatcher {

    private LinearLayout mLlNumbers;
    private EditText mEditView;

    /**
     * Number of cells, and also the input length that counts as complete.
     */
    private int number = 4;
    /**
     * Passed to TextView.setTextSize, which reads the value as sp.
     */
    private float textSize = 25;
    /**
     * 文本框宽度 dp
     */
    protected int textWidth = 50;
    /**
     * 分隔符宽度 dp
     */
    protected int dividerWidth = 45;

    private int textColor = Color.parseColor("#ffffff");

    /**
     * Filled by builder; handledCodeStatus reads indexes 0 to number-1 from it, so it must hold at
     * least number cells.
     */
    private List<VerifyCodeItemView> textViewList = new ArrayList<>();

    protected LinearLayout.LayoutParams textLayoutParam;
    protected LinearLayout.LayoutParams dividerLayoutParam;

    private String inputContent;

    private OnInputCompleteListener onInputCompleteListener;

    public VerifyCodeView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_verify_code_layout, this, true);

        mLlNumbers = findViewById(R.id.widget_ll_numbers);
        mEditView = findViewById(R.id.widget_et_input);
        mEditView.setCursorVisible(true);
        // The widget watches its own edit field; afterTextChanged drives every update of the
        // cells.
        mEditView.addTextChangedListener(this);
        mEditView.setOnClickListener(view -> {
            setCopyText();
        });
    }

    /**
     * Like the other setters, this only stores the value; it takes effect on the next builder()
     * call.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setOnInputCompleteListener(OnInputCompleteListener onInputCompleteListener) {
        this.onInputCompleteListener = onInputCompleteListener;
    }

    public void builder() {
        // Clearing first lets builder run again without adding a second set of cells.
        textViewList.clear();
        mLlNumbers.removeAllViews();

        int textWidth = ScreenUtils.dip2px(getContext(), this.textWidth);
        // Width comes from the dp setting, but height is fixed at 50 dp for both cells and
        // spacers.
        int textHeight = ScreenUtils.dip2px(getContext(), 50);


        int dividerWidth = ScreenUtils.dip2px(getContext(), this.dividerWidth);

        textLayoutParam = new LinearLayout.LayoutParams(textWidth, textHeight);
        dividerLayoutParam = new LinearLayout.LayoutParams(dividerWidth, textHeight);

        for (int index = 0; index < number; index++) {
            VerifyCodeItemView textView = createTextView();

            textView.setLayoutParams(textLayoutParam);
            mLlNumbers.addView(textView);
            textViewList.add(textView);

            // Spacers go only between cells: 4 cells get 3 spacers, so the defaults give a row of
            // 4*50 + 3*45 = 335 dp.
            if (index < number - 1) {
                Space space = new Space(getContext());
                space.setLayoutParams(dividerLayoutParam);
                mLlNumbers.addView(space);
            }
        }

    }

    /**
     * Size and colour are applied only when a cell is created, so later setter calls need another
     * builder() call.
     */
    protected VerifyCodeItemView createTextView() {
        VerifyCodeItemView textView = new VerifyCodeItemView(getContext());
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        return textView;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        handledCodeStatus();
    }

    public void requestFocus_(boolean isShowSoftInput) {
        mEditView.setFocusable(true);
        mEditView.setFocusableInTouchMode(true);
        // After focusing, the cells are refreshed so the first empty cell becomes the blinking
        // one.
        mEditView.requestFocus();
        handledCodeStatus();
    }

    private void handledCodeStatus() {
        // Trims the ends and then removes inner spaces, so "1 2 3" becomes "123" with length 3.
        inputContent = mEditView.getText().toString().trim();
        inputContent = inputContent.replaceAll(" ", "");

        int inputLength = inputContent.length();

        if (inputLength == 0) {
            // Empty input: cell 0 is the active, blinking cell and every other cell is empty.
            for (int index = 0; index < number; index++) {
                if (index == 0) {
                    textViewList.get(index).setStatus(0);
                } else {
                    textViewList.get(index).setStatus(2);
                }
            }
        } else if (inputLength == number) {
            // Exactly full: every cell shows its character as filled and none blinks.
            for (int index = 0; index < number; index++) {
                textViewList.get(index).setText(String.valueOf(inputContent.charAt(index)));
                textViewList.get(index).setStatus(1);
            }
        } else {
            // Partial input, e.g. number 4 and "12": cells 0 and 1 show "1" and "2" as filled,
            // cells 2 and 3 are empty, and then cell 2 is made active. Input longer than number
            // also lands here: the first number characters fill every cell and no cell is active.
            for (int index = 0; index < number; index++) {
                if (index < inputLength) {
                    textViewList.get(index).setText(String.valueOf(inputContent.charAt(index)));
                    textViewList.get(index).setStatus(1);
                } else {
                    textViewList.get(index).setStatus(2);
                }
            }
            if (inputLength < number) {
                textViewList.get(inputLength).setStatus(0);
            }
        }

        // Fires on every text change that leaves exactly number characters, so the same code can
        // be reported more than once.
        if (inputContent.length() == number) {
            if (onInputCompleteListener != null) {
                onInputCompleteListener.onInputComplete(inputContent);
            }
        }
    }

    /**
     * 设置复制文本
     */
    private void setCopyText() {
        Context context = getContext();
        String tempText = StringUtils.getCopyText(context);

        // Accepts only a clipboard text of exactly four characters, whatever number is set to;
        // after filling the field it passes an empty string to StringUtils.copyText.
        if (!TextUtils.isEmpty(tempText) && tempText.length() == 4) {
            // setText triggers afterTextChanged, which redraws the cells and may fire the
            // completion listener.
            mEditView.setText(tempText);
            StringUtils.copyText(context, "");
        }
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Visible: the field is made focusable and focused. Hidden: it loses focusability and is
        // cleared, and the clearing resets the cells through afterTextChanged.
        if (visibility == VISIBLE) {
            mEditView.setFocusable(true);
            mEditView.setFocusableInTouchMode(true);
            mEditView.requestFocus();
        } else {
            mEditView.setFocusable(false);
            mEditView.setFocusableInTouchMode(false);
            mEditView.setText("");
        }
    }

    /**
     * Returns the field that holds the actual text; the cells only mirror it.
     */
    public EditText getEditView() {
        return mEditView;
    }

    /**
     * Receives the trimmed, space-free content, whose length equals the cell count.
     */
    public interface OnInputCompleteListener {
        void onInputComplete(String content);
    }
}
