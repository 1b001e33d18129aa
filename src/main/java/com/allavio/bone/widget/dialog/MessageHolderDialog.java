/*
 * Shows a popup menu positioned against an anchor view, with two actions: pin or unpin a chat, and
 * delete it. onCreateContentView inflates the content and fills the icon and text fields, so
 * bindData works only after that has run. Each action calls its listener and then dismisses the
 * popup. If no listener is set, a tap does nothing and the popup stays open. The back key also
 * closes the popup.
 */
package com.allavio.bone.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;

public class MessageHolderDialog extends BasePopupWindow {
    private EpetImageView mSetTopIconView;
    private EpetTextView mSetTopTextView;
    private View.OnClickListener onClickSetTopListener;
    private View.OnClickListener onClickDeleteListener;

    public MessageHolderDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        // The popup is placed relative to the anchor and gravitated to its left side.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.LEFT);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.chat_dialog_message_holder_layout);
        mSetTopIconView = contentView.findViewById(R.id.set_top_icon);
        mSetTopTextView = contentView.findViewById(R.id.set_top_text);

        contentView.findViewById(R.id.set_top_layout)
                .setOnClickListener(c -> {
                    // Returning before dismiss leaves the popup open when no handler has been
                    // registered.
                    if (onClickSetTopListener == null) return;
                    onClickSetTopListener.onClick(c);
                    dismiss();
                });
        contentView.findViewById(R.id.delete_layout)
                .setOnClickListener(c -> {
                    if (onClickDeleteListener == null) return;
                    onClickDeleteListener.onClick(c);
                    dismiss();
                });
        return contentView;
    }

    public void bindData(boolean isTop) {
        // The selected state switches the icon. The label reads "取消置顶" (unpin) when the chat is
        // already pinned, and "置顶该聊天" (pin) otherwise.
        mSetTopIconView.setSelected(isTop);
        mSetTopTextView.setText(isTop ? "取消置顶" : "置顶该聊天");
    }

    public void setOnClickSetTopListener(View.OnClickListener onClickSetTopListener) {
        this.onClickSetTopListener = onClickSetTopListener;
    }

    public void setOnClickDeleteListener(View.OnClickListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }
}
