/*
 * Displays one form row inflated from a layout: a title with an optional left image, a content
 * area that is either text or an editable field, a right-hand tip, image or button, an arrow icon,
 * a thin bottom line and a thicker divider block. initItemView stores the bean and calls update,
 * which sets each part's visibility and text from the bean's three mode values and its flags.
 * update may be called again at any time to redraw from the same bean. getContent reads back what
 * the active content view shows. The bean must be set through initItemView before update or
 * getContent runs, because both read it without a null check.
 */
package com.allavio.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.allavio.widget.R;
import com.allavio.widget.item.interfase.IFormImageLoader;

/**
 * 序表单界面的每个Item展示View,用来显示每一行
 */
public class ItemFormView extends LinearLayout {
    private ConstraintLayout mConstraintLayoutRoot;
    private ImageView mImageViewLeft;
    private TextView mTextViewTitle;
    private TextView mTextViewContent;
    private EditText mEditTextInput;
    private TextView mTextViewTip;
    private ImageView mImageViewRight;
    private TextView mTextViewRight;
    private ImageView mImageViewRightIcon;
    private View mViewLine;
    private View mViewDivider;

    private IFormImageLoader mImageLoader;
    private ItemFormViewBean itemFormViewBean;

    public ItemFormView(Context context) {
        super(context);
        initView(context);
    }

    public ItemFormView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemFormView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout to this view so the lookups below find its children; every
        // constructor runs this before any other method can use the fields.
        LayoutInflater.from(context).inflate(R.layout.widget_item_form_layout, this, true);
        mConstraintLayoutRoot = findViewById(R.id.cl_widget_item_form_root);
        mImageViewLeft = findViewById(R.id.iv_widget_form_left_image);
        mTextViewTitle = findViewById(R.id.tv_widget_form_title);
        mTextViewContent = findViewById(R.id.tv_widget_form_content);
        mEditTextInput = findViewById(R.id.et_widget_form_content);
        mTextViewTip = findViewById(R.id.tv_widget_form_tip);
        mImageViewRight = findViewById(R.id.iv_widget_form_right_image);
        mTextViewRight = findViewById(R.id.tv_widget_form_right_text);
        mImageViewRightIcon = findViewById(R.id.iv_widget_form_right_icon);
        mViewLine = findViewById(R.id.view_widget_item_form_line);
        mViewDivider = findViewById(R.id.view_widget_item_form_divider);
        setOrientation(LinearLayout.VERTICAL);
    }


    public void initItemView(ItemFormViewBean itemFormViewBean, boolean isLastIndex) {
        this.itemFormViewBean = itemFormViewBean;

        // Only hides the line; nothing in this class shows it again, so a row once marked last
        // keeps it hidden.
        if (isLastIndex) {
            // 如果是最后以项，则隐藏底部分割线
            mViewLine.setVisibility(View.GONE);
        }

        update();
    }

    /**
     * Pushes the bean's state onto the child views; each switch handles only its listed modes, so
     * any other value leaves that part of the row as it was.
     */
    public void update(){
        // 设置右边箭头的状态(最后面的箭头图)
        mImageViewRightIcon.setVisibility(itemFormViewBean.getRightIconVisibility());
        // 设置图片样式
        switch (itemFormViewBean.getLeftMode()) {
            case ItemFormViewBean.FORM_ITEM_LEFT_TYPE_IMAGE_TITLE:
                mImageViewLeft.setVisibility(View.VISIBLE);
                // Padding is in pixels: a 40px gap to the right of the image.
                mImageViewLeft.setPadding(0, 0, 40, 0);
                if (itemFormViewBean.getLeftImageLoadListener() != null) {
                    // The loader runs on every update, not just the first, so it is called again
                    // each time the row is refreshed.
                    itemFormViewBean.getLeftImageLoadListener().loadImage(mImageViewLeft);
                }
                break;
            case ItemFormViewBean.FORM_ITEM_LEFT_TYPE_TEXT_TITLE:
                mImageViewLeft.setVisibility(View.GONE);
                break;
        }

        switch (itemFormViewBean.getRightMode()) {
            case ItemFormViewBean.FORM_ITEM_RIGHT_TYPE_TIP:
            // Both tip modes are drawn the same way here: tip text shown, right image and button
            // hidden.
            case ItemFormViewBean.FORM_ITEM_RIGHT_TYPE_TIP_ENABLE_MODIFY:
                mTextViewTip.setVisibility(View.VISIBLE);
                mImageViewRight.setVisibility(View.GONE);
                mTextViewRight.setVisibility(View.GONE);
                mTextViewTip.setText(itemFormViewBean.getTip());
                break;
            case ItemFormViewBean.FORM_ITEM_RIGHT_TYPE_IMAGE:
                mTextViewTip.setVisibility(View.GONE);
                mImageViewRight.setVisibility(View.VISIBLE);
                mTextViewRight.setVisibility(View.GONE);
                if (itemFormViewBean.getRightImageLoadListener() != null) {
                    itemFormViewBean.getRightImageLoadListener().loadImage(mImageViewRight);
                }
                break;
            case ItemFormViewBean.FORM_ITEM_RIGHT_TYPE_BUTTON:
                mTextViewTip.setVisibility(View.GONE);
                mImageViewRight.setVisibility(View.GONE);
                mTextViewRight.setVisibility(View.VISIBLE);
                mTextViewRight.setText(itemFormViewBean.getRightTextContent());
                // Accepts a drawable or a color resource id; the bean's default is a color.
                mTextViewRight.setBackgroundResource(itemFormViewBean.getRightTextBackground());
                // The bean stores a color resource id, which ContextCompat resolves against this
                // view's context; a raw ARGB value would fail the lookup.
                mTextViewRight.setTextColor(ContextCompat.getColor(getContext(), itemFormViewBean.getRightTextColor()));
                break;
        }

        switch (itemFormViewBean.getContentMode()) {
            case ItemFormViewBean.FORM_ITEM_CONTENT_TYPE_TEXT:
                mTextViewContent.setVisibility(View.VISIBLE);
                mEditTextInput.setVisibility(View.GONE);
                mTextViewContent.setText(itemFormViewBean.getContent());
                break;
            case ItemFormViewBean.FORM_ITEM_CONTENT_TYPE_INPUT:
                mTextViewContent.setVisibility(View.GONE);
                mEditTextInput.setVisibility(View.VISIBLE);
                // Input mode sets only the hint; the bean's content string is not copied into the
                // field.
                mEditTextInput.setHint(itemFormViewBean.getHint());
                break;
        }
        mTextViewTitle.setText(itemFormViewBean.getTitle());

        // A null listener skips the call, so clearing the bean's listener does not remove one set
        // by an earlier update.
        if (itemFormViewBean.getOnItemClickListener() != null) {
            mConstraintLayoutRoot.setOnClickListener(itemFormViewBean.getOnItemClickListener());
        }

        // Divider mode swaps the thin line for the taller divider block; turning it off hides the
        // block but does not bring the line back.
        if (itemFormViewBean.isShowDivider()) {
            mViewLine.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.VISIBLE);
        } else {
            mViewDivider.setVisibility(View.GONE);
        }

        // A hidden row drops out of its parent's layout but keeps its place in the group's lists
        // and indexes.
        if (itemFormViewBean.isShowView()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public String getContent() {
        // Returns the text of the view the current content mode shows, so input mode gives what
        // the user typed; any other mode gives an empty string.
        switch (itemFormViewBean.getContentMode()) {
            case ItemFormViewBean.FORM_ITEM_CONTENT_TYPE_TEXT:
                return mTextViewContent.getText().toString();
            case ItemFormViewBean.FORM_ITEM_CONTENT_TYPE_INPUT:
                return mEditTextInput.getText().toString();
        }
        return "";
    }

    protected void setDividerColor(int dividerColor) {
        // Colors the thin bottom line, not the divider block.
        mViewLine.setBackgroundColor(dividerColor);
    }

    protected void setDividerHeight(int dividerHeight) {
        // The cast succeeds only when the divider's params are LinearLayout params, otherwise it
        // throws ClassCastException; the height set below is in pixels.
        LayoutParams layoutParams = (LayoutParams) mViewDivider.getLayoutParams();
        // 设置分割(占位)条的高度
        layoutParams.height = dividerHeight;
        // Assigning the params again makes the view request a new layout with the changed height.
        mViewDivider.setLayoutParams(layoutParams);
    }

    /**
     * 获取右侧的图片View
     */
    public ImageView getImageViewRight() {
        return mImageViewRight;
    }

    protected View createIconView(Object icon) {
        // Fails fast with a NullPointerException when no image loader has been given to this view.
        if (mImageLoader == null) {
            throw new NullPointerException("请检查是否已经设置了表单图片引擎！");
        }
        return mImageLoader.createIconView(getContext(), icon);
    }
}
