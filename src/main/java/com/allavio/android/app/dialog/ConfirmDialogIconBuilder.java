/*
 * Builds the content of a confirmation dialog: an icon above a main message and an optional
 * secondary message, with a confirm action bar underneath. Callers chain the setters on the
 * instance from newInstance. The values are read only when the base builder calls
 * onCreateContentView and createBottomBar, so only settings made before those calls take effect.
 * Line heights are kept at 10 or more. A zero icon keeps the layout's own image, and an empty
 * secondary message hides that line.
 */
package com.allavio.android.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.DisplayHelper;
import com.allavio.android.app.dialog.widget.DialogConfirmActionView;

public class ConfirmDialogIconBuilder extends BaseDialogBuilder<ConfirmDialogIconBuilder> {
    //提示消息内容
    private String message;
    //副标题
    private String subMessage;
    private int messageGravity = Gravity.CENTER;
    /**
     * Shared by the main and the secondary text; there is no separate gravity for each line.
     */
    private int textGravity = Gravity.CENTER;
    //主标题默认行距
    private int titleLineHeight = 3 * 3 + 1;
    //副标题默认行距
    private int subTitleLineHeight = 3 * 3 + 1;

    /**
     * Default colors are parsed once per builder; the setters replace them with any ARGB int.
     */
    private int titleColor = Color.parseColor("#333333");
    private int subTitleColor = Color.parseColor("#666666");

    //图标
    private int tipIcon;

    /**
     * Private, so instances come only from newInstance.
     */
    private ConfirmDialogIconBuilder() {
    }

    public static ConfirmDialogIconBuilder newInstance() {
        return new ConfirmDialogIconBuilder();
    }


    public ConfirmDialogIconBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogIconBuilder setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    public ConfirmDialogIconBuilder setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    /**
     * Values below 10 are raised to 10, which matches the field default of 3 * 3 + 1 = 10. For
     * example, 4 becomes 10 and 15 stays 15. The result later goes through DisplayHelper.dp2px as
     * extra spacing added to the normal line height.
     */
    public ConfirmDialogIconBuilder setTitleLineHeight(int titleLineHeight) {
        titleLineHeight = Math.max(titleLineHeight, 10);
        this.titleLineHeight = titleLineHeight;
        return this;
    }

    /**
     * The same floor of 10 applies here: 7 is stored as 10.
     */
    public ConfirmDialogIconBuilder setSubTitleLineHeight(int subTitleLineHeight) {
        subTitleLineHeight = Math.max(subTitleLineHeight, 10);
        this.subTitleLineHeight = subTitleLineHeight;
        return this;
    }

    public ConfirmDialogIconBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ConfirmDialogIconBuilder setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
        return this;
    }

    public ConfirmDialogIconBuilder setTipIcon(int tipIcon) {
        this.tipIcon = tipIcon;
        return this;
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parent, Dialog mDialog) {
        // Here parent only supplies layout params; attachToRoot false leaves adding the returned
        // view to the caller.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_imp_message_icon_layout, parent, false);
        TextView content = contentView.findViewById(R.id.dialog_message_icon_content);
        TextView subContent = contentView.findViewById(R.id.dialog_message_icon_sub_message);
        ImageView icon = contentView.findViewById(R.id.dialog_message_icon);
        //设置文本的显示风格
        content.setGravity(textGravity);
        //修改文本的颜色
        content.setTextColor(titleColor);
        //设置主标题文本行距
        content.setLineSpacing(DisplayHelper.dp2px(context, titleLineHeight), 1.0f);
        //设置主标题文本
        content.setText(message);

        //设置文本的显示风格
        subContent.setGravity(textGravity);
        //修改文本的颜色
        subContent.setTextColor(subTitleColor);
        //设置副标题文案的行距
        //noinspection SuspiciousNameCombination
        subContent.setLineSpacing(DisplayHelper.dp2px(context, subTitleLineHeight), 1.0f);
        // A null or empty secondary message sets GONE so the line takes no space; VISIBLE is set
        // explicitly in the other branch.
        if (TextUtils.isEmpty(subMessage)) {
            subContent.setVisibility(View.GONE);
        } else {
            subContent.setVisibility(View.VISIBLE);
            subContent.setText(subMessage);
        }

        //设置图标
        if (tipIcon != 0) {
            // Runs only for a nonzero resource id, so 0 keeps whatever image the layout declares.
            icon.setImageDrawable(ContextCompat.getDrawable(context, tipIcon));
        }
        return contentView;
    }

    @Override
    protected View createBottomBar(Context context, ViewGroup parent, Dialog mDialog) {
        // The action bar is bound to this builder and configured from the inherited buttonBuilder.
        DialogConfirmActionView bottomBar = new DialogConfirmActionView(context);
        bottomBar.bindDialog(this);
        bottomBar.apply(buttonBuilder);
        return bottomBar;
    }

    /**
     * Returns this as the concrete type, so chained base setters keep the subclass type.
     */
    @Override
    public ConfirmDialogIconBuilder getBuilder() {
        return this;
    }
}
