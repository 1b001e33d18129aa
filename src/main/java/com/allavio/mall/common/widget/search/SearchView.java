/*
 * Search bar that inflates its own layout and wires the search icon, clear icon and edit field.
 * Typing toggles the clear icon and forwards the new text to OnSearchListener. Either the
 * keyboard's search action or the icon triggers search with the current text. With input disabled,
 * the field stops taking focus and its taps go to OnSearchEditClickListener instead. Both
 * listeners are optional; with none set, only clearing still works.
 */
package com.allavio.mall.common.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 搜索输入框
 */
public class SearchView extends LinearLayout implements View.OnClickListener,TextWatcher, TextView.OnEditorActionListener {

    private EpetEditText mEditText ;
    private EpetImageView mButtonClear;

    private OnSearchListener mSearchViewListener;
    private OnSearchEditClickListener searchEditClickListener;

    public SearchView(Context context) {
        super(context);
        initViews(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        // The layout is attached directly to this LinearLayout, so findViewById below resolves its
        // children.
        LayoutInflater.from(context).inflate(R.layout.common_view_search_layout, this, true);

        setBackgroundResource(R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_30dp);

        findViewById(R.id.common_search_icon).setOnClickListener(this::onClickSearchView);

        mEditText =findViewById(R.id.common_search_edit_content);
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        // The edit field is the only view that routes to onClick; the icons use their own method
        // references.
        mEditText.setOnClickListener(this);
        

        mButtonClear = findViewById(R.id.common_search_icon_clear);
        mButtonClear.setOnClickListener(this::onClickClearView);
        // Hidden until afterTextChanged sees non-empty text.
        mButtonClear.setVisibility(GONE);
    }

    /**
     * 提示文字
     */
    public void setHint(String hint){
        // A null or empty hint is ignored and the previous hint stays.
        if(!TextUtils.isEmpty(hint)){
            mEditText.setHint(hint);
        }
    }

    /**
     * 设置文字
     */
    public void setText(String content){
        // Null and empty both clear the field, which also hides the clear icon through
        // afterTextChanged.
        if(TextUtils.isEmpty(content)){
            mEditText.setText("");
        }else {
            mEditText.setText(content);
        }
    }

    /**
     * 设置 是否可编辑
     */
    public void setInputEnable(boolean inputEnable){
        // Disabled input leaves the field clickable but unable to take focus, so a tap reaches
        // onClick and the view acts like a button.
        if(inputEnable){
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.setClickable(false);
        }else {
            mEditText.setFocusable(false);
            mEditText.setFocusableInTouchMode(false);
            mEditText.setClickable(true);
        }
    }

    /**
     * EditText的监听
     */
    public void setOnSearchViewListener(OnSearchListener listener){
        this.mSearchViewListener = listener;
    }

    /**
     * 输入框点击的监听
     */
    public void setSearchEditClickListener(OnSearchEditClickListener listener){
        this.searchEditClickListener = listener;
    }

    /**
     * 获取输入的文字内容
     */
    public String getText(){
        // Never returns null; empty input gives "".
        if(!TextUtils.isEmpty(mEditText.getText())) {
            return mEditText.getText().toString();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_search_edit_content) {
            if(searchEditClickListener != null) {
                searchEditClickListener.clickEditTextView(v, getText());
            }
        }
    }

    /**
     * 搜索图标点击
     */
    private void onClickSearchView (View v) {
        if(mSearchViewListener != null){
            mSearchViewListener.search(v,getText());
        }
    }

    /**
     * 内容清除点击
     */
    private void onClickClearView(View v){
        if (mSearchViewListener != null){
            // The listener decides whether the field is cleared by returning true; without a
            // listener it is always cleared.
            if(mSearchViewListener.clickSearchClear(v,getText())){
                setText("");
            }
        }else {
            setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Checks isEnabled, which setInputEnable does not change, so a non-editable field with
        // text still shows the clear icon.
        if (!TextUtils.isEmpty(s) && mEditText.isEnabled()) {
            mButtonClear.setVisibility(View.VISIBLE);
        } else {
            mButtonClear.setVisibility(View.GONE);
        }

        if(mSearchViewListener != null){
            // A null Editable is reported as "".
            mSearchViewListener.afterTextChanged(s == null?"":s.toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search action does the same as tapping the icon; returning true consumes
        // it, while other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mSearchViewListener != null) {
                mSearchViewListener.search(v,getText());
            }
            return true;
        }
        return false;
    }


    public EpetEditText getEditText(){
        return mEditText;
    }

    /**
     * 编辑框事件监听
     */
    public interface OnSearchListener {
        /**
         * 搜索
         */
        void search(View searchEditView,String content);

        /**
         * 清除按钮
         * @return 返回 true 时清空输入框内容
         */
        boolean clickSearchClear(View clearImageView,String content);

        /**
         * 内容变更监听
         */
        void afterTextChanged(String content);
    }

    public interface OnSearchEditClickListener{
        /**
         * 输入框点击
         */
        void clickEditTextView(View searchEditView,String content);
    }
}
