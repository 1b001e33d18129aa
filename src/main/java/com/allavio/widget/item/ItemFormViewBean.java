/*
 * Holds the data for one form row as plain mutable fields whose setters return this, so a row can
 * be built in one chained expression. Three groups of int constants pick the left, content and
 * right layout modes; the @IntDef annotations let lint check values passed to the mode setters,
 * but nothing checks them at run time. The defaults give a text title, no content view, a
 * right-hand tip, a visible arrow, no divider and a visible row. ItemFormView keeps a reference to
 * the bean and re-reads every field on each update, so changing a field and then refreshing the
 * row shows the change.
 */
package com.allavio.widget.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import com.allavio.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 表单的每一项的数据
 */
public class ItemFormViewBean {
    /**
     * 左侧显示为纯文字标题
     */
    public static final int FORM_ITEM_LEFT_TYPE_TEXT_TITLE = 0x66;
    /**
     * 左侧显示为图文标题
     */
    public static final int FORM_ITEM_LEFT_TYPE_IMAGE_TITLE = 0x65;
    /**
     * 内容类型为:不显示
     */
    public static final int FORM_ITEM_CONTENT_TYPE_NONE = 0x12d;
    /**
     * 内容类型为:普通文本显示
     */
    public static final int FORM_ITEM_CONTENT_TYPE_TEXT = 0x12e;
    /**
     * 内容类型为:可输入内容
     */
    public static final int FORM_ITEM_CONTENT_TYPE_INPUT = 0x12f;
    /**
     * 右侧类型为:纯文字显示
     */
    public static final int FORM_ITEM_RIGHT_TYPE_TIP = 0xc9;
    /**
     * 右侧类型为:显示图片
     */
    public static final int FORM_ITEM_RIGHT_TYPE_IMAGE = 0xca;
    /**
     * 右侧类型为:纯按钮形式显示，可以自行定义按钮背景和按钮文字的颜色
     */
    public static final int FORM_ITEM_RIGHT_TYPE_BUTTON = 0xcb;
    /**
     * 右侧类型为:纯文字显示，可更改
     */
    public static final int FORM_ITEM_RIGHT_TYPE_TIP_ENABLE_MODIFY = 0xcc;
    /**
     * Strings start empty rather than null, so update hands setText a string unless a setter was
     * passed null.
     */
    private String title = "";
    private String content = "";
    private String hint = "";
    private String tip = "";
    /**
     * The three mode groups use separate number ranges, so a value from one group never matches a
     * case in another group's switch.
     */
    @LeftMode
    private int leftMode = FORM_ITEM_LEFT_TYPE_TEXT_TITLE;
    @ContentMode
    private int contentMode = FORM_ITEM_CONTENT_TYPE_NONE;
    /**
     * Tip mode is the default, so a bean with no right-side setup shows its tip text, which starts
     * empty.
     */
    @RightMode
    private int rightMode = FORM_ITEM_RIGHT_TYPE_TIP;
    private String rightTextContent = "";
    /**
     * The default is a color resource, which View.setBackgroundResource also accepts.
     */
    @DrawableRes
    private int rightTextBackground = R.color.widget_white;
    /**
     * Must name a color resource, because ItemFormView resolves it with ContextCompat.getColor.
     */
    @ColorRes
    private int rightTextColor = R.color.widget_black;

    /**
     * Passed straight to View.setVisibility for the arrow icon, so it takes View.VISIBLE,
     * INVISIBLE or GONE; no annotation restricts it.
     */
    private int rightIconVisibility = View.VISIBLE;

    /**
     * While null, an image-title row shows its left image view but no loader is called to fill it.
     */
    private LeftImageLoadListener leftImageLoadListener = null;
    private RightImageLoadListener rightImageLoadListener = null;

    /**
     * Attached to the row's root layout during update, apart from the group-level listener that
     * ItemFormGroupView sets on the whole row.
     */
    private View.OnClickListener onItemClickListener = null;

    /**
     * When true the row shows the divider block instead of its bottom line.
     */
    private boolean showDivider = false;
    /**
     * False sets the whole row to GONE on the next update.
     */
    private boolean showView = true;

    public ItemFormViewBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ItemFormViewBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public ItemFormViewBean setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public ItemFormViewBean setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public String getTip() {
        return tip;
    }

    public int getLeftMode() {
        return leftMode;
    }

    public ItemFormViewBean setLeftMode(@LeftMode int leftMode) {
        this.leftMode = leftMode;
        return this;
    }

    public int getContentMode() {
        return contentMode;
    }

    public ItemFormViewBean setContentMode(@ContentMode int contentMode) {
        this.contentMode = contentMode;
        return this;
    }

    public int getRightMode() {
        return rightMode;
    }

    public ItemFormViewBean setRightMode(@RightMode int rightMode) {
        this.rightMode = rightMode;
        return this;
    }

    public String getRightTextContent() {
        return rightTextContent;
    }

    public ItemFormViewBean setRightTextContent(String rightTextContent) {
        this.rightTextContent = rightTextContent;
        return this;
    }

    public int getRightTextBackground() {
        return rightTextBackground;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public int getRightIconVisibility() {
        return rightIconVisibility;
    }

    public ItemFormViewBean setRightTextBackground(@DrawableRes int rightTextBackground) {
        this.rightTextBackground = rightTextBackground;
        return this;
    }

    public ItemFormViewBean setRightTextColor(@ColorRes int rightTextColor) {
        this.rightTextColor = rightTextColor;
        return this;
    }

    /**
     * Takes effect only when the row next runs update.
     */
    public ItemFormViewBean setRightIconVisibility(int rightIconVisibility) {
        this.rightIconVisibility = rightIconVisibility;
        return this;
    }

    /**
     * 左侧图片加载监听器(将图片填充到左侧ImageView)
     */
    public interface LeftImageLoadListener {
        /**
         * Called with the left ImageView on each refresh of an image-title row; the implementation
         * fills that view.
         */
        void loadImage(ImageView imageView);
    }

    /**
     * 设置左边图片
     */
    public ItemFormViewBean setLeftImage(LeftImageLoadListener leftImageLoadListener) {
        this.leftImageLoadListener = leftImageLoadListener;
        return this;
    }

    public LeftImageLoadListener getLeftImageLoadListener() {
        return this.leftImageLoadListener;
    }


    /**
     * 右侧图片加载监听器(将图片填充到右侧ImageView)
     */
    public interface RightImageLoadListener {
        /**
         * Called with the right ImageView each time an image-mode row is refreshed.
         */
        void loadImage(ImageView imageView);
    }

    /**
     * 设置右边图片
     */
    public ItemFormViewBean setRightImage(RightImageLoadListener rightImageLoadListener) {
        this.rightImageLoadListener = rightImageLoadListener;
        return this;
    }

    public RightImageLoadListener getRightImageLoadListener() {
        return this.rightImageLoadListener;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    /**
     * Turning this back to false after an update hides the divider block but leaves the bottom
     * line hidden.
     */
    public ItemFormViewBean setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowView() {
        return showView;
    }

    public ItemFormViewBean setShowView(boolean showView) {
        this.showView = showView;
        return this;
    }

    public View.OnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Replacing the listener takes effect on the next update; setting null keeps any listener
     * already attached.
     */
    public ItemFormViewBean setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * SOURCE retention keeps these annotations for compile-time checks only; they are gone at run
     * time.
     */
    @IntDef({FORM_ITEM_LEFT_TYPE_IMAGE_TITLE, FORM_ITEM_LEFT_TYPE_TEXT_TITLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LeftMode {
    }

    @IntDef({FORM_ITEM_CONTENT_TYPE_NONE, FORM_ITEM_CONTENT_TYPE_TEXT, FORM_ITEM_CONTENT_TYPE_INPUT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentMode {
    }

    @IntDef({FORM_ITEM_RIGHT_TYPE_BUTTON, FORM_ITEM_RIGHT_TYPE_IMAGE, FORM_ITEM_RIGHT_TYPE_TIP, FORM_ITEM_RIGHT_TYPE_TIP_ENABLE_MODIFY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RightMode {
    }
}
