/*
 * A number stepper built from an inflated layout: a minus image, a plus image and a TextView
 * holding the value. Clicking an image reads the current number with getText and may ask an
 * OnNumberTextListener for approval. It then steps by one within mMIn and mMax and writes the
 * result back through setText. setText notifies the OnNumberChangedListener and enables each
 * button only if another step in its direction is possible.
 */
package com.allavio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NumberText extends FrameLayout {

    private ImageView mLessView;
    private ImageView mAddView;
    private TextView mEditText;

    /**
     * Bounds are inclusive and default to 0 and Integer.MAX_VALUE; setMin and setMax do not
     * refresh the buttons, which happens only on the next setText or setTextDefault.
     */
    private int mMIn=0;
    private int mMax=Integer.MAX_VALUE;

    private OnNumberChangedListener changeListener;
    private OnNumberTextListener onNumberTextListener;

    public NumberText(Context context) {
        super(context);
        initViews(context);
    }

    public NumberText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NumberText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setMin(int mIn) {
        this.mMIn = mIn;
    }

    public void setMax(int mMax) {
        this.mMax = mMax;
    }

    public void setOnNumberTextListener(OnNumberTextListener onNumberTextListener) {
        this.onNumberTextListener = onNumberTextListener;
    }

    public void setOnChangeListener(OnNumberChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * With min 0 and max 5, setText(5) disables plus and enables minus; the change listener is
     * called even when the number is unchanged or outside the bounds.
     */
    public void setText(int num) {
        mEditText.setText(String.valueOf(num));
        if(changeListener!=null){
            changeListener.numberChanged(this,num);
        }

        setEnableLess(num>mMIn);
        setEnableAdd(num<mMax);
    }

    /**
     * Same display and button update as setText, but the change listener is not notified.
     */
    public  void setTextDefault(int num){
        mEditText.setText(String.valueOf(num));
        setEnableLess(num>mMIn);
        setEnableAdd(num<mMax);
    }

    public int getText() {
        CharSequence s=mEditText.getText();
        // Empty or unparseable text, such as a blank field or "12a", reads as 0, and the buttons
        // then step from 0.
        if(TextUtils.isEmpty(s)){
            return 0;
        }
        int num=0;
        try {
            num= Integer.parseInt(s.toString());
        }catch (NumberFormatException e){
            num=0;
        }
        return num;
    }

    private void initViews(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.widget_number_text_layout, this, true);
        mLessView = mView.findViewById(R.id.widget_number_text_button_less);
        mAddView = mView.findViewById(R.id.widget_number_text_button_add);
        mEditText = mView.findViewById(R.id.widget_number_text_edit_content);

        mLessView.setOnClickListener(this::clickLess);
        mAddView.setOnClickListener(this::clickAdd);
        mEditText.setOnClickListener(this::clickNumber);

    }

    protected void clickLess(View view) {
        int num = getText();
        // Without an OnNumberTextListener the step is unconditional; otherwise numberLess receives
        // the value before the change, and a false return vetoes the step.
        if(onNumberTextListener==null){
            if (num > mMIn) {
                num--;
                setText(num);
            }
            return;
        }

       if( onNumberTextListener.numberLess(mEditText, num)){
           // The bound is checked after the listener approves, so a true return at the minimum
           // still changes nothing.
           if (num > mMIn) {
               num--;
               setText(num);
           }
       }
    }

    protected void clickAdd(View view) {
        int num = getText();
        if(onNumberTextListener ==null){
            if (num < mMax) {
                num++;
                setText(num);
            }
            return;
        }
        // Mirrors clickLess against mMax; numberAdd likewise receives the value before the
        // increment.
        if( onNumberTextListener.numberAdd(mEditText, num)){
            if (num < mMax) {
                num++;
                setText(num);
            }
        }
    }

    protected void clickNumber(View view) {
    }

    public void setButtonLeftBackground(Drawable background) {
        mLessView.setBackground(background);
    }

    public void setButtonRightBackground(Drawable background) {
        mAddView.setBackground(background);
    }

    public void setTextColor(int color){
        mEditText.setTextColor(color);
    }


    public interface OnNumberChangedListener {
        void numberChanged(NumberText numberText, int num);
    }

    public interface OnNumberTextListener {
        boolean numberAdd(TextView text, int num);
        boolean numberLess(TextView text, int num);
        void clickNumber(TextView text, int num);
    }

    public  void setEnableLess(boolean enable){
        mLessView.setEnabled(enable);
    }
    public  void setEnableAdd(boolean enable){
        mAddView.setEnabled(enable);
    }
    public  void setEnableValue(boolean enable){
        mEditText.setEnabled(enable);
    }
    /**
     * Applies the flag only to the two buttons and the text, without calling super.setEnabled;
     * enabling both buttons here ignores the bounds until the next setText.
     */
    @Override
    public void setEnabled(boolean enable){
       setEnableLess(enable);
       setEnableAdd(enable);
       setEnableValue(enable);
    }
}
